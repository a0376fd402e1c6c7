/*
 * Runs a card read as a server-driven APDU exchange: it asks the sales service for a READ
 * operation, opens a remote load with a description command, then forwards each batch of server
 * command APDUs to the card and sends the card's responses back until the server sends no more
 * commands. It then reports the operation and hands the report result to the caller's callback.
 * Each stage runs inside the callback of the one before, so the steps happen strictly in order.
 * notifyError forwards errors with their code to the caller's callback, and retry checks the
 * commons service again before rerunning execute.
 */
package nfc.card;

import android.util.Pair;

import rentatro.ticketingnfcandroidsdk.client.ApiException;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesAPDUType;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesCmdISOResponseType;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesCmdPODescriptionType;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesMediaOperationParameters;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesOperationMediaResult;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesRLMessageClientType;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesRLMessageServerType;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesRemoteLoadOperationRequest;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesRemoteLoadOperationResponse;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesRequestAskOperation;
import rentatro.ticketingnfcandroidsdk.webserviceerror.SDKException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import callback.ActionCallback;
import callback.AskOperationCallback;
import callback.MediaResultCallback;
import callback.RemoteLoadCallback;
import callback.ScriptEventNotifier;

class ReadMediaOperation extends ScriptEventNotifier {
	/**
	 * Sent to the service as the card serial number in the ask request.
	 */
	private String equipmentRef;
	private int mediaUnicity;
	private MediaResultCallback callback;

	public ReadMediaOperation(NfcLibrary library, String equipmentRef, int mediaUnicity,
			MediaResultCallback callback) {
		super(library, true);
		this.equipmentRef = equipmentRef;
		this.mediaUnicity = mediaUnicity;
		this.callback = callback;
	}

	@Override
	public void execute() {
		try {
			library.askOperation(equipmentRef, mediaUnicity,
					RentatroAtlasInterfacesRequestAskOperation.OperationMediaTypeEnum.READ, null,
					new AskOperationCallback(this) {
						@Override
						public void onResult(int code,
								final RentatroAtlasInterfacesMediaOperationParameters mediaOpParams)
								throws ApiException {
							// The opening client message is a description command with id 200 and
							// French language.
							RentatroAtlasInterfacesRLMessageClientType ope = new RentatroAtlasInterfacesRLMessageClientType();
							RentatroAtlasInterfacesCmdPODescriptionType desc = new RentatroAtlasInterfacesCmdPODescriptionType();
							desc.setId(200);
							desc.setLanguage(RentatroAtlasInterfacesCmdPODescriptionType.LanguageEnum.FRE);
							desc.setLanguageSpecified(true);
							ope.setCmdPODescriptionType(desc);
							ReadMediaOperation.this.library.remoteLoad(ope, mediaOpParams, new RemoteLoadCallback(this) {
								@Override
								public void onResult(int statusCode,
										RentatroAtlasInterfacesRemoteLoadOperationResponse response)
										throws ApiException {
									RentatroAtlasInterfacesAPDUType item;
									Pair<Integer, byte[]> pair;
									// exchange APDUs with the card until the server sends no more commands
									while (response
											.getrLMessageServer().getCmdISOCommandType() != null) {
										// A fresh list each round holds the card's responses in
										// the order the server listed its commands, each tagged
										// with that command's id.
										List<Pair<Integer, byte[]>> rapduList = new ArrayList<Pair<Integer, byte[]>>();
										RentatroAtlasInterfacesRLMessageServerType server = response
												.getrLMessageServer();
										rapduList.clear();
										for (RentatroAtlasInterfacesAPDUType apduItem : server
												.getCmdISOCommandType().getCapdu()) {
											item = apduItem;
											try {
												// Any card I/O failure becomes an ApiException
												// carrying the hex of the failing command; it leaves
												// this onResult and reaches the remote load
												// callback's onException.
												pair = new Pair<Integer, byte[]>(item.getId(),
														ReadMediaOperation.this.library.getNfcHelper()
																.transceive(item.getValue()));
												rapduList.add(pair);
											} catch (IOException e) {
												SDKException sdkException = new SDKException(
														-8, e);
												ApiException apiException = new ApiException(
														sdkException,
														e.getMessage() + " - with Item : "
																+ SdkStatus.toHex(item.getValue())
																+ "-");
												throw apiException;
											} catch (SDKException e) {
												ApiException apiException = new ApiException(e,
														e.getWrapped().getMessage()
																+ " - with Item :-"
																+ SdkStatus.toHex(item.getValue())
																+ "-");
												throw apiException;
											}

										}
										RentatroAtlasInterfacesRemoteLoadOperationRequest remoteLoadOperation = new RentatroAtlasInterfacesRemoteLoadOperationRequest();
										remoteLoadOperation
												.setContextWebApi(ReadMediaOperation.this.library.getContext());
										remoteLoadOperation
												.setMediaOperationParameters(mediaOpParams);
										RentatroAtlasInterfacesRLMessageClientType client = new RentatroAtlasInterfacesRLMessageClientType();
										RentatroAtlasInterfacesCmdISOResponseType cmdResponse = new RentatroAtlasInterfacesCmdISOResponseType();
										// Response messages carry id 201, and every response
										// collected in this round is added to it.
										cmdResponse.setId(201);
										for (Pair<Integer, byte[]> resp : rapduList) {
											RentatroAtlasInterfacesAPDUType newItem = new RentatroAtlasInterfacesAPDUType();
											newItem.setId(resp.first);
											newItem.setValue(resp.second);
											cmdResponse.addRapduItem(newItem);
										}
										client.setCmdISOResponseType(cmdResponse);
										remoteLoadOperation.setRlMessageClient(client);

										// This follow-up call is synchronous, so the loop
										// continues on the same thread; a failure is reported as
										// -8 and the return skips the final report.
										try {
											response = ReadMediaOperation.this.library.getSalesManager().remoteLoadOperation(
													remoteLoadOperation);
										} catch (ApiException e1) {
											onApiError(e1, -8);
											return;
										}
									}
									// The report runs only after the server sends no more
									// commands, and its result always reaches the caller with code
									// 0.
									ReadMediaOperation.this.library.reportOperation(mediaOpParams,
											RentatroAtlasInterfacesRequestAskOperation.OperationMediaTypeEnum.READ,
											new MediaResultCallback(this) {
												@Override
												public void onResult(int statusCode,
														RentatroAtlasInterfacesOperationMediaResult result) {
													ReadMediaOperation.this.callback.onResult(0, result);
												}
											});
								}
							});
						}
					});
		} catch (ApiException e1) {
			// Covers an ApiException thrown synchronously by the ask request itself.
			onException(e1);
		}
	}

	/**
	 * Rechecks the commons service, then reruns the whole sequence from the ask step; nothing from
	 * the earlier attempt is reused.
	 */
	@Override
	public void retry() {
		final ScriptEventNotifier self = this;
		library.checkCommonsService(new ActionCallback(this) {
			@Override
			public void onResult(int statusCode) {
				self.execute();
			}
		});
	}

	@Override
	public void notifyError(ApiException e, int code) {
		callback.onApiError(e, code);
	}

}
