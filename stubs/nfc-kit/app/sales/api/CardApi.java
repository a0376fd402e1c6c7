// Stand-in for the NFC ticketing kit's card-service client (outside code, not in the tree).
package app.sales.api;

import client.ApiClient;

public class CardApi {
    private final ApiClient settings = new ApiClient();

    public ApiClient getSettings() {
        return settings;
    }
}
