/*
 * Shows one article from a DataModel passed in the intent: start puts the model under "model", and
 * initViews reads it back, sets the title and passes the content HTML to loadArticle. loadArticle
 * parses and rewrites the HTML on a background thread, then posts to the top bar so the loading
 * dialog is closed and the web view is loaded on the main thread.
 */
package measurement.ndjqt.altilude.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import measurement.ndjqt.altilude.R;
import measurement.ndjqt.altilude.ad.AdActivity;
import measurement.ndjqt.altilude.entity.DataModel;
import measurement.ndjqt.altilude.view.ProgressWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * Parsing runs on a plain background thread, and the loading dialog stays up until the posted
     * runnable dismisses it.
     */
    private void loadArticle(String data) {
        showLoadingDialog("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                Document doc = Jsoup.parse(data);
                Elements articles = doc.getElementsByClass("single-content");
                Elements imgs = doc.getElementsByTag("img");
                // Each image loses its inline style and gets full width with auto height, so it
                // fits the screen width.
                for (Element img : imgs) {
                    img.removeAttr("style");
                    img.attr("width", "100%").attr("height", "auto");
                }
                Elements as = doc.getElementsByTag("a");
                // Links lose their href, so tapping them goes nowhere.
                for (Element a : as) {
                    a.removeAttr("href");
                }
                Elements replies = doc.getElementsByClass("reply-read");
                // remove() detaches every matched reply block; when nothing matches it does
                // nothing.
                if (replies != null) replies.remove();
                String html = doc.html();

                // View.post runs the runnable on the main thread, which the dialog and the WebView
                // both need.
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // With a null base URL, relative links and image paths in the HTML have no
                        // site to resolve against.
                        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();
    }

    public static void start(Context context, DataModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        // The model goes in as a serializable extra, and initViews reads it back with
        // getSerializableExtra.
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initViews() {

        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Expects the DataModel that start put under "model". If the extra is missing, model is
        // null and the next line throws.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);
        loadArticle(model.content);
    }
}
