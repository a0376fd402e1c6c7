// Stand-in for the NFC ticketing kit's debug logger (outside code, not in the tree).
package logging;

import android.util.Log;

public class DebugLog {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
