/*
 * Configures the shared RxHttp client from an Application. It builds an OkHttp client that
 * persists cookies under the external cache directory and uses 10-second connect, read and write
 * timeouts, and sets a global cache that falls back to stored responses when the network request
 * fails.
 */
package measurement.ndjqt.altilude.e;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpConfig {
	
	static {
		new OkHttpClient.Builder().build();
	}
	
	/**
	 * 初始化一些配置
	 */
	public static void init(Application context) {
		
		//Cookie持久化
		File cookieDir = new File(context.getExternalCacheDir(), "RxHttpCookie");
		
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
			.cookieJar(new CookieStore(cookieDir))
			.connectTimeout(10, TimeUnit.SECONDS) //链接超时
			.readTimeout(10, TimeUnit.SECONDS) //读取超时
			.writeTimeout(10, TimeUnit.SECONDS); //写入超时
		
		RxHttp.init(builder.build());
		
		RxHttp.setDebug(true, true);
		//设置全局缓存
		RxHttpPlugins.setCache(new File(context.getExternalCacheDir(), "RxHttpCache"), 100000,
			CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
		// Requests that differ only in their time parameter map to the same cache entry.
		RxHttpPlugins.setExcludeCacheKeys("time");
		
	}
	
}
