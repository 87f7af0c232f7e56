// Stand-in for RxHttp's request base: runs the request on the shared OkHttp client and parses the body with Gson.
package m.f.i;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import m.e_2;
import measurement.ndjqt.altilude.entity.ApiConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class r {

    static final String TAG = "RxHttp";
    static OkHttpClient client = new OkHttpClient();
    static boolean debug;
    private static final Gson gson = new Gson();

    final String url;
    final Map<String, Object> params = new LinkedHashMap<>();

    r(String url) {
        this.url = url;
    }

    abstract Request build(String fullUrl);

    public <T> Observable<T> b(Class<T> type) {
        return Observable.fromCallable(() -> gson.fromJson(fetch(), type)).subscribeOn(Schedulers.io());
    }

    private String fetch() throws IOException {
        String fullUrl = url.contains("://") ? url : ApiConfig.baseUrl + url;
        String key = e_2.key(fullUrl, params);
        String body;
        try {
            body = call(build(fullUrl));
        } catch (IOException e) {
            String cached = e_2.read(key);
            if (cached == null) {
                throw e;
            }
            if (debug) {
                Log.d(TAG, "answered from cache after: " + e);
            }
            return cached;
        }
        e_2.write(key, body);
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
