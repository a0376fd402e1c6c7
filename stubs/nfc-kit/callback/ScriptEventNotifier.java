// Stand-in for the NFC ticketing kit's card-operation base (outside code, not in the tree): start()
// runs the operation (execute() when built as a script, otherwise onCardConnected()), and every
// error of the operation or of its callbacks ends in notifyError, which calls onError by default.
package callback;

import nfc.card.NfcLibrary;
import rentatro.ticketingnfcandroidsdk.client.ApiException;

public abstract class ScriptEventNotifier {
    protected NfcLibrary library;
    private final boolean script;

    public ScriptEventNotifier(NfcLibrary library) {
        this(library, false);
    }

    public ScriptEventNotifier(NfcLibrary library, boolean script) {
        this.library = library;
        this.script = script;
    }

    public void start() {
        if (script) execute();
        else onCardConnected();
    }

    public void execute() {
    }

    public void retry() {
        execute();
    }

    public void notifyError(ApiException e, int code) {
        onError(e, code);
    }

    public void onCardConnected() {
    }

    public void onHceConnected() {
    }

    public void onError(ApiException e, int code) {
    }

    public void onApiError(ApiException e, int code) {
        notifyError(e, code);
    }

    public void onException(ApiException e) {
        notifyError(e, ResultCallback.codeOf(e));
    }
}
