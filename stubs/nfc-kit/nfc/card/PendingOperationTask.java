// Stand-in for the NFC ticketing kit's WRITE operation (outside code, not in the tree): as
// ReadMediaOperation, with the pending operations in the request, it asks the server for an
// operation, relays the server's commands to the card until none remain, and reports the operation.
package nfc.card;

import java.io.IOException;
import java.util.List;

import callback.AskOperationCallback;
import callback.MediaResultCallback;
import callback.RemoteLoadCallback;
import callback.ScriptEventNotifier;
import rentatro.ticketingnfcandroidsdk.client.ApiException;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesAPDUType;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesCmdISOResponseType;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesCmdPODescriptionType;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesMediaOperationParameters;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesOperationMediaResult;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesPendingOperation;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesRLMessageClientType;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesRemoteLoadOperationRequest;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesRemoteLoadOperationResponse;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesRequestAskOperation.OperationMediaTypeEnum;
import rentatro.ticketingnfcandroidsdk.webserviceerror.SDKException;

class PendingOperationTask extends ScriptEventNotifier {
    private final String equipmentRef;
    private final int mediaUnicity;
    private final List<RentatroAtlasInterfacesPendingOperation> pendingOperations;
    private final MediaResultCallback callback;

    PendingOperationTask(NfcLibrary library, String equipmentRef, int mediaUnicity,
            List<RentatroAtlasInterfacesPendingOperation> pendingOperations, MediaResultCallback callback) {
        super(library, true);
        this.equipmentRef = equipmentRef;
        this.mediaUnicity = mediaUnicity;
        this.pendingOperations = pendingOperations;
        this.callback = callback;
    }

    @Override
    public void execute() {
        try {
            library.askOperation(equipmentRef, mediaUnicity, OperationMediaTypeEnum.WRITE, pendingOperations,
                    new AskOperationCallback(this) {
                        @Override
                        public void onResult(int code, final RentatroAtlasInterfacesMediaOperationParameters params)
                                throws ApiException {
                            RentatroAtlasInterfacesRLMessageClientType first = new RentatroAtlasInterfacesRLMessageClientType();
                            RentatroAtlasInterfacesCmdPODescriptionType desc = new RentatroAtlasInterfacesCmdPODescriptionType();
                            desc.setId(200);
                            desc.setLanguage(RentatroAtlasInterfacesCmdPODescriptionType.LanguageEnum.FRE);
                            desc.setLanguageSpecified(true);
                            first.setCmdPODescriptionType(desc);
                            library.remoteLoad(first, params, new RemoteLoadCallback(this) {
                                @Override
                                public void onResult(int status, RentatroAtlasInterfacesRemoteLoadOperationResponse response)
                                        throws ApiException {
                                    while (response.getrLMessageServer().getCmdISOCommandType() != null) {
                                        RentatroAtlasInterfacesCmdISOResponseType replies = new RentatroAtlasInterfacesCmdISOResponseType();
                                        replies.setId(201);
                                        for (RentatroAtlasInterfacesAPDUType command
                                                : response.getrLMessageServer().getCmdISOCommandType().getCapdu()) {
                                            RentatroAtlasInterfacesAPDUType reply = new RentatroAtlasInterfacesAPDUType();
                                            reply.setId(command.getId());
                                            try {
                                                reply.setValue(library.getNfcHelper().transceive(command.getValue()));
                                            } catch (IOException e) {
                                                throw new ApiException(new SDKException(-8, e), e.getMessage());
                                            } catch (SDKException e) {
                                                throw new ApiException(e, e.getWrapped().getMessage());
                                            }
                                            replies.addRapduItem(reply);
                                        }
                                        RentatroAtlasInterfacesRLMessageClientType client = new RentatroAtlasInterfacesRLMessageClientType();
                                        client.setCmdISOResponseType(replies);
                                        RentatroAtlasInterfacesRemoteLoadOperationRequest request = new RentatroAtlasInterfacesRemoteLoadOperationRequest()
                                                .contextWebApi(library.getContext()).rlMessageClient(client)
                                                .mediaOperationParameters(params);
                                        try {
                                            response = library.getSalesManager().remoteLoadOperation(request);
                                        } catch (ApiException e) {
                                            onApiError(e, -8);
                                            return;
                                        }
                                    }
                                    library.reportOperation(params, OperationMediaTypeEnum.WRITE, new MediaResultCallback(this) {
                                        @Override
                                        public void onResult(int statusCode, RentatroAtlasInterfacesOperationMediaResult result) {
                                            callback.onResult(0, result);
                                        }
                                    });
                                }
                            });
                        }
                    });
        } catch (ApiException e) {
            onException(e);
        }
    }

    @Override
    public void notifyError(ApiException e, int code) {
        callback.onApiError(e, code);
    }
}
