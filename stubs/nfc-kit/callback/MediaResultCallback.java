// Stand-in for the NFC ticketing kit's card-operation result callback (outside code, not in the tree).
package callback;

import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesOperationMediaResult;

public abstract class MediaResultCallback extends ResultCallback {
    public MediaResultCallback(ScriptEventNotifier notifier) {
        super(notifier);
    }

    public MediaResultCallback(ResultCallback parent) {
        super(parent);
    }

    public abstract void onResult(int statusCode, RentatroAtlasInterfacesOperationMediaResult result);
}
