// Stand-in for the NFC ticketing kit's item-info list callback (outside code, not in the tree).
package callback;

import java.util.List;

import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesItemInfoWebApi;

public abstract class ListCallback extends ResultCallback {
    public ListCallback(ScriptEventNotifier notifier) {
        super(notifier);
    }

    public ListCallback(ResultCallback parent) {
        super(parent);
    }

    public abstract void onResult(int statusCode, List<RentatroAtlasInterfacesItemInfoWebApi> list);
}
