/*
 * Builds and runs HTTP requests for a set of sales endpoints, turning plain method arguments into
 * OkHttp Call objects through one shared ApiClient. Each endpoint is split into up to three steps.
 * A public entry method turns an optional ApiCallback into progress listeners. A private check
 * method rejects null required arguments with ApiException. A public build method assembles the
 * path, the query pairs, the Accept and Content-Type headers and the HTTP verb, then hands them to
 * apiClient.buildCall. Entry methods pass the resulting Call and a Gson TypeToken type to
 * executeAsync, except that the remote-load endpoint also has a blocking path through
 * apiClient.execute; the apiClient field is the only state these methods share.
 */
package app.sales.api;

import client.ApiCallback;
import client.ApiClient;
import client.ApiResponse;
import client.Configuration;
import client.Pair;
import client.ProgressRequestBody.ProgressRequestListener;
import client.ProgressResponseBody;
import client.ProgressResponseBody.ProgressResponseListener;
import rentatro.ticketingnfcandroidsdk.client.ApiException;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesItemWebApi;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesMediaManager;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesMediaOperationParameters;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesOperationMediaResult;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesPendingOperation;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesRemoteLoadOperationRequest;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesRemoteLoadOperationResponse;
import rentatro.ticketingnfcandroidsdk.client.model.RentatroAtlasInterfacesRequestAskOperation;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Call;
import okhttp3.Response;
import util.LogUtils;

/**
 * Every request-specific value lives in locals of the build methods, so one instance can build any
 * number of calls; the client field is the only member they read in common.
 */
public class SalesApi {
    /**
     * Target of every buildCall, execute and executeAsync in this class; it is assigned only by a
     * constructor and never reassigned here.
     */
    private ApiClient apiClient;

    /**
     * Delegates to the one-argument constructor with the client from
     * Configuration.getDefaultApiClient, so the two constructors differ only in where the client
     * comes from.
     */
    public SalesApi() {
        this(Configuration.getDefaultApiClient());
    }

