/*
 * Checked exception that carries an integer error code and a separately stored Throwable, each
 * read back through its own getter.
 */
package rentatro.ticketingnfcandroidsdk.webserviceerror;

public class SDKException extends Exception{

    int errorCode;
    Throwable wrapped;

    public SDKException(int errorCode, Throwable wrapped) {
        this.errorCode = errorCode;
        this.wrapped = wrapped;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Throwable getWrapped() {
        return wrapped;
    }
}
