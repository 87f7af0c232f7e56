/*
 * Wraps TTAdSdk setup: buildConfig assembles the SDK configuration, init starts the SDK once per
 * process using the static sdkInitialized flag, and the personalised-ads switch is kept in the
 * ADNotice preferences file. The starting config and setAdNoticeOpen both pass that switch through
 * buildPersonalAdsData, so the SDK gets the stored choice at start and each later change.
 */
package measurement.ndjqt.altilude.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import measurement.ndjqt.altilude.App;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager2 {
	/**
	 * Set as soon as TTAdSdk.init has been called, not when its callback reports success, so a
	 * later initAds call skips init and gets success() at once.
	 */
	private static boolean sdkInitialized;
	
	private static TTAdConfig buildConfig() {
		// The branch taken when adMode is not 2 also calls directDownloadNetworkType(); otherwise
		// the two builders set the same options, and supportMultiProcess(false) applies to both.
		return (AdConfig.adMode == 2 ?
				new TTAdConfig
						.Builder()
						.appId(AdConfig.getAdVersion())
						.data(buildPersonalAdsData(isAdNoticeOpen()))
						.useTextureView(true)
						.debug(false)
						.allowShowNotify(true)
				:
				new TTAdConfig
						.Builder()
						.appId(AdConfig.getAdVersion())
						.directDownloadNetworkType()
						.data(buildPersonalAdsData(isAdNoticeOpen()))
						.useTextureView(true)
						.allowShowNotify(true)
						.debug(false)
		)
			.supportMultiProcess(false)
			.build();
	}
	
	private static void init(TTAdSdk.InitCallback initCallback) {
		if (!sdkInitialized) {
			TTAdSdk.init(App.getContext(), buildConfig(), initCallback);
			sdkInitialized = true;
		} else {
			if (initCallback != null)
				initCallback.success();
		}
	}
	
	public static TTAdManager getAdManager() {
		return TTAdSdk.getAdManager();
	}
	
	/**
	 * 构建个性化广告开关的设置数据，出错时返回空字符串
	 */
	private static String buildPersonalAdsData(boolean isOpen) {
		try {
			JSONArray personal_ads = new JSONArray();
			JSONObject item = new JSONObject();
			item.put("name", "personal_ads_type");
			item.put("value", isOpen ? "1" : "0");//0 off 1 on
			personal_ads.put(item);
			return personal_ads.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	//默认是开的
	public static boolean isAdNoticeOpen() {
		SharedPreferences pref = App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE);
		return pref.getBoolean("isOpen", true);
	}
	
	/**
	 * 一次性初始化SDK
	 */
	public static void initAds(TTAdSdk.InitCallback initCallback) {
		init(initCallback);
	}
	
	public static void setAdNoticeOpen(boolean open) {
		SharedPreferences pref = App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE);
		pref.edit().putBoolean("isOpen", open).apply();
		//通知SDK，个性化广告设置已改变
		TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(buildPersonalAdsData(open)).build());
	}
}
