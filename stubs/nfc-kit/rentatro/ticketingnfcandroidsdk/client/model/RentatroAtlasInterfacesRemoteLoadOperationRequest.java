// Stand-in for the NFC ticketing kit's model of a remote-load request (outside code, not in the tree).
package rentatro.ticketingnfcandroidsdk.client.model;

public class RentatroAtlasInterfacesRemoteLoadOperationRequest {
    private RentatroAtlasInterfacesContextWebApi contextWebApi = null;
    private RentatroAtlasInterfacesRLMessageClientType rlMessageClient = null;
    private RentatroAtlasInterfacesMediaOperationParameters mediaOperationParameters = null;

    public RentatroAtlasInterfacesRemoteLoadOperationRequest contextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
        this.contextWebApi = contextWebApi;
        return this;
    }

    public RentatroAtlasInterfacesRemoteLoadOperationRequest rlMessageClient(RentatroAtlasInterfacesRLMessageClientType rlMessageClient) {
        this.rlMessageClient = rlMessageClient;
        return this;
    }

    public RentatroAtlasInterfacesRemoteLoadOperationRequest mediaOperationParameters(RentatroAtlasInterfacesMediaOperationParameters mediaOperationParameters) {
        this.mediaOperationParameters = mediaOperationParameters;
        return this;
    }

    public void setContextWebApi(RentatroAtlasInterfacesContextWebApi contextWebApi) {
        this.contextWebApi = contextWebApi;
    }

    public void setRlMessageClient(RentatroAtlasInterfacesRLMessageClientType rlMessageClient) {
        this.rlMessageClient = rlMessageClient;
    }

    public void setMediaOperationParameters(RentatroAtlasInterfacesMediaOperationParameters mediaOperationParameters) {
        this.mediaOperationParameters = mediaOperationParameters;
    }
}
