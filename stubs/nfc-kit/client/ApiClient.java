// Stand-in for the NFC ticketing kit's REST client runtime (outside code, not in the tree): builds the
// OkHttp calls of the kit's APIs and reads their JSON replies with Gson.
package client;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rentatro.ticketingnfcandroidsdk.client.ApiException;

public class ApiClient {
    private String basePath = "";
    private String host;
    private String sessionId;
    private String password;
    private final OkHttpClient httpClient = new OkHttpClient();
    private final Gson json = new Gson();

    public ApiClient basePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Here only the first type is sent, while the kit's client picks application/json when any
     * listed type is JSON and otherwise joins all types with commas.
     */
    public String selectHeaderAccept(String[] accepts) {
        return accepts.length == 0 ? null : accepts[0];
    }

    public String selectHeaderContentType(String[] contentTypes) {
        return contentTypes.length == 0 ? "application/json" : contentTypes[0];
    }

    public List<Pair> parameterToPairs(String name, Object value) {
        if (name == null || value == null) return Collections.emptyList();
        return Collections.singletonList(new Pair(name, String.valueOf(value)));
    }

    /** Only the "multi" format is used: the key is repeated for each value. */
    public List<Pair> parameterToPairsCollection(String collectionFormat, String name, Collection value) {
        // collectionFormat is ignored, so every format repeats the key, while the kit's client
        // joins csv, ssv, tsv and pipes values into one pair.
        List<Pair> pairs = new ArrayList<Pair>();
        for (Object item : value) pairs.add(new Pair(name, String.valueOf(item)));
        return pairs;
    }

    public Call buildCall(String path, String method, List<Pair> queryParams, List<Pair> collectionQueryParams,
            Object body, Map<String, String> headerParams, Map<String, Object> formParams, String[] authNames,
            ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        HttpUrl parsed = HttpUrl.parse(basePath + path);
        if (parsed == null) throw new ApiException("Invalid URL: " + basePath + path);
        HttpUrl.Builder url = parsed.newBuilder();
        for (Pair pair : queryParams) url.addQueryParameter(pair.getName(), pair.getValue());
        for (Pair pair : collectionQueryParams) url.addQueryParameter(pair.getName(), pair.getValue());
        Request.Builder request = new Request.Builder().url(url.build());
        for (Map.Entry<String, String> header : headerParams.entrySet()) request.header(header.getKey(), header.getValue());
        // A null body stays null here for every method, which OkHttp refuses for POST, PUT and
        // PATCH, while the kit's client sends an empty body instead.
        RequestBody requestBody = body == null ? null
                : RequestBody.create(MediaType.parse(headerParams.get("Content-Type")), json.toJson(body));
        return httpClient.newCall(request.method(method, requestBody).build());
    }

    public <T> ApiResponse<T> execute(Call call, Type returnType) throws ApiException {
        try {
            Response response = call.execute();
            return new ApiResponse<T>(response.code(), response.headers().toMultimap(), this.<T>handleResponse(response, returnType));
        } catch (IOException e) {
            throw new ApiException(e);
        }
    }

    public <T> void executeAsync(Call call, final Type returnType, final ApiCallback<T> callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(new ApiException(e), 0, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result;
                try {
                    result = handleResponse(response, returnType);
                } catch (ApiException e) {
                    callback.onFailure(e, response.code(), response.headers().toMultimap());
                    return;
                }
                callback.onSuccess(result, response.code(), response.headers().toMultimap());
            }
        });
    }

    /** 2xx: the body read as returnType (a String reply is the raw body); otherwise an ApiException with the body. */
    @SuppressWarnings("unchecked")
    private <T> T handleResponse(Response response, Type returnType) throws ApiException {
        String body;
        try {
            body = response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            throw new ApiException(e);
        }
        if (!response.isSuccessful()) {
            throw new ApiException(response.code(), response.headers().toMultimap(), body);
        }
        if (body == null || body.isEmpty()) return null;
        // Unlike the kit's client, this stub never checks the reply's Content-Type.
        if (String.class.equals(returnType)) return (T) body;
        return json.fromJson(body, returnType);
    }
}
