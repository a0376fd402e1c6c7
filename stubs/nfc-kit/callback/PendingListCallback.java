// Stand-in for the NFC ticketing kit's pending-operation list callback (outside code, not in the tree).
package callback;

import java.util.List;

import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesPendingOperation;

public abstract class PendingListCallback extends ResultCallback {
    public PendingListCallback(ScriptEventNotifier notifier) {
        super(notifier);
    }

    public PendingListCallback(ResultCallback parent) {
        super(parent);
    }

    public abstract void onResult(int statusCode, List<RentatroAtlasInterfacesPendingOperation> list);
}
