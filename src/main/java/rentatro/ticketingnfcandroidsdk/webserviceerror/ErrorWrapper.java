/*
 * Gson target for the outer error document, whose payload holds more JSON.
 */
package rentatro.ticketingnfcandroidsdk.webserviceerror;

public class ErrorWrapper {

    String payload;

    public String getPayload() {
        return payload;
    }
}
