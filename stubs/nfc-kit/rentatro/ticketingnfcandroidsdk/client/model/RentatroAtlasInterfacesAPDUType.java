// Stand-in for the NFC ticketing kit's model of one command or reply exchanged with the card (outside code, not in the tree).
package rentatro.ticketingnfcandroidsdk.client.model;

public class RentatroAtlasInterfacesAPDUType {
    private Integer id = null;
    private byte[] value = null;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
