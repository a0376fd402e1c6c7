// Stand-in for the NFC ticketing kit's SELECT command (outside code, not in the tree): ISO 7816 SELECT by AID.
package apdu;

public class AidCommand {
    private final AidType aidType;

    public AidCommand(AidType aidType) {
        this.aidType = aidType;
    }

    public byte[] toBytes() {
        byte[] command = new byte[6 + aidType.aid.length];
        command[1] = (byte) 0xA4;
        command[2] = 0x04;
        command[4] = (byte) aidType.aid.length;
        System.arraycopy(aidType.aid, 0, command, 5, aidType.aid.length);
        return command;
    }
}
