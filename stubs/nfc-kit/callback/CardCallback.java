// Stand-in for the NFC ticketing kit's card-discovery listener (outside code, not in the tree).
package callback;

public interface CardCallback {
    void onCardDiscovered(int resultCode, String serialNumber);
}
