// Stand-in for the NFC ticketing kit's remote-load message callback (outside code, not in the tree).
package callback;

import rentatro.ticketingnfcandroidsdk.client.ApiException;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesRemoteLoadOperationResponse;

public abstract class RemoteLoadCallback extends ResultCallback {
    public RemoteLoadCallback(ScriptEventNotifier notifier) {
        super(notifier);
    }

    public RemoteLoadCallback(ResultCallback parent) {
        super(parent);
    }

    public abstract void onResult(int statusCode, RentatroAtlasInterfacesRemoteLoadOperationResponse response) throws ApiException;
}
