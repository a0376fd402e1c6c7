// Stand-in for the NFC ticketing kit's model of a remote-load reply (outside code, not in the tree).
package rentatro.ticketingnfcandroidsdk.client.model;

public class RentatroAtlasInterfacesRemoteLoadOperationResponse {
    private RentatroAtlasInterfacesRLMessageServerType rLMessageServer = null;

    public RentatroAtlasInterfacesRLMessageServerType getrLMessageServer() {
        return rLMessageServer;
    }
}
