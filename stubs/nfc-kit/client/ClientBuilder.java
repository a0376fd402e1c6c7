// Stand-in for the NFC ticketing kit's REST client runtime: the settings of a new client (outside code, not in the tree).
package client;

public class ClientBuilder {
    private String basePath;

    public ClientBuilder basePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    public ApiClient build() {
        return new ApiClient().basePath(basePath);
    }
}
