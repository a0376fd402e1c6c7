// Stand-in for the NFC ticketing kit's operation-request callback (outside code, not in the tree).
package callback;

import rentatro.ticketingnfcandroidsdk.client.ApiException;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesMediaOperationParameters;

public abstract class AskOperationCallback extends ResultCallback {
    public AskOperationCallback(ScriptEventNotifier notifier) {
        super(notifier);
    }

    public AskOperationCallback(ResultCallback parent) {
        super(parent);
    }

    public abstract void onResult(int statusCode, RentatroAtlasInterfacesMediaOperationParameters parameters) throws ApiException;
}
