// Stand-in for the NFC ticketing kit's callback base (outside code, not in the tree): a callback
// hands its errors to the callback or operation it was built around.
package callback;

import rentatro.ticketingnfcandroidsdk.client.ApiException;
import rentatro.ticketingnfcandroidsdk.webserviceerror.SDKException;

public abstract class ResultCallback {
    private final ScriptEventNotifier notifier;
    private final ResultCallback parent;

    protected ResultCallback(ScriptEventNotifier notifier) {
        this.notifier = notifier;
        this.parent = null;
    }

    protected ResultCallback(ResultCallback parent) {
        this.notifier = null;
        this.parent = parent;
    }

    /** The card error code an exception carries (-4 tag lost, -8 card I/O), else -7 (web service). */
    static int codeOf(ApiException e) {
        return e.getCause() instanceof SDKException ? ((SDKException) e.getCause()).getErrorCode() : -7;
    }

    public void onError(int code) {
        onApiError(new ApiException("NFC kit error " + code), code);
    }

    public void onApiError(ApiException e, int code) {
        if (parent != null) parent.onApiError(e, code);
        else notifier.notifyError(e, code);
    }

    public void onException(ApiException e) {
        onApiError(e, codeOf(e));
    }
}
