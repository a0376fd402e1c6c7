/*
 * Wraps an Android NFC reader and several REST service clients so an app can read contactless
 * cards and drive sales operations on a back end. init must run first: it creates the card reader
 * and the commons, sales, card and config clients, points them at their base URLs with a shared
 * host and session token, and builds the context whose fields go into the sales requests. Most
 * public entry points first call checkCommonsService, which pings the commons service and
 * continues to the sales call only on an "ok" reply. Results and failures come back asynchronously
 * through callback objects with negative integer codes, and many paths also record a code in the
 * static SdkStatus fields.
 */
package nfc.card;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import app.sales.api.ApiConfig;
import app.sales.api.CardApi;
import app.sales.api.CommonsApi;
import app.sales.api.SalesApi;

import rentatro.ticketingnfcandroidsdk.client.ApiException;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesContextWebApi;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesItemInfoWebApi;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesItemWebApi;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesMediaManager;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesMediaOperationParameters;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesOperationMediaResult;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesPendingOperation;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesRLMessageClientType;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesRemoteLoadOperationRequest;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesRemoteLoadOperationResponse;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesRequestAskOperation;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesRequestDeliverableitems;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesRequestSaleableItems;
import rentatro.ticketingnfcandroidsdk.webserviceerror.RentatroWebserviceErrorCode;
import rentatro.ticketingnfcandroidsdk.webserviceerror.ErrorCodeParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback.ActionCallback;
import callback.AskOperationCallback;
import callback.CardCallback;
import callback.ItemListCallback;
import callback.ListCallback;
import callback.ManagerResultCallback;
import callback.MediaResultCallback;
import callback.PendingListCallback;
import callback.RemoteLoadCallback;
import client.ApiCallback;
import client.ClientBuilder;
import logging.DebugLog;

public class NfcLibrary {

	/**
	 * Stays null until init runs; getReaderStatus and getReaderError report -1 while it is null,
	 * and enableNfcReader dereferences it without a check.
	 */
	private NfcCardReader nfcHelper = null;

	private SalesApi salesManager;
	private ApiConfig configManager;
	/**
	 * Built once in init; its sales mode, equipment reference, access type, culture, session id
	 * and access mode are copied into the query parameters of each sales call, or passed whole in
	 * askOperation and remoteLoad.
	 */
	private RentatroAtlasInterfacesContextWebApi contextWebApi;
	/**
	 * Needed by enableReaderMode, which binds reader mode to this activity.
	 */
	private Activity activity;
	private CommonsApi commonsManager;
	private CardApi cardManager;

