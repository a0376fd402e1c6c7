// Stand-in for the NFC ticketing kit's list of card applications (outside code, not in the tree):
// the one application the kit selects to read the card serial number.
package apdu;

import java.util.Arrays;
import java.util.List;

public enum AidType {
    TICKETING(new byte[] {(byte) 0xA0, 0x00, 0x00, 0x04, 0x04, 0x01, 0x25, 0x00, 0x00, 0x01});

    public static final List<AidType> ALL = Arrays.asList(values());

    final byte[] aid;

    AidType(byte[] aid) {
        this.aid = aid;
    }
}
