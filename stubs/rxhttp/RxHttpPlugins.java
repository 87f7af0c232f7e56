// Stand-in for RxHttp's global cache settings: keeps answer bodies in one file per request key under a directory.
package rxhttp;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {

    private static File dir;
    private static long maxSize;
    private static CacheMode mode = CacheMode.ONLY_NETWORK;
    private static final Set<String> ignoredKeys = new HashSet<>();

    public static void setCache(File cacheDir, long cacheMaxSize, CacheMode cacheMode) {
        dir = cacheDir;
        maxSize = cacheMaxSize;
        mode = cacheMode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        ignoredKeys.addAll(Arrays.asList(keys));
    }

    /** File name for a request: a hash of the url and its parameters, less the ignored ones. */
    public static String key(String url, Map<String, ?> params) {
        StringBuilder text = new StringBuilder(url);
        for (Map.Entry<String, ?> entry : new TreeMap<>(params).entrySet()) {
            if (!ignoredKeys.contains(entry.getKey())) {
                text.append('&').append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return ByteString.encodeUtf8(text.toString()).md5().hex();
    }

    /** The stored body for the key, or null when there is none or the mode doesn't read the cache. */
    public static synchronized String read(String key) {
        File file = dir == null || mode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE ? null : new File(dir, key);
        if (file == null || !file.isFile()) {
            return null;
        }
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readUtf8();
        } catch (IOException e) {
            return null;
        }
    }

    /** Stores the body under the key, then drops the oldest files while the directory is over maxSize. */
    public static synchronized void write(String key, String body) {
        if (dir == null || mode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return;
        }
        dir.mkdirs();
        try (BufferedSink sink = Okio.buffer(Okio.sink(new File(dir, key)))) {
            sink.writeUtf8(body);
        } catch (IOException e) {
            Log.w("RxHttp", "cache write failed", e);
            return;
        }
        File[] files = dir.listFiles();
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, (x, y) -> Long.compare(x.lastModified(), y.lastModified()));
        for (int i = 0; i < files.length && total > maxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
