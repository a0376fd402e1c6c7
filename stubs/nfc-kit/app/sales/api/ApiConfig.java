// Stand-in for the NFC ticketing kit's configuration-service client (outside code, not in the tree).
package app.sales.api;

import client.ApiClient;
import client.ClientBuilder;

public class ApiConfig {
    private ApiClient settings = new ApiClient();

    public void setClient(ClientBuilder builder) {
        settings = builder.build();
    }

    public ApiClient getSettings() {
        return settings;
    }
}
