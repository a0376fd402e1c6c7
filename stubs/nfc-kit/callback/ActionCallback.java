// Stand-in for the NFC ticketing kit's status callback (outside code, not in the tree).
package callback;

public abstract class ActionCallback extends ResultCallback {
    public ActionCallback(ScriptEventNotifier notifier) {
        super(notifier);
    }

    public ActionCallback(ResultCallback parent) {
        super(parent);
    }

    public abstract void onResult(int statusCode);
}
