// Stand-in for the NFC ticketing kit's REST client runtime: a synchronous reply (outside code, not in the tree).
package client;

import java.util.List;
import java.util.Map;

public class ApiResponse<T> {
    private final int statusCode;
    private final Map<String, List<String>> headers;
    private final T data;

    public ApiResponse(int statusCode, Map<String, List<String>> headers, T data) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
