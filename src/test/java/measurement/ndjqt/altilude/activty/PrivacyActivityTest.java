/*
 * Checks where PrivacyActivity gets the page its WebView shows. For type 0 it shows the policy
 * text from the server, and it uses the bundled asset pages when the server cannot be reached or
 * for type 1. open launches the activity with the type extra and waits until the WebView has
 * received either HTML data or a URL, then returns the WebView's shadow so the test can inspect
 * it.
 */
package measurement.ndjqt.altilude.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import measurement.ndjqt.altilude.Driver;
import measurement.ndjqt.altilude.R;
import measurement.ndjqt.altilude.entity.ApiConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Driver.useStandInServer();
    }

    private ShadowWebView open(int type) throws InterruptedException {
        PrivacyActivity activity = Driver.launch(PrivacyActivity.class,
                new Intent(app, PrivacyActivity.class).putExtra("type", type));
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));
        // Either way of loading ends the wait, so the same helper serves both the server case and
        // the asset case.
        Driver.await(0, () -> web.getLastLoadDataWithBaseURL() != null || web.getLastLoadedUrl() != null);
        return web;
    }

    @Test
    public void policyComesFromTheServerAsText() throws Exception {
        ShadowWebView web = open(0);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("隐私政策"));
        // The text from the server must reach the WebView without paragraph tags.
        assertTrue(!web.getLastLoadDataWithBaseURL().data.contains("<p>"));

        // Calling the client's onPageFinished must run textModify with the app's name as its
        // argument.
        web.getWebViewClient().onPageFinished(null, "about:blank");
        assertEquals("textModify('海拔测量仪')", web.getLastEvaluatedJavascript());
    }

    @Test
    public void bundledPagesWhenTheServerFailsAndForTheAgreement() throws Exception {
        ApiConfig.baseUrl = "http://127.0.0.1:9/m/";
        // With no server reachable, type 0 falls back to the bundled policy page; type 1 loads the
        // bundled agreement page.
        assertEquals("file:///android_asset/privacy_policy.html", open(0).getLastLoadedUrl());
        assertEquals("file:///android_asset/user_agreement.html", open(1).getLastLoadedUrl());
    }
}