    /**
     * The client is stored without a null check; a null here only shows up as a
     * NullPointerException when a build or execute method first dereferences apiClient.
     */
    public SalesApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Build call for remoteLoadOperation
     * @param ret  (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    private Call remoteLoadOperationCall(RentatroAtlasInterfacesRemoteLoadOperationRequest ret, final ProgressResponseListener progressListener, final ProgressRequestListener progressRequestListener) throws ApiException {

        // verify the required parameter 'ret' is set
        if (ret == null) {
            // Thrown before any Call exists, so remoteLoadOperation,
            // remoteLoadOperationWithHttpInfo and remoteLoadOperationAsync all fail synchronously
            // on a null request without touching the network.
            throw new ApiException("Missing the required parameter 'ret' when calling salesWebApiRemoteLoadOperation(Async)");
        }

        // The null check lives here and not in buildRemoteLoadOperationCall, so code that calls
        // the public build method directly skips it.
        return buildRemoteLoadOperationCall(ret, progressListener, progressRequestListener);

    }

    /**
     * Build call for askOperation
     * @param requestAskOperation  (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    private Call askOperationCall(RentatroAtlasInterfacesRequestAskOperation requestAskOperation, final ProgressResponseListener progressListener, final ProgressRequestListener progressRequestListener) throws ApiException {

        // verify the required parameter 'requestAskOperation' is set
        if (requestAskOperation == null) {
            // Thrown from askOperation itself, before executeAsync is reached, so a null request
            // is reported to the caller as an exception and never through the callback's failure
            // path.
            throw new ApiException("Missing the required parameter 'requestMediaWebApi' when calling SalesWebApiAskOperation(Async)");
        }

        // The null test is the only check made; the fields inside the request object are not
        // inspected before it becomes the POST body.
        return buildAskOperationCall(requestAskOperation, progressListener, progressRequestListener);

    }

    /**
     * Build call for salesWebApiManagermediasdetails
     * @param requestManagerMediaWebApiContextWebApiSalesMode  (required)
     * @param requestManagerMediaWebApiContextWebApiEquipmentReference  (required)
     * @param requestManagerMediaWebApiMediaSerialNumber  (required)
     * @param requestManagerMediaWebApiMediaUnicityId  (required)
     * @param accessType  (optional)
     * @param cultureName  (optional)
     * @param sessionId  (optional)
     * @param accessMode  (optional)
     * @param filterSales  (optional)
     * @param filterReload  (optional)
     * @param filterPendingOperations  (optional)
     * @param filterAfterSale  (optional)
     * @param isFilterMediaAndContract  (optional)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    private Call managerMediaDetailsCall(String requestManagerMediaWebApiContextWebApiSalesMode, String requestManagerMediaWebApiContextWebApiEquipmentReference, String requestManagerMediaWebApiMediaSerialNumber, Integer requestManagerMediaWebApiMediaUnicityId, String accessType, String cultureName, String sessionId, String accessMode, Boolean filterSales, Boolean filterReload, Boolean filterPendingOperations, Boolean filterAfterSale, Boolean isFilterMediaAndContract, final ProgressResponseListener progressListener, final ProgressRequestListener progressRequestListener) throws ApiException {

        // verify the required parameter 'requestManagerMediaWebApiContextWebApiSalesMode' is set
        if (requestManagerMediaWebApiContextWebApiSalesMode == null) {
            // Required arguments are checked in declaration order, so if several are null the
            // exception names the first one; with sales mode and serial number both null, only
            // sales mode is reported.
            throw new ApiException("Missing the required parameter 'requestManagerMediaWebApiContextWebApiSalesMode' when calling salesWebApiManagermediasdetails(Async)");
        }

        // verify the required parameter 'requestManagerMediaWebApiContextWebApiEquipmentReference' is set
        if (requestManagerMediaWebApiContextWebApiEquipmentReference == null) {
            // Reached only once sales mode is known to be non-null.
            throw new ApiException("Missing the required parameter 'requestManagerMediaWebApiContextWebApiEquipmentReference' when calling salesWebApiManagermediasdetails(Async)");
        }

        // verify the required parameter 'requestManagerMediaWebApiMediaSerialNumber' is set
        if (requestManagerMediaWebApiMediaSerialNumber == null) {
            // An empty serial number string is not null and passes this check; only a missing
            // reference is rejected.
            throw new ApiException("Missing the required parameter 'requestManagerMediaWebApiMediaSerialNumber' when calling salesWebApiManagermediasdetails(Async)");
        }

        // verify the required parameter 'requestManagerMediaWebApiMediaUnicityId' is set
        if (requestManagerMediaWebApiMediaUnicityId == null) {
            // The unicity id is a boxed Integer so that null can mean missing; a value of 0 passes
            // this check and is sent like any other number.
            throw new ApiException("Missing the required parameter 'requestManagerMediaWebApiMediaUnicityId' when calling salesWebApiManagermediasdetails(Async)");
        }

        // The five filter flags are renamed on the way through (filterSales becomes
        // isFilterSalesEnable, and so on); each flag is optional and reaches the query only when
        // it is non-null.
        return buildManagerMediaDetailsCall(requestManagerMediaWebApiContextWebApiSalesMode, requestManagerMediaWebApiContextWebApiEquipmentReference, requestManagerMediaWebApiMediaSerialNumber, requestManagerMediaWebApiMediaUnicityId, accessType, cultureName, sessionId, accessMode, filterSales, filterReload, filterPendingOperations, filterAfterSale, isFilterMediaAndContract, progressListener, progressRequestListener);
    }

    /**
     * Build call for salesWebApiSaleableitems
     * @param requestSaleableItemsContextWebApiSalesMode  (required)
     * @param requestSaleableItemsContextWebApiEquipmentReference  (required)
     * @param requestSaleableItemsMediaSerialNumber  (required)
     * @param requestSaleableItemsMediaUnicityId  (required)
     * @param requestSaleableItemsMediaType  (required)
     * @param requestSaleableItemsProductTypes  (required)
     * @param accessType  (optional)
     * @param cultureName  (optional)
     * @param sessionId  (optional)
     * @param accessMode  (optional)
     * @param networkId  (optional)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    private Call saleableItemsCall(String requestSaleableItemsContextWebApiSalesMode, String requestSaleableItemsContextWebApiEquipmentReference, String requestSaleableItemsMediaSerialNumber, Integer requestSaleableItemsMediaUnicityId, String requestSaleableItemsMediaType, List<String> requestSaleableItemsProductTypes, String accessType, String cultureName, String sessionId, String accessMode, Long networkId, final ProgressResponseListener progressListener, final ProgressRequestListener progressRequestListener) throws ApiException {

        // verify the required parameter 'requestSaleableItemsContextWebApiSalesMode' is set
        if (requestSaleableItemsContextWebApiSalesMode == null) {
            // Six arguments are required for this endpoint, more than for any other here; they are
            // checked in parameter order and the first null found is the one named.
            throw new ApiException("Missing the required parameter 'requestSaleableItemsContextWebApiSalesMode' when calling salesWebApiSaleableitems(Async)");
        }

        // verify the required parameter 'requestSaleableItemsContextWebApiEquipmentReference' is set
        if (requestSaleableItemsContextWebApiEquipmentReference == null) {
            // Reached only when sales mode was supplied.
            throw new ApiException("Missing the required parameter 'requestSaleableItemsContextWebApiEquipmentReference' when calling salesWebApiSaleableitems(Async)");
        }

        // verify the required parameter 'requestSaleableItemsMediaSerialNumber' is set
        if (requestSaleableItemsMediaSerialNumber == null) {
            // Empty strings pass; only null is treated as missing.
            throw new ApiException("Missing the required parameter 'requestSaleableItemsMediaSerialNumber' when calling salesWebApiSaleableitems(Async)");
        }

        // verify the required parameter 'requestSaleableItemsMediaUnicityId' is set
        if (requestSaleableItemsMediaUnicityId == null) {
            // Boxed Integer, so null means absent and 0 is a valid value that will be sent.
            throw new ApiException("Missing the required parameter 'requestSaleableItemsMediaUnicityId' when calling salesWebApiSaleableitems(Async)");
        }

        // verify the required parameter 'requestSaleableItemsMediaType' is set
        if (requestSaleableItemsMediaType == null) {
            // Media type is required here, while the deliverable-items request treats the same
            // kind of value as optional.
            throw new ApiException("Missing the required parameter 'requestSaleableItemsMediaType' when calling salesWebApiSaleableitems(Async)");
        }

        // verify the required parameter 'requestSaleableItemsProductTypes' is set
        if (requestSaleableItemsProductTypes == null) {
            // Only a null list is rejected; an empty list passes this check, and what it turns
            // into is left to parameterToPairsCollection.
            throw new ApiException("Missing the required parameter 'requestSaleableItemsProductTypes' when calling salesWebApiSaleableitems(Async)");
        }

        // networkId is the only Long argument and, like the other optional values, is added to the
        // query only when non-null.
        return buildSaleableItemsCall(requestSaleableItemsContextWebApiSalesMode, requestSaleableItemsContextWebApiEquipmentReference, requestSaleableItemsMediaSerialNumber, requestSaleableItemsMediaUnicityId,  requestSaleableItemsMediaType, requestSaleableItemsProductTypes, accessType, cultureName, sessionId, accessMode, networkId, progressListener, progressRequestListener);
    }

    /**
     * Build call for deliverableItems
     * @param accessType  (optional)
     * @param cultureName  (optional)
     * @param sessionId  (optional)
     * @param accessMode  (optional)
     * @param requestDeliverableitemsContextWebApiSalesMode  (optional)
     * @param requestDeliverableitemsContextWebApiEquipmentReference  (optional)
     * @param requestDeliverableitemsMediaSerialNumber  (optional)
     * @param requestDeliverableitemsMediaUnicityId  (optional)
     * @param requestDeliverableitemsMediaType  (optional)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    private Call deliverableItemsCall(String accessType, String cultureName, String sessionId, String accessMode, String requestDeliverableitemsContextWebApiSalesMode, String requestDeliverableitemsContextWebApiEquipmentReference, String requestDeliverableitemsMediaSerialNumber, Integer requestDeliverableitemsMediaUnicityId, String requestDeliverableitemsMediaType, final ProgressResponseListener progressListener, final ProgressRequestListener progressRequestListener) throws ApiException {

        // This check method validates nothing, because every argument of the deliverable-items
        // request is optional; an all-null call still builds a GET, just with an empty query list.
        return buildDeliverableItemsCall(accessType, cultureName, sessionId, accessMode, requestDeliverableitemsContextWebApiSalesMode, requestDeliverableitemsContextWebApiEquipmentReference, requestDeliverableitemsMediaSerialNumber, requestDeliverableitemsMediaUnicityId, requestDeliverableitemsMediaType, progressListener, progressRequestListener);
    }

    /**
     * Build call for salesWebApiClearbasket
     * @param requestClearWebApiContextWebApiSalesMode  (required)
     * @param requestClearWebApiContextWebApiEquipmentReference  (required)
     * @param accessType  (optional)
     * @param cultureName  (optional)
     * @param sessionId  (optional)
     * @param accessMode  (optional)
     * @param userCode  (optional)
     * @param requestClearMediaSerialNumber  (optional)
     * @param requestClearMediaUnicityId  (optional)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    private Call clearBasketCall(String requestClearWebApiContextWebApiSalesMode, String requestClearWebApiContextWebApiEquipmentReference, String accessType, String cultureName, String sessionId, String accessMode, String userCode, String requestClearMediaSerialNumber, Integer requestClearMediaUnicityId, final ProgressResponseListener progressListener, final ProgressRequestListener progressRequestListener) throws ApiException {

        // verify the required parameter 'requestClearWebApiContextWebApiSalesMode' is set
        if (requestClearWebApiContextWebApiSalesMode == null) {
            // Only the two context values are required for clearing the basket; user code, serial
            // number and unicity id may all be null.
            throw new ApiException("Missing the required parameter 'requestClearWebApiContextWebApiSalesMode' when calling salesWebApiClearbasket(Async)");
        }

        // verify the required parameter 'requestClearWebApiContextWebApiEquipmentReference' is set
        if (requestClearWebApiContextWebApiEquipmentReference == null) {
            // Checked after sales mode, so when both are null the message names sales mode.
            throw new ApiException("Missing the required parameter 'requestClearWebApiContextWebApiEquipmentReference' when calling salesWebApiClearbasket(Async)");
        }

        // Arguments are forwarded in the same order, with the two listeners appended at the end
        // for the build step.
        return buildClearBasketCall(requestClearWebApiContextWebApiSalesMode, requestClearWebApiContextWebApiEquipmentReference, accessType, cultureName, sessionId, accessMode, userCode, requestClearMediaSerialNumber, requestClearMediaUnicityId, progressListener, progressRequestListener);
    }

    /**
     * Build call for salesWebApiOperationreport
     * @param requestGetOperationContextWebApiSalesMode  (required)
     * @param requestGetOperationContextWebApiEquipmentReference  (required)
     * @param accessType  (optional)
     * @param cultureName  (optional)
     * @param sessionId  (optional)
     * @param accessMode  (optional)
     * @param operationId  (optional)
     * @param servicesStlbUrl  (optional)
     * @param serverStlbHostname  (optional)
     * @param serverStlbPort  (optional)
     * @param operationMediaType (optional)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    private Call operationReportCall(String requestGetOperationContextWebApiSalesMode, String requestGetOperationContextWebApiEquipmentReference, String accessType, String cultureName, String sessionId, String accessMode, String operationId, String servicesStlbUrl, String serverStlbHostname, String serverStlbPort, String operationMediaType, final ProgressResponseListener progressListener, final ProgressRequestListener progressRequestListener) throws ApiException {

        // verify the required parameter 'requestGetOperationContextWebApiSalesMode' is set
        if (requestGetOperationContextWebApiSalesMode == null) {
            // Only the two context values are required; operationId and the server location values
            // are optional and are simply left out of the query when null.
            throw new ApiException("Missing the required parameter 'requestGetOperationContextWebApiSalesMode' when calling salesWebApiOperationreport(Async)");
        }

        // verify the required parameter 'requestGetOperationContextWebApiEquipmentReference' is set
        if (requestGetOperationContextWebApiEquipmentReference == null) {
            // Checked second, so it is only reported when sales mode was present.
            throw new ApiException("Missing the required parameter 'requestGetOperationContextWebApiEquipmentReference' when calling salesWebApiOperationreport(Async)");
        }

        // The optional arguments reach the build method unchanged; any null among them is filtered
        // out there, one key at a time.
        return buildOperationReportCall(requestGetOperationContextWebApiSalesMode, requestGetOperationContextWebApiEquipmentReference, accessType, cultureName, sessionId, accessMode, operationId, servicesStlbUrl, serverStlbHostname, serverStlbPort, operationMediaType, progressListener, progressRequestListener);
    }

    /**
     * Returns the field itself rather than a copy, so callers get the same client that the build
     * methods in this class use.
     */
    public ApiClient getApiClient() {
        return apiClient;
    }

    /**
     * Asynchronous ask-operation request. The required-argument check throws synchronously from
     * this method. The parsed RentatroAtlasInterfacesMediaOperationParameters arrives only through
     * the callback.
     */
    public Call askOperation(RentatroAtlasInterfacesRequestAskOperation requestAskOperation, final ApiCallback<RentatroAtlasInterfacesMediaOperationParameters> callback) throws ApiException {
        // Both listeners stay null when no callback is given; the build method then skips its
        // response-progress block and buildCall receives a null request listener.
        ProgressResponseListener progressListener = null;
        ProgressRequestListener progressRequestListener = null;

        // Progress wiring is only set up for a real callback, because the listeners forward
        // straight to it and would otherwise dereference null.
        if (callback != null) {
            // The anonymous listeners capture the callback parameter, which is why it is declared
            // final in the signature.
            progressListener = new ProgressResponseListener() {
                @Override
                public void onProgress(long bytesRead, long contentLength, boolean done) {
                    callback.onUploadProgress(bytesRead, contentLength, done);
                }
            };

            // Request-side listener; it is handed to apiClient.buildCall, which decides how it is
            // attached to the outgoing body.
            progressRequestListener = new ProgressRequestListener() {
                @Override
                public void onProgress(long bytesWritten, long contentLength, boolean done) {
                    callback.onDownloadProgress(bytesWritten, contentLength, done);
                }
            };
        }

        // Runs the null check first, so a missing request is thrown as ApiException from here
        // before executeAsync is ever reached.
        Call call = askOperationCall(requestAskOperation, progressListener, progressRequestListener);
        // The anonymous TypeToken subclass keeps the generic type at runtime, which the
        // deserializer needs to build the media operation parameters object passed to the
        // callback.
        Type localVarReturnType = new TypeToken<RentatroAtlasInterfacesMediaOperationParameters>(){}.getType();
        // The result or failure is delivered later to the callback; this method does not wait for
        // the response.
        apiClient.executeAsync(call, localVarReturnType, callback);
        // Returning the same Call handed to executeAsync lets the caller cancel the request or
        // check whether it has finished.
        return call;
    }

    /**
     * Build call for askOperation
     * @param requestAskOperation  (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public Call buildAskOperationCall(RentatroAtlasInterfacesRequestAskOperation requestAskOperation, final ProgressResponseListener progressListener, final ProgressRequestListener progressRequestListener) throws ApiException {
        // The request model itself becomes the POST body; turning it into JSON or another encoding
        // is left to apiClient.buildCall.
        Object localVarPostBody = requestAskOperation;

        // create path and map variables
        String localVarPath = "/sales/askoperation";

        // query params
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        // This endpoint sends everything in the body, so both the plain and the collection query
        // lists stay empty.
        List<Pair> localVarCollectionQueryParams = new ArrayList<Pair>();
        // Only the Accept and Content-Type entries are ever put into this map by this method.
        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        // Form parameters are never used here; the map is passed empty so buildCall gets a
        // non-null map.
        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        // Both JSON media types are offered, and selectHeaderAccept picks the single Accept value
        // from them.
        final String[] localVarAccepts = {
                "application/json",  "text/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        // A null choice means the request goes out without an Accept header rather than with an
        // empty one.
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }

        // Three body encodings are offered, since this endpoint carries a body;
        // selectHeaderContentType picks the one used.
        final String[] localVarContentTypes = {
                "application/json",  "text/json", "application/x-www-form-urlencoded"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        // Stored without a null check; HashMap accepts null values, so a null choice still leaves
        // a Content-Type entry.
        localVarHeaderParams.put("Content-Type", localVarContentType);

        if(progressListener != null) {
            apiClient.getHttpClient().newBuilder().addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                    // chain.proceed sends the request and returns the raw response, whose body is
                    // then wrapped so that bytes read are reported to progressListener.
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                            .build();
                }
            }).build();
        }

        // An empty auth-name list is passed here, as in every build method of this class.
        String[] localVarAuthNames = new String[] {  };
        // POST to /sales/askoperation, with the request model as body and the request-side
        // listener for the outgoing bytes.
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, progressRequestListener);
    }

    /**
     * Async entry for clearing the basket: validates the two context values, builds a DELETE and
     * delivers the parsed Boolean result through the callback.
     */
    public Call clearBasket(String requestClearWebApiContextWebApiSalesMode, String requestClearWebApiContextWebApiEquipmentReference, String accessType, String cultureName, String sessionId, String accessMode, String userCode, String requestClearMediaSerialNumber, Integer requestClearMediaUnicityId, final ApiCallback<Boolean> callback) throws ApiException {
        // Left null when there is no callback, which turns off progress reporting for this
        // request.
        ProgressResponseListener progressListener = null;
        ProgressRequestListener progressRequestListener = null;

        // Listeners are created only for a non-null callback because each one forwards to it
        // directly.
        if (callback != null) {
            progressListener = new ProgressResponseListener() {
                @Override
                public void onProgress(long bytesRead, long contentLength, boolean done) {
                    callback.onUploadProgress(bytesRead, contentLength, done);
                }
            };

            progressRequestListener = new ProgressRequestListener() {
                @Override
                public void onProgress(long bytesWritten, long contentLength, boolean done) {
                    callback.onDownloadProgress(bytesWritten, contentLength, done);
                }
            };
        }

        // Throws ApiException here, synchronously, if sales mode or equipment reference is null.
        Call call = clearBasketCall(requestClearWebApiContextWebApiSalesMode, requestClearWebApiContextWebApiEquipmentReference, accessType, cultureName, sessionId, accessMode, userCode, requestClearMediaSerialNumber, requestClearMediaUnicityId, progressListener, progressRequestListener);
        // The response body is read as a single boolean value, matching the ApiCallback<Boolean>
        // type.
        Type localVarReturnType = new TypeToken<Boolean>(){}.getType();
        // The callback receives the outcome later; this method returns without waiting for it.
        apiClient.executeAsync(call, localVarReturnType, callback);
        // The returned Call can be used to cancel the delete before it completes.
        return call;
    }

    /**
     * Build call for clearBasket
     * @param requestClearWebApiContextWebApiSalesMode  (required)
     * @param requestClearWebApiContextWebApiEquipmentReference  (required)
     * @param accessType  (optional)
     * @param cultureName  (optional)
     * @param sessionId  (optional)
     * @param accessMode  (optional)
     * @param userCode  (optional)
     * @param requestClearMediaSerialNumber  (optional)
     * @param requestClearMediaUnicityId  (optional)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public Call buildClearBasketCall(String requestClearWebApiContextWebApiSalesMode, String requestClearWebApiContextWebApiEquipmentReference, String accessType, String cultureName, String sessionId, String accessMode, String userCode, String requestClearMediaSerialNumber, Integer requestClearMediaUnicityId, final ProgressResponseListener progressListener, final ProgressRequestListener progressRequestListener) throws ApiException {
        // The DELETE carries no body; every argument travels as a query parameter instead.
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/sales/clearbasket";

        // query params
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        // Unused for this endpoint, since no argument here is a list.
        List<Pair> localVarCollectionQueryParams = new ArrayList<Pair>();
        // Each value is added only when non-null, so absent arguments leave out the key rather
        // than send an empty one. For example, accessType "kiosk" plus the two required values
        // yields three pairs, for accessType, salesMode and equipmentReference, all under
        // requestClearWebApi.contextWebApi.
        if (accessType != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPairs("requestClearWebApi.contextWebApi.accessType", accessType));
        if (cultureName != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestClearWebApi.contextWebApi.cultureName", cultureName));
        if (sessionId != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestClearWebApi.contextWebApi.sessionId", sessionId));
        if (accessMode != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestClearWebApi.contextWebApi.accessMode", accessMode));
        // The required context values are null-guarded again because this public builder can be
        // called directly, without clearBasketCall's checks.
        if (requestClearWebApiContextWebApiSalesMode != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestClearWebApi.contextWebApi.salesMode", requestClearWebApiContextWebApiSalesMode));
        if (requestClearWebApiContextWebApiEquipmentReference != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestClearWebApi.contextWebApi.equipmentReference", requestClearWebApiContextWebApiEquipmentReference));
        // userCode sits directly under requestClearWebApi, not under contextWebApi like the
        // session and access values.
        if (userCode != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestClearWebApi.userCode", userCode));
        if (requestClearMediaSerialNumber != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestClearWebApi.mediaSerialNumber", requestClearMediaSerialNumber));
        // The Integer argument is sent under the key requestClearWebApi.mediaUnicity, without an
        // Id suffix; that key is what the server receives.
        if (requestClearMediaUnicityId != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestClearWebApi.mediaUnicity", requestClearMediaUnicityId));

        // Filled only with Accept and Content-Type below; no custom headers are added for this
        // endpoint.
        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        // The same two JSON media types are offered for the response of every endpoint in this
        // class.
        final String[] localVarAccepts = {
                "application/json",  "text/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }

        // The content-type list is empty because no body is sent; what selectHeaderContentType
        // returns for an empty list decides the header value.
        final String[] localVarContentTypes = {

        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        // Stored even when the chosen value is null, since HashMap allows null values.
        localVarHeaderParams.put("Content-Type", localVarContentType);

        if(progressListener != null) {
            apiClient.getHttpClient().newBuilder().addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                            .build();
                }
            }).build();
        }

        // No auth names are given, as for the other endpoints.
        String[] localVarAuthNames = new String[] {};
        // DELETE to /sales/clearbasket; with a null body and an empty form map, the query list
        // carries all the data.
        return apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, progressRequestListener);
    }

    /**
     * Asynchronous lookup of deliverable items. The callback receives a list of
     * RentatroAtlasInterfacesPendingOperation.
     */
    public Call deliverableItems(String accessType, String cultureName, String sessionId, String accessMode, String requestDeliverableitemsContextWebApiSalesMode, String requestDeliverableitemsContextWebApiEquipmentReference, String requestDeliverableitemsMediaSerialNumber, Integer requestDeliverableitemsMediaUnicityId, String requestDeliverableitemsMediaType, final ApiCallback<List<RentatroAtlasInterfacesPendingOperation>> callback) throws ApiException {
        // Both listeners stay null when no callback is given, so no progress is reported.
        ProgressResponseListener progressListener = null;
        ProgressRequestListener progressRequestListener = null;

        // Listeners are only built for a real callback, because they call it directly.
        if (callback != null) {
            progressListener = new ProgressResponseListener() {
                @Override
                public void onProgress(long bytesRead, long contentLength, boolean done) {
                    callback.onUploadProgress(bytesRead, contentLength, done);
                }
            };

            progressRequestListener = new ProgressRequestListener() {
                @Override
                public void onProgress(long bytesWritten, long contentLength, boolean done) {
                    callback.onDownloadProgress(bytesWritten, contentLength, done);
                }
            };
        }

        // No ApiException is thrown for missing values here, because deliverableItemsCall checks
        // nothing; any combination of nulls builds a call.
        Call call = deliverableItemsCall(accessType, cultureName, sessionId, accessMode, requestDeliverableitemsContextWebApiSalesMode, requestDeliverableitemsContextWebApiEquipmentReference, requestDeliverableitemsMediaSerialNumber, requestDeliverableitemsMediaUnicityId, requestDeliverableitemsMediaType, progressListener, progressRequestListener);
        // The TypeToken keeps the List element type at runtime, so the body is read as a list of
        // pending operations instead of a raw list.
        Type localVarReturnType = new TypeToken<List<RentatroAtlasInterfacesPendingOperation>>(){}.getType();
        // The parsed list, or the failure, reaches the callback later.
        apiClient.executeAsync(call, localVarReturnType, callback);
        // Returned so the caller can cancel the lookup or check whether it has completed.
        return call;
    }

    /**
     * Build call for deliverableItems
     * @param accessType  (optional)
     * @param cultureName  (optional)
     * @param sessionId  (optional)
     * @param accessMode  (optional)
     * @param requestDeliverableitemsContextWebApiSalesMode  (optional)
     * @param requestDeliverableitemsContextWebApiEquipmentReference  (optional)
     * @param requestDeliverableitemsMediaSerialNumber  (optional)
     * @param requestDeliverableitemsMediaUnicityId  (optional)
     * @param requestDeliverableitemsMediaType  (optional)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public Call buildDeliverableItemsCall(String accessType, String cultureName, String sessionId, String accessMode, String requestDeliverableitemsContextWebApiSalesMode, String requestDeliverableitemsContextWebApiEquipmentReference, String requestDeliverableitemsMediaSerialNumber, Integer requestDeliverableitemsMediaUnicityId, String requestDeliverableitemsMediaType, final ProgressResponseListener progressListener, final ProgressRequestListener progressRequestListener) throws ApiException {
        // GET request, so there is no body; every argument becomes a query pair.
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/sales/deliverableitems";

        // query params
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        // Unused here, since no argument is a collection.
        List<Pair> localVarCollectionQueryParams = new ArrayList<Pair>();
        // All nine arguments are optional, so each is added only when non-null; with every
        // argument null the query list stays empty.
        if (accessType != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPairs("requestDeliverableitems.contextWebApi.accessType", accessType));
        if (cultureName != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestDeliverableitems.contextWebApi.cultureName", cultureName));
        if (sessionId != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestDeliverableitems.contextWebApi.sessionId", sessionId));
        if (accessMode != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestDeliverableitems.contextWebApi.accessMode", accessMode));
        // Sales mode and equipment reference go under requestDeliverableitems.contextWebApi,
        // alongside the access and session values.
        if (requestDeliverableitemsContextWebApiSalesMode != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestDeliverableitems.contextWebApi.salesMode", requestDeliverableitemsContextWebApiSalesMode));
        if (requestDeliverableitemsContextWebApiEquipmentReference != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestDeliverableitems.contextWebApi.equipmentReference", requestDeliverableitemsContextWebApiEquipmentReference));
        if (requestDeliverableitemsMediaSerialNumber != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestDeliverableitems.mediaSerialNumber", requestDeliverableitemsMediaSerialNumber));
        // The unicity id goes under the key requestDeliverableitems.mediaUnicity, without an Id
        // suffix.
        if (requestDeliverableitemsMediaUnicityId != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestDeliverableitems.mediaUnicity", requestDeliverableitemsMediaUnicityId));
        // mediaType is optional for this endpoint and is simply left out when null.
        if (requestDeliverableitemsMediaType != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestDeliverableitems.mediaType", requestDeliverableitemsMediaType));

        // Only Accept and Content-Type are put here.
        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        // Form parameters are not used by a GET; the map stays empty.
        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        // Same JSON media types as the other endpoints.
        final String[] localVarAccepts = {
                "application/json",  "text/json"
        };
        // A null choice leaves the Accept header out.
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }

        // Empty because a GET sends no body; the resulting header value comes from
        // selectHeaderContentType.
        final String[] localVarContentTypes = {

        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        // Put even if null.
        localVarHeaderParams.put("Content-Type", localVarContentType);

        if(progressListener != null) {
            apiClient.getHttpClient().newBuilder().addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                            .build();
                }
            }).build();
        }

        // No named authentication schemes are passed for this endpoint.
        String[] localVarAuthNames = new String[] {  };
        // GET to /sales/deliverableitems with all data in the query string.
        return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, progressRequestListener);
    }

    /**
     * Async entry for media details: validates the four media and context values, then delivers
     * the parsed media manager object through the callback.
     */
    public Call managerMediaDetails(String requestManagerMediaWebApiContextWebApiSalesMode, String requestManagerMediaWebApiContextWebApiEquipmentReference, String requestManagerMediaWebApiMediaSerialNumber, Integer requestManagerMediaWebApiMediaUnicityId, String accessType, String cultureName, String sessionId, String accessMode, Boolean filterSales, Boolean filterReload, Boolean filterPendingOperations, Boolean filterAfterSale, Boolean isFilterMediaAndContract, final ApiCallback<RentatroAtlasInterfacesMediaManager> callback) throws ApiException {
        // Null listeners mean no progress reporting when the callback is absent.
        ProgressResponseListener progressListener = null;
        ProgressRequestListener progressRequestListener = null;

        // Listeners are created only for a non-null callback, which they forward to.
        if (callback != null) {
            progressListener = new ProgressResponseListener() {
                @Override
                public void onProgress(long bytesRead, long contentLength, boolean done) {
                    callback.onUploadProgress(bytesRead, contentLength, done);
                }
            };

            progressRequestListener = new ProgressRequestListener() {
                @Override
                public void onProgress(long bytesWritten, long contentLength, boolean done) {
                    callback.onDownloadProgress(bytesWritten, contentLength, done);
                }
            };
        }

        // The ApiException for any of the four required values is thrown here, before the request
        // is queued.
        Call call = managerMediaDetailsCall(requestManagerMediaWebApiContextWebApiSalesMode, requestManagerMediaWebApiContextWebApiEquipmentReference, requestManagerMediaWebApiMediaSerialNumber, requestManagerMediaWebApiMediaUnicityId, accessType, cultureName, sessionId, accessMode, filterSales, filterReload, filterPendingOperations, filterAfterSale, isFilterMediaAndContract, progressListener, progressRequestListener);
        // The TypeToken makes the body deserialize into a media manager object, matching the
        // callback's type.
        Type localVarReturnType = new TypeToken<RentatroAtlasInterfacesMediaManager>(){}.getType();
        // The outcome reaches the callback later; this method does not block.
        apiClient.executeAsync(call, localVarReturnType, callback);
        // The Call is returned so the caller can cancel it.
        return call;
    }

    /**
     * Build call for salesWebApiManagermediasdetails
     * @param requestManagerMediaWebApiContextWebApiSalesMode  (required)
     * @param requestManagerMediaWebApiContextWebApiEquipmentReference  (required)
     * @param requestManagerMediaWebApiMediaSerialNumber  (required)
     * @param requestManagerMediaWebApiMediaUnicityId  (required)
     * @param accessType  (optional)
     * @param cultureName  (optional)
     * @param sessionId  (optional)
     * @param accessMode  (optional)
     * @param isFilterSalesEnable  (optional)
     * @param isFilterReloadEnable  (optional)
     * @param isFilterPendingOperationsEnable  (optional)
     * @param isFilterAfterSaleEnable  (optional)
     * @param isFilterMediaAndContract  (optional)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public Call buildManagerMediaDetailsCall(String requestManagerMediaWebApiContextWebApiSalesMode, String requestManagerMediaWebApiContextWebApiEquipmentReference, String requestManagerMediaWebApiMediaSerialNumber, Integer requestManagerMediaWebApiMediaUnicityId, String accessType, String cultureName, String sessionId, String accessMode, Boolean isFilterSalesEnable, Boolean isFilterReloadEnable, Boolean isFilterPendingOperationsEnable, Boolean isFilterAfterSaleEnable, Boolean isFilterMediaAndContract, final ProgressResponseListener progressListener, final ProgressRequestListener progressRequestListener) throws ApiException {
        // GET with no body; the media identity, context and filters all travel as query pairs.
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/sales/managermediasdetails";

        // query params
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        // Unused, as no argument here is a list.
        List<Pair> localVarCollectionQueryParams = new ArrayList<Pair>();
        // Optional context values are added only when non-null, so an unset value leaves no key in
        // the query.
        if (accessType != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPairs("requestManagerMediaWebApi.contextWebApi.accessType", accessType));
        if (cultureName != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestManagerMediaWebApi.contextWebApi.cultureName", cultureName));
        if (sessionId != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestManagerMediaWebApi.contextWebApi.sessionId", sessionId));
        if (accessMode != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestManagerMediaWebApi.contextWebApi.accessMode", accessMode));
        // Required values are null-guarded again because the public builder can be reached without
        // managerMediaDetailsCall's checks.
        if (requestManagerMediaWebApiContextWebApiSalesMode != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestManagerMediaWebApi.contextWebApi.salesMode", requestManagerMediaWebApiContextWebApiSalesMode));
        if (requestManagerMediaWebApiContextWebApiEquipmentReference != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestManagerMediaWebApi.contextWebApi.equipmentReference", requestManagerMediaWebApiContextWebApiEquipmentReference));
        if (requestManagerMediaWebApiMediaSerialNumber != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestManagerMediaWebApi.mediaSerialNumber", requestManagerMediaWebApiMediaSerialNumber));
        // The unicity id is sent under requestManagerMediaWebApi.mediaUnicity, without an Id
        // suffix.
        if (requestManagerMediaWebApiMediaUnicityId != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPairs("requestManagerMediaWebApi.mediaUnicity", requestManagerMediaWebApiMediaUnicityId));
        // Each filter flag is three-valued: true and false are both sent, and null leaves the key
        // out so the server sees no preference.
        if (isFilterSalesEnable != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPairs("requestManagerMediaWebApi.isFilterSalesEnable", isFilterSalesEnable));
        if (isFilterReloadEnable != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPairs("requestManagerMediaWebApi.isFilterReloadEnable", isFilterReloadEnable));
        if (isFilterPendingOperationsEnable != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPairs("requestManagerMediaWebApi.isFilterPendingOperationsEnable", isFilterPendingOperationsEnable));
        if (isFilterAfterSaleEnable != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPairs("requestManagerMediaWebApi.isFilterAfterSaleEnable", isFilterAfterSaleEnable));
        // isFilterMediaAndContract keeps the same name as a key that the argument has, unlike the
        // four flags renamed in managerMediaDetailsCall.
        if (isFilterMediaAndContract != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPairs("requestManagerMediaWebApi.isFilterMediaAndContract", isFilterMediaAndContract));

        // Filled only with Accept and Content-Type.
        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        // Stays empty; form parameters are not used.
        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        // Same two JSON media types as elsewhere in this class.
        final String[] localVarAccepts = {
                "application/json",  "text/json"
        };
        // A null choice means no Accept header.
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }

        // Empty since a GET has no body.
        final String[] localVarContentTypes = {

        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        // Stored even when the chosen value is null.
        localVarHeaderParams.put("Content-Type", localVarContentType);

        if(progressListener != null) {
            apiClient.getHttpClient().newBuilder().addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                            .build();
                }
            }).build();
        }

        // No auth names are passed.
        String[] localVarAuthNames = new String[] {  };
        // GET to /sales/managermediasdetails with up to thirteen query pairs, one for each
        // argument that is non-null.
        return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, progressRequestListener);
    }

    /**
     * Asynchronous operation report lookup. The parsed RentatroAtlasInterfacesOperationMediaResult
     * arrives through the callback.
     */
    public Call operationReport(String requestGetOperationContextWebApiSalesMode, String requestGetOperationContextWebApiEquipmentReference, String accessType, String cultureName, String sessionId, String accessMode, String operationId, String servicesStlbUrl, String serverStlbHostname, String serverStlbPort, String operationMediaType, final ApiCallback<RentatroAtlasInterfacesOperationMediaResult> callback) throws ApiException {
        // Listeners stay null without a callback, turning off progress reporting.
        ProgressResponseListener progressListener = null;
        ProgressRequestListener progressRequestListener = null;

        // Listener setup depends on a callback, which both listeners forward to.
        if (callback != null) {
            progressListener = new ProgressResponseListener() {
                @Override
                public void onProgress(long bytesRead, long contentLength, boolean done) {
                    callback.onUploadProgress(bytesRead, contentLength, done);
                }
            };

            progressRequestListener = new ProgressRequestListener() {
                @Override
                public void onProgress(long bytesWritten, long contentLength, boolean done) {
                    callback.onDownloadProgress(bytesWritten, contentLength, done);
                }
            };
        }

        // Throws ApiException here if sales mode or equipment reference is null; the other nine
        // values may all be missing.
        Call call = operationReportCall(requestGetOperationContextWebApiSalesMode, requestGetOperationContextWebApiEquipmentReference, accessType, cultureName, sessionId, accessMode, operationId, servicesStlbUrl, serverStlbHostname, serverStlbPort, operationMediaType, progressListener, progressRequestListener);
        // The TypeToken tells the deserializer to build the operation media result object passed
        // to the callback.
        Type localVarReturnType = new TypeToken<RentatroAtlasInterfacesOperationMediaResult>(){}.getType();
        // The callback receives the result later; this method returns immediately.
        apiClient.executeAsync(call, localVarReturnType, callback);
        // Returned so the caller can cancel the report request.
        return call;
    }

    /**
     * Build call for operationReport
     * @param requestGetOperationContextWebApiSalesMode  (required)
     * @param requestGetOperationContextWebApiEquipmentReference  (required)
     * @param accessType  (optional)
     * @param cultureName  (optional)
     * @param sessionId  (optional)
     * @param accessMode  (optional)
     * @param operationId  (optional)
     * @param servicesStlbUrl  (optional)
     * @param serverStlbHostname  (optional)
     * @param serverStlbPort  (optional)
     * @param operationMediaType  (optional)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public Call buildOperationReportCall(String requestGetOperationContextWebApiSalesMode, String requestGetOperationContextWebApiEquipmentReference, String accessType, String cultureName, String sessionId, String accessMode, String operationId, String servicesStlbUrl, String serverStlbHostname, String serverStlbPort, String operationMediaType, final ProgressResponseListener progressListener, final ProgressRequestListener progressRequestListener) throws ApiException {
        // GET with no body; every argument is sent as a query pair.
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/sales/operationreport";

        // query params
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        // Unused here, since every argument is a single value.
        List<Pair> localVarCollectionQueryParams = new ArrayList<Pair>();
        // Context values go under requestGetOperation.contextWebApi and are added only when
        // non-null.
        if (accessType != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPairs("requestGetOperation.contextWebApi.accessType", accessType));
        if (cultureName != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestGetOperation.contextWebApi.cultureName", cultureName));
        if (sessionId != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestGetOperation.contextWebApi.sessionId", sessionId));
        if (accessMode != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestGetOperation.contextWebApi.accessMode", accessMode));
        // The required values are null-guarded too, because this public builder can be called
        // without operationReportCall's checks.
        if (requestGetOperationContextWebApiSalesMode != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestGetOperation.contextWebApi.salesMode", requestGetOperationContextWebApiSalesMode));
        if (requestGetOperationContextWebApiEquipmentReference != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestGetOperation.contextWebApi.equipmentReference", requestGetOperationContextWebApiEquipmentReference));
        // operationId and the three server location values sit under
        // requestGetOperation.mediaOperationReportInfo.parameters, one level deeper than
        // operationMediaType.
        if (operationId != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestGetOperation.mediaOperationReportInfo.parameters.operationId", operationId));
        // The argument servicesStlbUrl is sent under a key ending in servicesStlbURL; the key's
        // casing is what the server receives.
        if (servicesStlbUrl != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestGetOperation.mediaOperationReportInfo.parameters.servicesStlbURL", servicesStlbUrl));
        if (serverStlbHostname != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestGetOperation.mediaOperationReportInfo.parameters.serverStlbHostname", serverStlbHostname));
        // The port is a String here, so it is passed through as given, with no numeric range
        // check.
        if (serverStlbPort != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestGetOperation.mediaOperationReportInfo.parameters.serverStlbPort", serverStlbPort));
        // operationMediaType sits directly under mediaOperationReportInfo, not under its
        // parameters.
        if (operationMediaType != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestGetOperation.mediaOperationReportInfo.operationMediaType", operationMediaType));

        // Only the Accept and Content-Type entries are added.
        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        // Stays empty for this GET.
        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        // Same two JSON media types as the other endpoints.
        final String[] localVarAccepts = {
                "application/json",  "text/json"
        };
        // A null choice leaves Accept unset.
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }

        // Empty because no body is sent.
        final String[] localVarContentTypes = {

        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        // Stored even if null.
        localVarHeaderParams.put("Content-Type", localVarContentType);

        if(progressListener != null) {
            apiClient.getHttpClient().newBuilder().addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                            .build();
                }
            }).build();
        }

        // No auth names are given.
        String[] localVarAuthNames = new String[] {  };
        // GET to /sales/operationreport with the chosen query pairs.
        return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, progressRequestListener);
    }

    /**
     * Remote Load Operation
     *
     * @param ret Inputs from Web API Client - Call RemoteLoadingOperation in services STLB. (required)
     * @return RentatroAtlasInterfacesRemoteLoadOperationResponse
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public RentatroAtlasInterfacesRemoteLoadOperationResponse remoteLoadOperation(RentatroAtlasInterfacesRemoteLoadOperationRequest ret) throws ApiException {
        // Synchronous path: this returns only after apiClient.execute finishes, and a null request
        // fails earlier with ApiException from remoteLoadOperationCall.
        ApiResponse<RentatroAtlasInterfacesRemoteLoadOperationResponse> resp = remoteLoadOperationWithHttpInfo(ret);
        // Keeps only the deserialized body from the ApiResponse; a caller that needs more than the
        // body should use remoteLoadOperationWithHttpInfo.
        return resp.getData();
    }

    /**
     * Asynchronous version of remoteLoadOperation; it runs the same null check and POST builder,
     * but hands the result to the callback.
     */
    public Call remoteLoadOperationAsync(RentatroAtlasInterfacesRemoteLoadOperationRequest ret, final ApiCallback<RentatroAtlasInterfacesRemoteLoadOperationResponse> callback) throws ApiException {
        // Null listeners mean no progress reporting when there is no callback.
        ProgressResponseListener progressListener = null;
        ProgressRequestListener progressRequestListener = null;

        // Listeners are built only for a real callback, since they call it directly.
        if (callback != null) {
            progressListener = new ProgressResponseListener() {
                @Override
                public void onProgress(long bytesRead, long contentLength, boolean done) {
                    callback.onUploadProgress(bytesRead, contentLength, done);
                }
            };

            progressRequestListener = new ProgressRequestListener() {
                @Override
                public void onProgress(long bytesWritten, long contentLength, boolean done) {
                    callback.onDownloadProgress(bytesWritten, contentLength, done);
                }
            };
        }

        // Throws ApiException right away for a null request, before anything is queued.
        Call call = remoteLoadOperationCall(ret, progressListener, progressRequestListener);
        // Same response type as the synchronous path, so both forms deserialize the body
        // identically.
        Type localVarReturnType = new TypeToken<RentatroAtlasInterfacesRemoteLoadOperationResponse>(){}.getType();
        // The result or error is delivered later to the callback.
        apiClient.executeAsync(call, localVarReturnType, callback);
        // Returned so the caller can cancel the remote load.
        return call;
    }

    /**
     * Build call for remoteLoadOperation
     * @param ret  (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public Call buildRemoteLoadOperationCall(RentatroAtlasInterfacesRemoteLoadOperationRequest ret, final ProgressResponseListener progressListener, final ProgressRequestListener progressRequestListener) throws ApiException {
        // The request model becomes the POST body; its serialization is left to buildCall.
        Object localVarPostBody = ret;

        // create path and map variables
        String localVarPath = "/sales/remoteloadingoperation";

        // query params
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        // No query parameters for this endpoint; both lists stay empty.
        List<Pair> localVarCollectionQueryParams = new ArrayList<Pair>();

        // Gets only Accept and Content-Type.
        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        // Form parameters are unused; the map stays empty.
        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        // Same two JSON media types as the other endpoints.
        final String[] localVarAccepts = {
                "application/json",  "text/json"
        };
        // A null choice means no Accept header.
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }

        // Three body encodings are offered because this endpoint sends a body.
        final String[] localVarContentTypes = {
                "application/json",  "text/json", "application/x-www-form-urlencoded"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        // Stored even when null.
        localVarHeaderParams.put("Content-Type", localVarContentType);

        if(progressListener != null) {
            apiClient.getHttpClient().newBuilder().addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                            .build();
                }
            }).build();
        }

        // No auth names are passed.
        String[] localVarAuthNames = new String[] {  };

        // Logs the relative path under the tag "debug NFC" before buildCall runs, so the entry
        // appears even if building the call throws.
        LogUtils.log("debug NFC", "Call to : " + localVarPath);
        // POST to /sales/remoteloadingoperation with the request model as body.
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, progressRequestListener);
    }

    /**
     * Remote Load Operation
     *
     * @param ret Inputs from Web API Client - Call RemoteLoadingOperation in services STLB. (required)
     * @return ApiResponse&lt;RentatroAtlasInterfacesRemoteLoadOperationResponse&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<RentatroAtlasInterfacesRemoteLoadOperationResponse> remoteLoadOperationWithHttpInfo(RentatroAtlasInterfacesRemoteLoadOperationRequest ret) throws ApiException {
        // Null listeners because the blocking path reports no progress; the null check on ret
        // still runs.
        Call call = remoteLoadOperationCall(ret, null, null);
        // The same TypeToken as the async form, so both paths read the response into the same
        // model.
        Type localVarReturnType = new TypeToken<RentatroAtlasInterfacesRemoteLoadOperationResponse>(){}.getType();
        // Returns the full ApiResponse built by apiClient.execute; failures from execute surface
        // as ApiException.
        return apiClient.execute(call, localVarReturnType);
    }

    /**
     * Async entry for saleable items: checks six required values, builds a GET and delivers a list
     * of items through the callback.
     */
    public Call saleableItems(String requestSaleableItemsContextWebApiSalesMode, String requestSaleableItemsContextWebApiEquipmentReference, String requestSaleableItemsMediaSerialNumber, Integer requestSaleableItemsMediaUnicityId, String requestSaleableItemsMediaType, List<String> requestSaleableItemsProductTypes, String accessType, String cultureName, String sessionId, String accessMode, Long networkId, final ApiCallback<List<RentatroAtlasInterfacesItemWebApi>> callback) throws ApiException {
        // Left null when no callback is given, turning off progress reporting.
        ProgressResponseListener progressListener = null;
        ProgressRequestListener progressRequestListener = null;

        // Listeners exist only for a real callback, since they forward to it.
        if (callback != null) {
            progressListener = new ProgressResponseListener() {
                @Override
                public void onProgress(long bytesRead, long contentLength, boolean done) {
                    callback.onUploadProgress(bytesRead, contentLength, done);
                }
            };

            progressRequestListener = new ProgressRequestListener() {
                @Override
                public void onProgress(long bytesWritten, long contentLength, boolean done) {
                    callback.onDownloadProgress(bytesWritten, contentLength, done);
                }
            };
        }

        // Any of the six required values being null throws ApiException here, before the call is
        // queued.
        Call call = saleableItemsCall(requestSaleableItemsContextWebApiSalesMode, requestSaleableItemsContextWebApiEquipmentReference, requestSaleableItemsMediaSerialNumber, requestSaleableItemsMediaUnicityId, requestSaleableItemsMediaType, requestSaleableItemsProductTypes, accessType, cultureName, sessionId, accessMode, networkId, progressListener, progressRequestListener);
        // The response is read as a list of RentatroAtlasInterfacesItemWebApi. The type must match
        // the callback's element type.
        Type localVarReturnType = new TypeToken<List<RentatroAtlasInterfacesItemWebApi>>(){}.getType();
        // The parsed list or the failure reaches the callback later; this method does not wait.
        apiClient.executeAsync(call, localVarReturnType, callback);
        // Returned so the caller can cancel the lookup.
        return call;
    }

    /**
     * Build call for salesWebApiSaleableitems
     * @param requestSaleableItemsContextWebApiSalesMode  (required)
     * @param requestSaleableItemsContextWebApiEquipmentReference  (required)
     * @param requestSaleableItemsMediaSerialNumber  (required)
     * @param requestSaleableItemsMediaUnicityId  (required)
     * @param requestSaleableItemsMediaType  (required)
     * @param requestSaleableItemsProductTypes  (required)
     * @param accessType  (optional)
     * @param cultureName  (optional)
     * @param sessionId  (optional)
     * @param accessMode  (optional)
     * @param networkId  (optional)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public Call buildSaleableItemsCall(String requestSaleableItemsContextWebApiSalesMode, String requestSaleableItemsContextWebApiEquipmentReference, String requestSaleableItemsMediaSerialNumber, Integer requestSaleableItemsMediaUnicityId, String requestSaleableItemsMediaType, List<String> requestSaleableItemsProductTypes, String accessType, String cultureName, String sessionId, String accessMode, Long networkId, final ProgressResponseListener progressListener, final ProgressRequestListener progressRequestListener) throws ApiException {
        // GET with no body; scalar values go to the plain query list and the product types to the
        // collection list.
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/sales/saleableitems";

        // query params
        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        // This is the only build method that fills the collection list; it carries the product
        // types.
        List<Pair> localVarCollectionQueryParams = new ArrayList<Pair>();
        // Optional context values are added only when non-null.
        if (accessType != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPairs("requestSaleableItems.contextWebApi.accessType", accessType));
        if (cultureName != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestSaleableItems.contextWebApi.cultureName", cultureName));
        if (sessionId != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestSaleableItems.contextWebApi.sessionId", sessionId));
        if (accessMode != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestSaleableItems.contextWebApi.accessMode", accessMode));
        // The required values are guarded again because the public builder can be called without
        // saleableItemsCall's checks.
        if (requestSaleableItemsContextWebApiSalesMode != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestSaleableItems.contextWebApi.salesMode", requestSaleableItemsContextWebApiSalesMode));
        if (requestSaleableItemsContextWebApiEquipmentReference != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestSaleableItems.contextWebApi.equipmentReference", requestSaleableItemsContextWebApiEquipmentReference));
        if (requestSaleableItemsMediaSerialNumber != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestSaleableItems.mediaSerialNumber", requestSaleableItemsMediaSerialNumber));
        // The unicity id is sent under requestSaleableItems.mediaUnicity, without an Id suffix.
        if (requestSaleableItemsMediaUnicityId != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPairs("requestSaleableItems.mediaUnicity", requestSaleableItemsMediaUnicityId));
        if (requestSaleableItemsMediaType != null)
            localVarQueryParams.addAll(apiClient.parameterToPairs("requestSaleableItems.mediaType", requestSaleableItemsMediaType));
        // Product types use the "multi" format, which in OpenAPI's convention repeats the key once
        // per element: ["A", "B"] becomes one productTypes pair for A and another for B.
        if (requestSaleableItemsProductTypes != null)
            localVarCollectionQueryParams.addAll(apiClient.parameterToPairsCollection("multi", "requestSaleableItems.productTypes", requestSaleableItemsProductTypes));
        // networkId is optional and, being a Long, may be 0 or negative; only null leaves it out.
        if (networkId != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPairs("requestSaleableItems.networkId", networkId));

        // Gets only Accept and Content-Type.
        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        // Form parameters are not used; the map stays empty.
        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        // Same two JSON media types as the other endpoints.
        final String[] localVarAccepts = {
                "application/json",  "text/json"
        };
        // A null choice leaves Accept unset.
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }

        // Empty because a GET sends no body.
        final String[] localVarContentTypes = {

        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        // Put even when the chosen value is null.
        localVarHeaderParams.put("Content-Type", localVarContentType);

        if(progressListener != null) {
            apiClient.getHttpClient().newBuilder().addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                            .build();
                }
            }).build();
        }

        // No auth names are passed for this endpoint.
        String[] localVarAuthNames = new String[] {  };
        // GET to /sales/saleableitems, handing both the scalar and the collection query lists to
        // buildCall.
        return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, progressRequestListener);
    }

}
