/*
 * Gson target for the inner error payload, exposing its code string.
 */
package rentatro.ticketingnfcandroidsdk.webserviceerror;

public class ErrorDetail {

    private String code;

    public String getCode() {
        return code;
    }
}
