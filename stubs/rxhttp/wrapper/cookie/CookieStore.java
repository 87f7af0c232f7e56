// Stand-in for RxHttp's cookie jar: keeps cookies per host in memory and the lasting ones in a file per host.
package rxhttp.wrapper.cookie;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Keeps cookies per host in a map filled lazily from a file named after the host in dir. Each
 * saved cookie replaces any stored one with the same name, domain and path, expired cookies are
 * dropped, and the host's file is rewritten with only the persistent cookies. loadForRequest
 * prunes expired cookies and returns those matching the url.
 */
public class CookieStore implements CookieJar {

    private final File dir;
    private final Map<String, List<Cookie>> byHost = new HashMap<>();

    public CookieStore(File dir) {
        this.dir = dir;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> stored = cookiesOf(url.host());
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = stored.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            stored.add(cookie);
        }
        dropExpired(stored);
        save(url.host(), stored);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> stored = cookiesOf(url.host());
        if (dropExpired(stored)) {
            save(url.host(), stored);
        }
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : stored) {
            if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    private List<Cookie> cookiesOf(String host) {
        List<Cookie> stored = byHost.get(host);
        if (stored == null) {
            stored = new ArrayList<>();
            File file = new File(dir, host);
            if (file.isFile()) {
                HttpUrl origin = new HttpUrl.Builder().scheme("http").host(host).build();
                try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                    String line;
                    while ((line = source.readUtf8Line()) != null) {
                        Cookie cookie = Cookie.parse(origin, line);
                        if (cookie != null) {
                            stored.add(cookie);
                        }
                    }
                } catch (IOException e) {
                    Log.w("RxHttp", "cookie read failed", e);
                }
            }
            byHost.put(host, stored);
        }
        return stored;
    }

    private static boolean dropExpired(List<Cookie> cookies) {
        long now = System.currentTimeMillis();
        boolean dropped = false;
        Iterator<Cookie> it = cookies.iterator();
        while (it.hasNext()) {
            if (it.next().expiresAt() <= now) {
                it.remove();
                dropped = true;
            }
        }
        return dropped;
    }

    /** Session cookies stay in memory only. */
    private void save(String host, List<Cookie> cookies) {
        dir.mkdirs();
        try (BufferedSink sink = Okio.buffer(Okio.sink(new File(dir, host)))) {
            for (Cookie cookie : cookies) {
                if (cookie.persistent()) {
                    sink.writeUtf8(cookie.toString()).writeUtf8("\n");
                }
            }
        } catch (IOException e) {
            Log.w("RxHttp", "cookie write failed", e);
        }
    }
}
