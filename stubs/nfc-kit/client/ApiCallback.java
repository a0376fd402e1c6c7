// Stand-in for the NFC ticketing kit's REST client runtime: the asynchronous call listener (outside code, not in the tree).
package client;

import java.util.List;
import java.util.Map;

import rentatro.ticketingnfcandroidsdk.client.ApiException;

public interface ApiCallback<T> {
    void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders);

    void onSuccess(T result, int statusCode, Map<String, List<String>> responseHeaders);

    void onUploadProgress(long bytesWritten, long contentLength, boolean done);

    void onDownloadProgress(long bytesRead, long contentLength, boolean done);
}
