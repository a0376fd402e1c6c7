// Stand-in for the NFC ticketing kit's model of a remote-load message from the app (outside code, not in the tree).
package rentatro.ticketingnfcandroidsdk.client.model;

public class RentatroAtlasInterfacesRLMessageClientType {
    private RentatroAtlasInterfacesCmdPODescriptionType cmdPODescriptionType = null;
    private RentatroAtlasInterfacesCmdISOResponseType cmdISOResponseType = null;

    public void setCmdPODescriptionType(RentatroAtlasInterfacesCmdPODescriptionType cmdPODescriptionType) {
        this.cmdPODescriptionType = cmdPODescriptionType;
    }

    public void setCmdISOResponseType(RentatroAtlasInterfacesCmdISOResponseType cmdISOResponseType) {
        this.cmdISOResponseType = cmdISOResponseType;
    }
}
