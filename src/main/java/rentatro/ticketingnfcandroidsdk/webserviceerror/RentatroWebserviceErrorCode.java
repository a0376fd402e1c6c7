/*
 * Maps the string response codes sent by the webservice to integer error codes used by the SDK.
 * Several constants share an integer code, for example -14 for INVALID_CARD, INVALID_TOKEN and
 * EXPIRED_TOKEN.
 */
package rentatro.ticketingnfcandroidsdk.webserviceerror;

public  enum  RentatroWebserviceErrorCode {

    FULL_CARD("1053", -12) ,
    INVALID_CARD("1040", -14),
    MEDIA_TYPE_INCOHERENT_WITH_OPERATION("1049", -5),
    CARD_READING_PROBLEM("1201", -5),
    INVALID_TOKEN("2051", -14),
    EXPIRED_TOKEN("2052", -14),
    CMD_PAS_AU_PANIER("-20015", -15),
    CHANGE_ETAT_INCOMPATIBLE("-20002", -15),
    UNKNOWN ("-999", -6);

    private String responseCode;
    private int errorCode;

    RentatroWebserviceErrorCode(String responseCode, int errorCode) {
        this.responseCode = responseCode;
        this.errorCode = errorCode;
    }

    /**
     * Linear search over values(). Because every response code is distinct, order does not matter,
     * and a null or unmatched argument returns UNKNOWN.
     */
    public static  RentatroWebserviceErrorCode fromResponseCode(String responseCode ) {
        for (RentatroWebserviceErrorCode ticketingErrorCode : RentatroWebserviceErrorCode.values()) {
            if (String.valueOf(ticketingErrorCode.responseCode).equals(responseCode)) {
                return ticketingErrorCode;
            }
        }
        return UNKNOWN;
    }

    /**
     * Returns the integer code, for example -12 for FULL_CARD.
     */
    public int getErrorCodeParseEasy(){
        return errorCode;
    }

    public String getResponseCode(){
        return responseCode;
    }
}
