// Stand-in for RxHttp's entry class and request base: runs the request on the shared OkHttp client and parses the body with Gson.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import measurement.ndjqt.altilude.entity.ApiConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public abstract class RxHttp {

    static final String TAG = "RxHttp";
    static OkHttpClient client = new OkHttpClient();
    static boolean debug;
    private static final Gson gson = new Gson();

    final String url;
    final Map<String, Object> params = new LinkedHashMap<>();

    RxHttp(String url) {
        this.url = url;
    }

    /** A url without a scheme is joined to ApiConfig.baseUrl when the request runs. */
    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Logs requests and answers to android.util.Log when debugLog is on; the second flag is not used. */
    public static void setDebug(boolean debugLog, boolean unused) {
        debug = debugLog;
    }

    abstract Request build(String fullUrl);

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> gson.fromJson(fetch(), type)).subscribeOn(Schedulers.io());
    }

    private String fetch() throws IOException {
        String fullUrl = url.contains("://") ? url : ApiConfig.baseUrl + url;
        String key = RxHttpPlugins.key(fullUrl, params);
        String body;
        try {
            body = call(build(fullUrl));
        } catch (IOException e) {
            String cached = RxHttpPlugins.read(key);
            if (cached == null) {
                throw e;
            }
            if (debug) {
                Log.d(TAG, "answered from cache after: " + e);
            }
            return cached;
        }
        RxHttpPlugins.write(key, body);
        return body;
    }

    private String call(Request request) throws IOException {
        if (debug) {
            Log.d(TAG, request.method() + " " + request.url() + " " + params);
        }
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            if (debug) {
                Log.d(TAG, response.code() + " " + request.url() + " " + body);
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + request.url());
            }
            return body;
        }
    }
}
