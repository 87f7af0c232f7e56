/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * that start puts in the Intent. For the privacy policy on any channel but vivo, it fetches text
 * from the server and falls back to a bundled asset when the reply is unusable or the request
 * fails. On vivo, and for the user agreement, bundled assets load directly. After each page
 * finishes loading, JavaScript calls fill in the company and app names, plus a notice on the vivo
 * channel.
 */
package measurement.ndjqt.altilude.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.observers.DefaultObserver;

import measurement.ndjqt.altilude.R;
import measurement.ndjqt.altilude.base.BaseActivity;
import measurement.ndjqt.altilude.entity.PolicyModel;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private void loadPrivacyPolicy() {
        // Shows a loading dialog for the request; onNext, onComplete and onError each dismiss it.
        showLoadingDialog("加载中...");
        RxHttpFormParam request = RxHttp.postForm("api/getPolicy");
        request.add("umengid", "measurement.ndjqt.altilude");
        request.asClass(PolicyModel.class).as(RxLife.asOnMain(this))
                .subscribe(new DefaultObserver<PolicyModel>() {
                    @Override
                    public void onNext(PolicyModel policyModel) {
                        dismissDialog();
                        // Server text is used only with code 200, a non-null obj and non-empty
                        // privContent; anything else loads the bundled privacy asset.
                        if (policyModel.code == 200 && policyModel.obj != null && !TextUtils.isEmpty(policyModel.obj.privContent)) {
                            // fromHtml followed by toString turns the HTML into plain text,
                            // dropping its tags, before it is loaded as text/html with no base
                            // URL.
                            String policyText = Html.fromHtml(policyModel.obj.privContent).toString();
                            webView.loadDataWithBaseURL(null, policyText, "text/html", "UTF-8", null);
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }
                });
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * type 0 opens the privacy policy, and any other value opens the user agreement.
     */
    public static void start(Context context, int type){
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initViews() {
        // A missing extra defaults to 0, the privacy policy.
        int type = getIntent().getIntExtra("type", 0); // 0隐私协议  1用户协议

        // JavaScript must be enabled for the evaluateJavascript calls made in onPageFinished.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 设置公司名
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname)  + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // JS 方法调用结果
                    }
                });
                // 设置应用名称
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // JS 方法调用结果
                    }
                });


                // Only the vivo channel adds the notice text to the page.
                if ("vivo".equals(getString(R.string.channel))){
                    webView.evaluateJavascript("setNotice('为向您提供更便携、更准确的信息展示、搜索及推送服务，我们会根据您的设备信息和您的浏览使用信息，提取您的偏好特征，并基于特征标签产出间接人群画像，用于展示、推送信息和可能的商业广告。穿山甲有可能会启用定向推送向用户推送广告，用户可以在我的-个性化推荐-关闭个性化推荐。')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            // JS 方法调用结果
                        }
                    });
                }
            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            // On vivo, the privacy policy is always the bundled asset, never the server copy.
            if (!"vivo".equals(getString(R.string.channel))) {
                // 发起网络请求获取隐私政策
                loadPrivacyPolicy();
            }else {
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
    }
}
