// Stand-in for RxHttp's form POST request: collects form parameters and posts them to the url.
package m.f.i;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class p extends r {

    private p(String url) {
        super(url);
    }

    /** A url without a scheme is joined to ApiConfig.baseUrl when the request runs. */
    public static p n(String url) {
        return new p(url);
    }

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Logs requests and answers to android.util.Log when debugLog is on; the second flag is not used. */
    public static void p(boolean debugLog, boolean unused) {
        debug = debugLog;
    }

    public p d(String key, Object value) {
        params.put(key, value);
        return this;
    }

    @Override
    Request build(String fullUrl) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return new Request.Builder().url(fullUrl).post(form.build()).build();
    }
}
