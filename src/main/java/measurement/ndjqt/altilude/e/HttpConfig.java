package measurement.ndjqt.altilude.e;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import m.f.b.b;
import m.f.i.p;

import okhttp3.OkHttpClient;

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
		
		// Connect, read and write timeouts are all 10 seconds.
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
			.cookieJar(new m.f.e.a(cookieDir))
			.connectTimeout(10, TimeUnit.SECONDS) //链接超时
			.readTimeout(10, TimeUnit.SECONDS) //读取超时
			.writeTimeout(10, TimeUnit.SECONDS); //写入超时
		
		p.m(builder.build());
		
		p.p(true, true);
		//设置全局缓存
		m.e_2.h(new File(context.getExternalCacheDir(), "RxHttpCache"), 100000,
			b.REQUEST_NETWORK_FAILED_READ_CACHE);
		m.e_2.j("time");
		
	}
	
}