	/**
	 * Formats each byte as two uppercase hex digits inside brackets, e.g. {0x04, 0xA1} gives "[
	 * 0x04 0xA1 ]" and an empty array gives "[ ]"; used only to log the tag id.
	 */
	private static String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		sb.append("[ ");
		for (byte b : bytes) {
			sb.append(String.format("0x%02X ", b));
		}
		return sb.append("]").toString();
	}

	/**
	 * Returns a configured API manager for Sale Services.
	 * 
	 * @return a REST web service client for interacting with Sale Services
	 */
	public SalesApi getSalesManager() {
		return salesManager;
	}

    /**
	 * Enables the CSC media reading.
	 * <p>
	 * Once activated a CSC media read will trigger the
	 * "CardCallback.onCardDiscovered" callback.
	 *
	 * @param callback notified with the read status and the card serial number
	 */
	public void enableNfcReader(
			final CardCallback callback) {

		// The platform checks every 5000 ms whether the tag is still in the field.
		Bundle options = new Bundle();
		options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 5000);
		// Reader mode with all NFC technology flags hands every tag type to the callback; skipping
		// the NDEF check delivers the tag raw, and platform sounds are turned off.
		nfcHelper.getAdapter().enableReaderMode(activity,
				new NfcAdapter.ReaderCallback() {

					@Override
					public void onTagDiscovered(Tag tag) {
						// The reader gets a connection for this tag before the serial number read,
						// and later transceive calls from ReadMediaOperation go through the same
						// reader.
						nfcHelper.setConnection(new TagConnection(tag));
						DebugLog.log("onCardDiscovered SDK", bytesToHex(tag.getId()));

						try {
							// The text returned by the read is both stored and passed to the
							// callback; active becomes false only when it equals SdkStatus.info.
							SdkStatus.errorMessage = nfcHelper.readSerialNumber();
							if (SdkStatus.errorMessage.equals(SdkStatus.info))
								SdkStatus.active = false;
							else
								SdkStatus.active = true;
							// Result code 0 means the read itself succeeded, whatever the returned
							// text says.
							SdkStatus.resultCode = 0;
						} catch (IOException ioe) {
							DebugLog.log("Erreur NFC", ioe.getMessage());
							// On an IOException the code is -14 and errorMessage keeps the value
							// it had before this tag, so the callback receives that earlier text.
							SdkStatus.resultCode = -14;
						}
						DebugLog.log("onCardDiscovered SDK", SdkStatus.errorMessage);
						callback.onCardDiscovered(SdkStatus.resultCode, SdkStatus.errorMessage);
					}

				}, NfcAdapter.FLAG_READER_NFC_A
				| NfcAdapter.FLAG_READER_NFC_B
				| NfcAdapter.FLAG_READER_NFC_F
				| NfcAdapter.FLAG_READER_NFC_V
				| NfcAdapter.FLAG_READER_NFC_BARCODE
				| NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
				| NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS,
				options);
	}

	/**
	 * Pings the commons service, then clears the basket; the callback gets (0, null) only when the
	 * clear returns HTTP 200, -7 on any other status or a failed ping, and the exception itself on
	 * a transport failure.
	 */
	public void checkAndClearBasket(final String equipmentReference, final String basketId,
			final int mediaUnicityId,
			final ListCallback callback) {

        checkCommonsService(new ActionCallback(callback) {
			@Override
			public void onResult(int statusCode) {

				if (statusCode == 0) {
					clearBasket(equipmentReference, basketId, mediaUnicityId,
							new ApiCallback<Boolean>() {
								@Override
								public void onSuccess(Boolean result,
										int statusCode,
										Map<String, List<String>> headers) {
									// Only 200 counts as success, so another 2xx status such as
									// 204 is reported as -7.
									if(statusCode == 200)
										callback.onResult(0, null);
									else
										callback.onError(-7);

								}

								@Override
								public void onUploadProgress(
										long bytesWritten,
										long contentLength,
										boolean done) {
								}

								@Override
								public void onFailure(
										ApiException e,
										int statusCode,
										Map<String, List<String>> responseHeaders) {
									// clearBasket also routes its synchronous ApiException into
									// this onFailure, so both failure paths end here.
									callback.onException(e);
								}

								@Override
								public void onDownloadProgress(
										long bytesRead,
										long contentLength,
										boolean done) {
								}
							});
                } else {
					callback.onError(-7);
				}
			}
		});

	}

	/**
	 * Pings the commons service and, once it answers "ok", fetches the pending operations that can
	 * be delivered to the card.
	 */
	public void queryDeliverableItems(final String equipmentReference,
			final int mediaUnicityId,
			final PendingListCallback callback) {
        checkCommonsService(new ActionCallback(callback) {
			@Override
			public void onResult(int status) {
				// checkCommonsService calls onResult only with 0, so reaching this line means the
				// ping succeeded.
				fetchDeliverableItems(equipmentReference, mediaUnicityId, callback);
			}
		});
	}

	/**
	 * Chains three steps: ping, basket clear, then the saleable item query; the query starts only
	 * after the clear reports onResult.
	 */
	public void checkAndFetchSaleableItems(final String equipmentReference, final String basketId,
			final int mediaUnicityId,
			final ArrayList<String> ids, Long limit,
			ItemListCallback callback) {

		checkAndClearBasket(equipmentReference, basketId, mediaUnicityId,
				new ListCallback(callback) {

					@Override
					public void onResult(int status,
							List<RentatroAtlasInterfacesItemInfoWebApi> list) {
						// limit goes through as the maximum number of items requested.
						fetchSaleableItems(basketId, mediaUnicityId, ids, limit,
								callback);
					}
				});
	}

	/**
	 * Pings the commons service and then asks for the card's details; the Boolean flags select
	 * which detail lists the service fills in.
	 */
	public void checkAndFetchMediaDetails(final String equipmentReference,
			final int mediaSerialNumber,
			final Boolean itemsList,
			final Boolean costDetailsList,
			final Boolean ticketingRestrictList,
			final Boolean granularMultimodal,
			final Boolean fillCardStatistics,
			final ManagerResultCallback callback) {

        checkCommonsService(new ActionCallback(callback) {
			@Override
			public void onResult(int statusCode) {
				if (statusCode == 0) {
					// Resets the shared status before the details request, which sets it again on
					// completion.
					SdkStatus.setStatus(0);
					fetchMediaDetails(equipmentReference, mediaSerialNumber,
							itemsList, costDetailsList, ticketingRestrictList,
							granularMultimodal, fillCardStatistics, callback);
                } else {
					SdkStatus.setStatus(-7);
					callback.onError(-7);
				}
			}
		});
	}

	/**
	 * Runs a READ operation through a ReadMediaOperation, which owns the ask, remote load, APDU
	 * exchange and report sequence.
	 */
	public void startReadOperation(String equipmentReference, int mediaUnicityId, MediaResultCallback callback) {
		ReadMediaOperation ti = new ReadMediaOperation(this, equipmentReference, mediaUnicityId, callback);
		ti.start();
	}

	/**
	 * Same pattern as startReadOperation, but the task also carries the pending operations to
	 * deliver.
	 */
	public void startPendingOperation(String equipmentReference, int mediaUnicityId,
			List<RentatroAtlasInterfacesPendingOperation> pendingOp, MediaResultCallback callback) {
		PendingOperationTask ti = new PendingOperationTask(this, equipmentReference, mediaUnicityId,
				pendingOp, callback);
		ti.start();
	}

	/**
	 * Builds the ask-operation request from the shared context, the card serial number, its
	 * unicity id and media type CSC; the pending list is attached only when non-null.
	 */
	public void askOperation(final String equipementRef, int mediaUniTicityId,
			RentatroAtlasInterfacesRequestAskOperation.OperationMediaTypeEnum type,
			final List<RentatroAtlasInterfacesPendingOperation> listOfPendOp,
			final AskOperationCallback callback) throws ApiException {

		RentatroAtlasInterfacesRequestAskOperation ope = new RentatroAtlasInterfacesRequestAskOperation();
		ope = ope.contextWebApi(contextWebApi);

		// The session id is masked in this log line.
		DebugLog.log("Token", "SessionID :" + "<hidden>");

		ope = ope.operationMediaType(type);
		ope = ope.mediaSerialNumber(equipementRef);
		ope = ope.mediaUnicity(mediaUniTicityId);
		ope = ope
				.mediaType(RentatroAtlasInterfacesRequestAskOperation.MediaTypeEnum.CSC);

		if (listOfPendOp != null)
			ope.setPendingOperation(listOfPendOp);

		salesManager.askOperation(ope,
				new ApiCallback<RentatroAtlasInterfacesMediaOperationParameters>() {

					@Override
					public void onSuccess(
							RentatroAtlasInterfacesMediaOperationParameters result,
							int statusCode, Map<String, List<String>> headers) {

						// Only a non-empty operation id produces onResult(0, ...); an empty id
						// produces no callback at all. An ApiException thrown from the caller's
						// onResult, for instance from a nested remote load, is sent back to that
						// callback's onException.
						if (!result.getOperationId().isEmpty()) {
							try {
								callback.onResult(0, result);
							} catch (ApiException e) {
								callback.onException(e);
							}
						}
					}

					@Override
					public void onUploadProgress(long bytesWritten,
							long contentLength, boolean done) {
					}

					@Override
					public void onFailure(ApiException e, int statusCode,
							Map<String, List<String>> responseHeaders) {
						DebugLog.log("Erreur SDK:",
								"salesWebApiAskoperationAsync: "
										+ e.getResponseBody());
						DebugLog.log("Erreur SDK:",
								" CODE :" + e.getCode());
						// Service failures of the ask step map to -6.
						callback.onApiError(e, -6);
					}

					@Override
					public void onDownloadProgress(long bytesRead,
							long contentLength, boolean done) {
					}
				});
	}

    /**
	 * Returns the card compatibility status of the NFC reader.
	 * 
	 * @return the status, or -1 when the library is not initialized.
	 */
	public int getReaderStatus() {
		// Resets the shared status so an error from an earlier call does not remain after a
		// successful check.
		SdkStatus.setStatus(0);
		if (nfcHelper == null) {
			SdkStatus.setStatus(-1);
			return -1;
		}

		return nfcHelper.checkCardCompatibility();
	}

	/**
	 * Returns the state of the NFC reader.
	 * 
	 * @return the state, or -1 when the library is not initialized.
	 */
	public int getReaderError() {
		if (nfcHelper == null) {
			SdkStatus.setStatus(-1);
			return -1;
		}
		return nfcHelper.checkReaderState();
	}

	/**
	 * Must run before every other method, since all clients, the reader and the context are
	 * created here. servicesUrl serves the commons and sales clients, url the config client and
	 * cardServicesUrl the card client; the password goes only to the commons client, while host
	 * and token go to all four clients and the token also becomes the context's session id.
	 */
	public void init(Activity act, String servicesUrl, String url,
			String cardServicesUrl, String pwd, String cultureName,
			String eqRef, String host, String token) {
		DebugLog.log("InitNFCLibrary", "Initializing NFC Library");
		this.nfcHelper = new NfcCardReader(act);
		activity = act;

		this.configManager = new ApiConfig();

		commonsManager = new CommonsApi();
		salesManager = new SalesApi();
		cardManager = new CardApi();

		this.configManager.setClient(new ClientBuilder().basePath(url));
		this.commonsManager.getSettings().basePath(servicesUrl);
		this.commonsManager.getSettings().setPassword(pwd);
		this.salesManager.getApiClient().basePath(servicesUrl);
		this.cardManager.getSettings().basePath(cardServicesUrl);

		this.configManager.getSettings().setHost(host);
		this.configManager.getSettings().setSessionId(token);
		this.commonsManager.getSettings().setHost(host);
		this.commonsManager.getSettings().setSessionId(token);
		this.salesManager.getApiClient().setHost(host);
		this.salesManager.getApiClient().setSessionId(token);
		this.cardManager.getSettings().setHost(host);
		this.cardManager.getSettings().setSessionId(token);

		// The context always claims mobile access, connected-media mode and CAD sales mode; only
		// the culture, equipment reference and session id vary with init arguments.
		this.contextWebApi = new RentatroAtlasInterfacesContextWebApi();
		this.contextWebApi
				.accessType(RentatroAtlasInterfacesContextWebApi.AccessTypeEnum.MOBILE);
		this.contextWebApi.cultureName(cultureName);
		this.contextWebApi
				.accessMode(RentatroAtlasInterfacesContextWebApi.AccessModeEnum.CONNECTEDMEDIA);
		this.contextWebApi
				.salesMode(RentatroAtlasInterfacesContextWebApi.SalesModeEnum.CAD);
		this.contextWebApi.equipmentReference(eqRef);
		this.contextWebApi.setSessionId(token);
		DebugLog.log("InitNFCLibrary", "NFC Library initialization done");

	}

	/**
	 * Reports a finished operation, sending the context fields plus the operation id and the
	 * server URL, host name and port returned by askOperation; onResult(0, result) follows only a
	 * 200 reply, and service failures map to -7.
	 */
	public void reportOperation(RentatroAtlasInterfacesMediaOperationParameters media,
			RentatroAtlasInterfacesRequestAskOperation.OperationMediaTypeEnum type,
			final MediaResultCallback callback) throws ApiException {

		salesManager.operationReport(
				contextWebApi.getSalesMode().getValue(),
				contextWebApi.getEquipmentReference(),
				contextWebApi.getAccessType().getValue(),
				contextWebApi.getCultureName(),
				contextWebApi.getSessionId(),
				contextWebApi.getAccessMode().getValue(),
				media.getOperationId(),
				media.getServicesStlbURL(),
				media.getServerStlbHostname(),
				media.getServerStlbPort(),
				type.getValue(),
				new ApiCallback<RentatroAtlasInterfacesOperationMediaResult>() {

					@Override
					public void onUploadProgress(long bytesWritten,
							long contentLength, boolean done) {

					}

					@Override
					public void onSuccess(
							RentatroAtlasInterfacesOperationMediaResult result,
							int statusCode, Map<String, List<String>> headers) {

						if (statusCode == 200) {
							callback.onResult(0, result);
						}

					}

					@Override
					public void onFailure(ApiException e, int statusCode,
							Map<String, List<String>> responseHeaders) {
						DebugLog.log("Erreur SDK:", "salesWebApiOperationreportAsync: "
								+ e.getResponseBody());
						callback.onApiError(e, -7);

					}

					@Override
					public void onDownloadProgress(long bytesRead,
							long contentLength, boolean done) {

					}
				});
	}

    /**
     * Opens the remote load exchange by sending the first client message with the context and the
     * parameters from askOperation; a 200 reply goes to onResult, and an ApiException thrown there
     * is sent to onException.
     */
    public void remoteLoad(RentatroAtlasInterfacesRLMessageClientType remoteload,
			RentatroAtlasInterfacesMediaOperationParameters mediaOpParams,
			final RemoteLoadCallback callback) throws ApiException {
		RentatroAtlasInterfacesRemoteLoadOperationRequest request = new RentatroAtlasInterfacesRemoteLoadOperationRequest();
		request = request.contextWebApi(contextWebApi);
		request = request.rlMessageClient(remoteload);
		request = request.mediaOperationParameters(mediaOpParams);

		salesManager.remoteLoadOperationAsync(
				request,
				new ApiCallback<RentatroAtlasInterfacesRemoteLoadOperationResponse>() {

					@Override
					public void onUploadProgress(long bytesWritten,
							long contentLength, boolean done) {

					}

					@Override
					public void onSuccess(
							RentatroAtlasInterfacesRemoteLoadOperationResponse result,
							int statusCode, Map<String, List<String>> headers) {
						if (statusCode == 200) {

							try {
								callback.onResult(0, result);
							} catch (ApiException e) {
								callback.onException(e);
							}
						}
					}

					@Override
					public void onFailure(ApiException e, int statusCode,
							Map<String, List<String>> responseHeaders) {
						// Service failures of the remote load map to -6.
						callback.onApiError(e, -6);
					}

					@Override
					public void onDownloadProgress(long bytesRead,
							long contentLength, boolean done) {

					}
				});
	}

	/**
	 * Package-private so ReadMediaOperation.retry can reuse it. The reply is lower-cased before
	 * comparison, so "OK" and "Ok" both pass, and anything else gives -7; a synchronous
	 * ApiException from checkAsync also ends as onApiError with -7.
	 */
	void checkCommonsService(final ActionCallback callback) {
		SdkStatus.setStatus(0);
		try {
			commonsManager.checkAsync(new ApiCallback<String>() {
				@Override
				public void onDownloadProgress(long bytesRead,
						long contentLength, boolean done) {
				}

				@Override
				public void onUploadProgress(long bytesWritten,
						long contentLength, boolean done) {
				}

				@Override
				public void onSuccess(String result, int statusCode,
						Map<String, List<String>> responseHeaders) {

					if (result.toLowerCase().equals("ok")) {
						SdkStatus.setStatus(0);
						callback.onResult(0);
					} else {
						DebugLog.log("Erreur", "commonsWebApiCheckAsync: " + result);
						SdkStatus.setStatus(-7);
						callback.onError(-7);
					}
				}

				@Override
				public void onFailure(ApiException e, int statusCode,
						Map<String, List<String>> responseHeaders) {
					DebugLog.log("Erreur SDK",
							"commonsWebApiCheckAsync:\n" + e.getResponseBody());
					System.out.println(e.getCode());
					callback.onApiError(e, -7);
				}
			});
		} catch (ApiException e) {
			DebugLog.log("Erreur SDK", "commonsWebApiCheckAsync ApiException \n"
					+ e.getMessage());
			callback.onApiError(e, -7);
		}
	}

	/**
	 * Gets the library global context including access, sales and culture
	 * settings, equipment reference and session id.
	 * 
	 * @return context information.
	 */
	public RentatroAtlasInterfacesContextWebApi getContext() {
		// Read by ReadMediaOperation to build each follow-up remote load request.
		return this.contextWebApi;
	}

	/**
	 * Gives ReadMediaOperation access to the reader for APDU transceive calls.
	 */
	public NfcCardReader getNfcHelper() {
		return nfcHelper;
	}

	/**
	 * Sends the media details query with the context fields, card serial number and unicity id; a
	 * 200 reply yields (0, result) and status 0, any other status -7, and an asynchronous failure
	 * reaches onException without touching SdkStatus.
	 */
	private void fetchMediaDetails(String equipementRef, int media,
			Boolean itemsList, Boolean costDetailsList, Boolean ticketingRestrictList, Boolean granularMultimodal,
			Boolean fillCardStatistics, final ManagerResultCallback callback) {

		try {
			DebugLog.log("SDK ", "contextWebApi.getSalesMode().getValue() : "
					+ this.contextWebApi.getSalesMode().getValue());
			DebugLog.log("SDK ", "mediaSerialNumber : " + equipementRef);
			DebugLog.log("SDK ", "mediaUnicityId : " + media);
			DebugLog.log("SDK ", "this.contextWebApi.getAccessType().getValue() : "
					+ this.contextWebApi.getAccessType().getValue());
			DebugLog.log("SDK ", "this.contextWebApi.getCultureName() : "
					+ this.contextWebApi.getCultureName());
			DebugLog.log("SDK ", "this.contextWebApi.getSessionId() : "
					+ "<hidden>");
			DebugLog.log("SDK ", "this.contextWebApi.getAccessMode().getValue() : "
					+ this.contextWebApi.getAccessMode().getValue());

			// the last two flags are passed to the service in swapped order
			this.salesManager.managerMediaDetails(
					this.contextWebApi.getSalesMode().getValue(),
					this.contextWebApi.getEquipmentReference(),
					equipementRef,
					media,
					this.contextWebApi.getAccessType().getValue(),
					this.contextWebApi.getCultureName(),
					this.contextWebApi.getSessionId(),
					this.contextWebApi.getAccessMode().getValue(),
					itemsList,
					costDetailsList,
					ticketingRestrictList,
					fillCardStatistics,
					granularMultimodal,
					new ApiCallback<RentatroAtlasInterfacesMediaManager>() {

						@Override
						public void onUploadProgress(long bytesWritten,
								long contentLength, boolean done) {

						}

						@Override
						public void onSuccess(
								RentatroAtlasInterfacesMediaManager result,
								int statusCode, Map<String, List<String>> headers) {

							if (statusCode == 200) {
								SdkStatus.setStatus(0);
								callback.onResult(0, result);
							} else {
								SdkStatus.setStatus(-7);
								callback.onError(-7);
							}
						}

						@Override
						public void onFailure(ApiException e, int statusCode,
								Map<String, List<String>> responseHeaders) {
							callback.onException(e);

						}

						@Override
						public void onDownloadProgress(long bytesRead,
								long contentLength, boolean done) {

						}
					});
		} catch (ApiException e) {
			DebugLog.log("Erreur SDK",
					"salesWebApiManagermediasdetailsAsync :\n" + e.getResponseBody());
			SdkStatus.setStatus(-7);
			callback.onApiError(e, -7);
		}
	}

	/**
	 * Queries saleable items for a CSC card, filtered by the given mode ids and capped at nbItems;
	 * a 200 reply yields (0, list), any other status -10.
	 */
	private void fetchSaleableItems(String equipmentReference, int mediaSerialNumber,
			ArrayList<String> modeIdList, Long nbItems,
			final ItemListCallback callback) {

		try {
			this.salesManager.saleableItems(
					contextWebApi.getSalesMode().getValue(),
					contextWebApi.getEquipmentReference(),
					equipmentReference,
					mediaSerialNumber,
					RentatroAtlasInterfacesRequestSaleableItems.MediaTypeEnum.CSC
							.getValue(), modeIdList,
					contextWebApi.getAccessType().getValue(),
					contextWebApi.getCultureName(),
					contextWebApi.getSessionId(),
					contextWebApi.getAccessMode().getValue(),
					nbItems,
					new ApiCallback<List<RentatroAtlasInterfacesItemWebApi>>() {

						@Override
						public void onUploadProgress(long bytesWritten,
								long contentLength, boolean done) {
						}

						@Override
						public void onSuccess(
								List<RentatroAtlasInterfacesItemWebApi> result,
								int statusCode, Map<String, List<String>> headers) {
							if (statusCode == 200) {
								SdkStatus.setStatus(0);
								callback.onResult(0, result);
							} else {
								SdkStatus.setStatus(-10);
								callback.onError(-10);
							}
						}

						@Override
						public void onFailure(ApiException e, int statusCode,
								Map<String, List<String>> responseHeaders) {
							try {
								// The error body is parsed for a service error code so that a full
								// card can be told apart from other failures.
								String body = e.getResponseBody();

								if (new ErrorCodeParser(body).getErrorCode()
										.equals(RentatroWebserviceErrorCode.FULL_CARD)) {
									// A full card is delivered as onResult(-12, null) instead of
									// an error, so callers must check the result code before using
									// the list.
									SdkStatus.setStatus(-12);
									callback.onResult(-12, null);
								} else {
									SdkStatus.setStatus(-7);
									callback.onApiError(e, -7);
								}
							} catch (Exception e1) {
								// If the body cannot be parsed, the failure is reported as -7
								// without updating SdkStatus.
								callback.onApiError(e, -7);
							}
						}

						@Override
						public void onDownloadProgress(long bytesRead,
								long contentLength, boolean done) {
						}
					});
		} catch (ApiException e) {
			DebugLog.log("Erreur SDK",
					"salesWebApiSaleableitemsAsync :\n" + e.getResponseBody());
			// A synchronous failure while sending the request maps to -10, unlike the -7 used for
			// asynchronous failures.
			SdkStatus.setStatus(-10);
			callback.onApiError(e, -10);
		}
	}

	/**
	 * Fetches pending operations deliverable to a CSC card; a 200 reply yields (0, list), another
	 * status -9, an asynchronous failure -7 and a synchronous exception -9.
	 */
	private void fetchDeliverableItems(String equipmentReference,
			int mediaUnicity, final PendingListCallback callback) {

		try {
			this.salesManager.deliverableItems(
					contextWebApi.getAccessType().getValue(),
					contextWebApi.getCultureName(),
					contextWebApi.getSessionId(),
					contextWebApi.getAccessMode().getValue(),
					contextWebApi.getSalesMode().getValue(),
					contextWebApi.getEquipmentReference(),
					equipmentReference,
					mediaUnicity,
					RentatroAtlasInterfacesRequestDeliverableitems.MediaTypeEnum.CSC
							.getValue(),
					new ApiCallback<List<RentatroAtlasInterfacesPendingOperation>>() {

						@Override
						public void onUploadProgress(long bytesWritten,
								long contentLength, boolean done) {

						}

						@Override
						public void onSuccess(
								List<RentatroAtlasInterfacesPendingOperation> result,
								int statusCode, Map<String, List<String>> headers) {
							if (statusCode == 200) {

								callback.onResult(0, result);
							} else {
								callback.onError(-9);
							}
						}

						@Override
						public void onFailure(ApiException e, int statusCode,
								Map<String, List<String>> responseHeaders) {
							callback.onApiError(e, -7);
						}

						@Override
						public void onDownloadProgress(long bytesRead,
								long contentLength, boolean done) {

						}
					});
		} catch (ApiException e) {
			DebugLog.log("Erreur SDK",
					"salesWebApiDeliverableitemsAsync - ApiException:\n"
							+ e.getResponseBody());
			callback.onApiError(e, -9);
		}
	}

	/**
	 * Sends the basket-clear request with the context fields; a synchronous ApiException is fed
	 * into callback.onFailure with its own code and headers, so the caller handles a single
	 * failure path.
	 */
	private void clearBasket(String equipmentReference, String basketId,
			int mediaUnicity, final ApiCallback<Boolean> callback) {

		try {
			this.salesManager
					.clearBasket(contextWebApi.getSalesMode().getValue(),
							contextWebApi.getEquipmentReference(),
							contextWebApi.getAccessType().getValue(),
							contextWebApi.getCultureName(),
							contextWebApi.getSessionId(),
							contextWebApi.getAccessMode().getValue(),
							equipmentReference, basketId, mediaUnicity, callback);
		} catch (ApiException e) {
			DebugLog.log("Erreur SDK",
					"salesWebApiClearbasketAsync - ApiException:\n" + e.getResponseBody());
			callback.onFailure(e, e.getCode(), e.getResponseHeaders());

		}
	}

}
