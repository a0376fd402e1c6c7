// Stand-in for the NFC ticketing kit's media-details callback (outside code, not in the tree).
package callback;

import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesMediaManager;

public abstract class ManagerResultCallback extends ResultCallback {
    public ManagerResultCallback(ScriptEventNotifier notifier) {
        super(notifier);
    }

    public ManagerResultCallback(ResultCallback parent) {
        super(parent);
    }

    public abstract void onResult(int statusCode, RentatroAtlasInterfacesMediaManager manager);
}
