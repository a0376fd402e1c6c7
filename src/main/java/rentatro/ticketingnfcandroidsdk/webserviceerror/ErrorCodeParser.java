/*
 * Turns an error response body into a RentatroWebserviceErrorCode. It first decodes the outer JSON
 * into an ErrorWrapper. It then decodes that wrapper's payload string into an ErrorDetail and maps
 * the resulting code through fromResponseCode.
 */
package rentatro.ticketingnfcandroidsdk.webserviceerror;

import com.google.gson.Gson;

public class ErrorCodeParser {

    String json;
    Gson gson;

    public ErrorCodeParser(String json) {
        this.json = json;
        gson = new Gson();
    }

    private String extractResponseCode(){
        ErrorWrapper errorWrapper;
        ErrorDetail errorDetail;

        // isValidWrapper only reports whether the outer JSON parses; the wrapper is decoded again
        // on the next line to read it.
        if (isValidWrapper()){
            errorWrapper = gson.fromJson(json, ErrorWrapper.class);
            // Gson yields null for an empty document, so both the null check and the payload check
            // are needed before the payload is decoded.
            if (errorWrapper != null && isValidDetail(errorWrapper.getPayload())){
                errorDetail = gson.fromJson(errorWrapper.getPayload(), ErrorDetail.class);
                if (errorDetail != null){
                    return errorDetail.getCode();
                }
            }
        }
        // An empty string matches no constant's response code, so getErrorCode then returns
        // UNKNOWN.
        return "";
    }

    public RentatroWebserviceErrorCode getErrorCode(){
        return RentatroWebserviceErrorCode.fromResponseCode(extractResponseCode());
    }

    /**
     * Any exception thrown while parsing counts as invalid, and the parsed result is discarded.
     */
    public boolean isValidDetail(String detail) {
        boolean valid = false;
        try {
            ErrorDetail errorDetail = gson.fromJson(detail, ErrorDetail.class);
            valid = true;
        } catch (Exception ignored) {}
        return valid;
    }

    public boolean isValidWrapper() {
        boolean valid = false;
        try {
            ErrorWrapper errorWrapper = gson.fromJson(json, ErrorWrapper.class);
            valid = true;
        } catch (Exception ignored) {}
        return valid;
    }
}
