// Stand-in for the NFC ticketing kit's model of a remote-load message from the server (outside code, not in the tree).
package rentatro.ticketingnfcandroidsdk.client.model;

public class RentatroAtlasInterfacesRLMessageServerType {
    private RentatroAtlasInterfacesCmdISOCommandType cmdISOCommandType = null;

    public RentatroAtlasInterfacesCmdISOCommandType getCmdISOCommandType() {
        return cmdISOCommandType;
    }
}
