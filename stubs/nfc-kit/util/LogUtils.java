// Stand-in for the NFC ticketing kit's log helper (outside code, not in the tree).
package util;

import android.util.Log;

public class LogUtils {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
