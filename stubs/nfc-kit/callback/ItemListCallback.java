// Stand-in for the NFC ticketing kit's saleable-item list callback (outside code, not in the tree).
package callback;

import java.util.List;

import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesItemWebApi;

public abstract class ItemListCallback extends ResultCallback {
    public ItemListCallback(ScriptEventNotifier notifier) {
        super(notifier);
    }

    public ItemListCallback(ResultCallback parent) {
        super(parent);
    }

    public abstract void onResult(int statusCode, List<RentatroAtlasInterfacesItemWebApi> list);
}
