/*
 * Four entry points build OkHttp requests: a GET with query parameters, a form POST and two
 * multipart POSTs. Each one goes to send, which enqueues it on one shared client, reads the body
 * off the main thread and posts deliver to the main looper. deliver turns the body into a
 * JSONObject and lets ResultHandler decide which listener method gets it. The HTTP status code is
 * not checked.
 */
package com.fenroza.sobelaltawfeer.NetworkManager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fenroza.sobelaltawfeer.Helpers.ResultHandler;
import com.fenroza.sobelaltawfeer.Models.Images;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls the shop's HTTP API and hands each answer back on the main thread: an answer whose
 * status is true to onObjectReady, anything else (with its body) or a network error to onFailed.
 */
public class ApiManager {

    /**
     * Static, so every ApiManager shares one client along with its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType IMAGE = MediaType.parse("image/*");
    /**
     * Used only to pass to ResultHandler when judging an answer.
     */
    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ApiManager(Activity activity) {
        this.activity = activity;
    }

    public interface MyCustomObjectListener {
        void onObjectReady(JSONObject jsonObject);

        void onFailed(String response);
    }

    /**
     * Entries with a null value are skipped and the rest go through String.valueOf, so {"page": 2,
     * "q": null} adds only page=2. A null map sends the bare URL. HttpUrl.get throws
     * IllegalArgumentException for a malformed URL.
     */
    public void makeCallGet(String url, Map<String, ?> params, MyCustomObjectListener listener) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        send(new Request.Builder().url(builder.build()).build(), listener);
    }

    /**
     * Unlike makeCallGet, params must not be null. Null values are skipped, so {"id_user": "7",
     * "x": null} posts id_user=7 as a url-encoded form.
     */
    public void makeCallPost(String url, Map<String, Object> params, MyCustomObjectListener listener) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        send(new Request.Builder().url(url).post(body.build()).build(), listener);
    }

    /**
     * A multipart post: a File value goes as a file part, any other value as a text part.
     */
    public void makeCallUpload(String url, Map<String, ?> params, MyCustomObjectListener listener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addParts(body, params);
        send(new Request.Builder().url(url).post(body.build()).build(), listener);
    }

    /**
     * A multipart post of the params with each image's file under its parameter name.
     */
    public void callServerFile(String url, List<Images> images, HashMap<String, String> params,
                               HashMap<String, String> headers, MyCustomObjectListener listener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addParts(body, params);
        // images must not be null, and each image needs a file and a parameter name. Images that
        // share a name become repeated parts.
        for (Images image : images) {
            body.addFormDataPart(image.getParameterName(), image.getImgFile().getName(),
                    RequestBody.create(IMAGE, image.getImgFile()));
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
        }
        send(request.build(), listener);
    }

    /**
     * A null map adds no parts. If no part is added at all, MultipartBody.Builder.build throws
     * IllegalStateException, so makeCallUpload needs at least one non-null value.
     */
    private void addParts(MultipartBody.Builder body, Map<String, ?> params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                File file = (File) value;
                body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(IMAGE, file));
            } else if (value != null) {
                body.addFormDataPart(entry.getKey(), String.valueOf(value));
            }
        }
    }

    private void send(Request request, final MyCustomObjectListener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The listener gets the exception's class and message, not a server body.
                mainHandler.post(() -> listener.onFailed(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread because string() blocks. The response
                // is closed before the text is handed to the main thread.
                final String body = response.body().string();
                response.close();
                mainHandler.post(() -> deliver(body, listener));
            }
        });
    }

    private void deliver(String body, MyCustomObjectListener listener) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(body);
        } catch (JSONException e) {
            // A body that is not a JSON object, such as an HTML error page, goes to onFailed
            // unchanged.
            listener.onFailed(body);
            return;
        }
        if (new ResultHandler().validateHandlerResult(activity, jsonObject)) {
            listener.onObjectReady(jsonObject);
        } else {
            listener.onFailed(body);
        }
    }
}
