// Stand-in for the NFC ticketing kit's REST error (outside code, not in the tree): the HTTP status,
// headers and body of a failed call, or the card error (SDKException) that stopped an operation.
package rentatro.ticketingnfcandroidsdk.client;

import java.util.List;
import java.util.Map;

import rentatro.ticketingnfcandroidsdk.webserviceerror.SDKException;

public class ApiException extends Exception {
    private int code = 0;
    private Map<String, List<String>> responseHeaders = null;
    private String responseBody = null;

    public ApiException() {
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }

    public ApiException(SDKException cause, String message) {
        super(message, cause);
    }

    public ApiException(int code, Map<String, List<String>> responseHeaders, String responseBody) {
        super("HTTP " + code);
        this.code = code;
        this.responseHeaders = responseHeaders;
        this.responseBody = responseBody;
    }

    public int getCode() {
        return code;
    }

    public Map<String, List<String>> getResponseHeaders() {
        return responseHeaders;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
