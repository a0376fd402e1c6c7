// Stand-in for the NFC ticketing kit's commons-service client (outside code, not in the tree): the
// service check that the kit runs before its sales calls; the reply is the plain text "ok".
package app.sales.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import client.ApiCallback;
import client.ApiClient;
import okhttp3.Call;
import rentatro.ticketingnfcandroidsdk.client.ApiException;

public class CommonsApi {
    private final ApiClient settings = new ApiClient();

    public ApiClient getSettings() {
        return settings;
    }

    public Call checkAsync(ApiCallback<String> callback) throws ApiException {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "text/plain");
        Call call = settings.buildCall("/commons/check", "GET", new ArrayList<client.Pair>(), new ArrayList<client.Pair>(),
                null, headers, new HashMap<String, Object>(), new String[] {}, null);
        settings.executeAsync(call, String.class, callback);
        return call;
    }
}
