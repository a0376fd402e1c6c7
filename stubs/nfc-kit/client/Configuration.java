// Stand-in for the NFC ticketing kit's REST client runtime: the shared default client (outside code, not in the tree).
package client;

public class Configuration {
    private static ApiClient defaultApiClient = new ApiClient();

    public static ApiClient getDefaultApiClient() {
        return defaultApiClient;
    }
}
