// Stand-in for the transport card (a contactless ISO 7816 card, outside the app): a plain device that
// answers the commands the app and the NFC kit send it, held to the phone through Robolectric's NFC host.
package nfccard;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.Shadows;

/**
 * Commands: SELECT of the ticketing application (its FCI carries the serial number under tag C7),
 * READ RECORD and UPDATE RECORD of the application's records; anything else is refused (6D 00).
 * A blank card has no ticketing application: its SELECT is answered 6A 82.
 */
public class StandInCard {
    static final Map<String, StandInCard> IN_FIELD = new ConcurrentHashMap<>();
    private static final byte[] AID = {(byte) 0xA0, 0x00, 0x00, 0x04, 0x04, 0x01, 0x25, 0x00, 0x00, 0x01};
    private static final byte[] OK = {(byte) 0x90, 0x00};

    private final String serialNumber;
    private final byte[] uid;
    /** Record number -> record content. */
    public final Map<Integer, byte[]> records = new TreeMap<>();

    /**
     * A card whose ticketing application holds the given serial number (decimal) and one empty record,
     * or a blank card for null.
     */
    public StandInCard(String serialNumber) {
        this.serialNumber = serialNumber;
        this.uid = Arrays.copyOf(ByteBuffer.allocate(8).putLong(serialNumber == null ? 0L : Long.parseLong(serialNumber)).array(), 7);
        uid[0] = 0x04;
        if (serialNumber != null) records.put(1, new byte[29]);
    }

    /** Turns the phone's NFC on (the hardware feature and the adapter) for the given activity. */
    public static void enableNfc(Activity activity) {
        Shadows.shadowOf(activity.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        Shadows.shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(true);
    }

    /** Holds the card to the phone: the reader-mode callback receives its tag on a thread of its own, as on a device. */
    public Thread tap(Activity activity) {
        final Tag tag = Tag.createMockTag(uid, new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 0L);
        IN_FIELD.put(Arrays.toString(uid), this);
        Thread thread = new Thread(() -> Shadows.shadowOf(NfcAdapter.getDefaultAdapter(activity)).dispatchTagDiscovered(tag));
        thread.start();
        return thread;
    }

    synchronized byte[] answer(byte[] command) {
        int ins = command[1] & 0xFF;
        if (ins == 0xA4) {
            if (serialNumber == null || !Arrays.equals(Arrays.copyOfRange(command, 5, 5 + (command[4] & 0xFF)), AID)) return new byte[] {0x6A, (byte) 0x82};
            ByteBuffer fci = ByteBuffer.allocate(32).put(new byte[] {0x6F, 0x1A, (byte) 0x84, 0x0A}).put(AID)
                    .put(new byte[] {(byte) 0xA5, 0x0A, (byte) 0xC7, 0x08}).putLong(Long.parseLong(serialNumber)).put(OK);
            return Arrays.copyOf(fci.array(), fci.position());
        }
        if (ins == 0xB2) {
            byte[] record = records.get(command[2] & 0xFF);
            return record == null ? new byte[] {0x6A, (byte) 0x83} : concat(record, OK);
        }
        if (ins == 0xDC) {
            records.put(command[2] & 0xFF, Arrays.copyOfRange(command, 5, 5 + (command[4] & 0xFF)));
            return OK;
        }
        return new byte[] {0x6D, 0x00};
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] both = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, both, a.length, b.length);
        return both;
    }
}
