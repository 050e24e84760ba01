/*
 * Shows a web page in a WebView under a title bar, on a screen opened through a route path.
 * onCreate sets the layout, reads the title and URL from the launching Intent, configures the
 * WebView, and then sets up the title bar and loads the URL, so both values must be read before
 * setupTitleBar runs. The WebViewClient and WebChromeClient callbacks share one progress bar.
 * Links that do not start with "http" are handed to other apps as ACTION_VIEW intents. Page
 * scripts can close the screen through a JavaScript object named appActivity.
 */
package com.live.pusa.peri.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.base.PeriBaseActivity;
import com.lorsalin.pusa.base.diy.PeriTitleBar;

import app.update.check.util.ActivityTracker;
import app.generated.util.CommonUtils;
import app.generated.ViewIds;
import app.update.model.CheckEntity;
import app.update.check.CheckManager;
import app.update.check.rule.DefaultCheckRule;
import app.update.check.rule.DisabledCheckRule;

import java.util.HashMap;

// 这是一个 WebView 页面
@Route(path = "/Web/ActivityUrl_Web")
public final class PeriWebViewAct extends PeriBaseActivity {

    /**
     * Text for the title bar center, read from the Intent extra "MainActivity_Title"; it is null
     * when that extra is absent.
     */
    public String title;
    /**
     * URL the WebView loads; it is passed through String.valueOf, so a null value is loaded as the
     * text "null".
     */
    public String pageUrl;
    /**
     * Changed only through setPageState; setupTitleBar compares it with 10.
     */
    public Integer pageState = 0;
    /**
     * Raw map from view id to View, created on first use by findCachedView.
     */
    public HashMap viewCache;

    /**
     * Calls findViewById only when no non-null view is stored for the id, and reuses the stored
     * view afterwards; a null result is stored but searched again on the next call, since get
     * returns null. It finds nothing before setContentView has run.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the setup steps below look up any views.
        setContentView(R.layout.dl);

        // Runs first so that title and pageUrl are set before setupTitleBar uses them.
        readIntentExtras();
        setupWebView();
        setupTitleBar();

    }

    public final void readIntentExtras() {
        title = getIntent().getStringExtra("MainActivity_Title");
        pageUrl = getIntent().getStringExtra("MainActivity_UserId");
    }


    public final void checkUpdate() {
        setPageState(2);
        new DisabledCheckRule().check("1");
        new DefaultCheckRule().run();
        CheckManager.getInstance().getPolicy().evaluate();
        CheckEntity checkEntity = CheckManager.newInstance().getEntity();
        checkEntity.process();
        throw null;
    }

    /**
     * Applies settings, clients, the script bridge and cookie rules to the cached WebView; it
     * loads no page, because setupTitleBar does that afterwards.
     */
    public final void setupWebView() {
        WebView webView = (WebView) findCachedView(ViewIds.web_view);
        WebSettings webSettings = webView.getSettings();
        // 支持javascript脚本/js调用java代码
        webSettings.setJavaScriptEnabled(true);

        // Uses the page's viewport meta tag; together with overview mode below, wide pages are
        // fitted to the screen width.
        webSettings.setUseWideViewPort(true);
        // 是否使用overview模式加载页面
        webSettings.setLoadWithOverviewMode(true);
        // 是否支持缩放
        webSettings.setSupportZoom(true);
        // 使用内置的缩放机制
        webSettings.setBuiltInZoomControls(true);
        // 是否显示缩放按钮(仅在使用内置的缩放机制才会生效)
        webSettings.setDisplayZoomControls(false);
        // Uses any cached copy, even an expired one, and goes to the network only when no cached
        // copy exists.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 启用或禁止WebView访问文件数据
        webSettings.setAllowFileAccess(true);
        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        // 开启 DOM storage
        webSettings.setDomStorageEnabled(true);
        // An https page loads no http content
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // 拦截 H5, Intent
        webView.setWebViewClient(new WebViewClient() {
            // Shows the progress bar whenever a page starts loading; onPageFinished hides it
            // again.
            @Override
            public void onPageStarted(WebView web, String url, Bitmap bitmap) {
                super.onPageStarted(web, url, bitmap);
                ProgressBar bar_page_loading = (ProgressBar) findCachedView(ViewIds.bar_page_loading);
                bar_page_loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView web, String url) {
                super.onPageFinished(web, url);
                ProgressBar bar_page_loading = (ProgressBar) findCachedView(ViewIds.bar_page_loading);
                bar_page_loading.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView web, WebResourceRequest request) {
                String url = request != null && request.getUrl() != null ? request.getUrl().toString() : null;
                // startsWith("http") is true for both http and https URLs.
                Boolean isHttp = url != null ? url.startsWith("http") : null;
                if (isHttp) {
                    return super.shouldOverrideUrlLoading(web, request);
                }

                try {
                    Intent intent =
                            new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl() != null ? request.getUrl().toString() : null));
                    startActivity(intent);
                    return true;
                } catch (Exception ex) {
                    // When starting the intent fails, for example because no app can handle the
                    // scheme, a toast is shown and false lets the WebView try the URL itself.
                    CommonUtils.showToast(R.string.ht);
                    return false;
                }
            }
        });

        // 设置setWebChromeClient对象
        webView.setWebChromeClient(new WebChromeClient() {
            // Passes the 0 to 100 load progress to the same bar that the WebViewClient shows and
            // hides.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                ProgressBar bar_page_loading = (ProgressBar) findCachedView(ViewIds.bar_page_loading);
                bar_page_loading.setProgress(newProgress);
            }
        });


        // 监听 H5 与 Android 交互
        webView.addJavascriptInterface(new JsBridge() {
            // Page scripts can call this as appActivity.close(); only methods with this annotation
            // can be called from JavaScript.
            @JavascriptInterface
            public void close() {
                finish();
            }
        }, "appActivity");

        // 允许第三方cookie
        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookie acceptance is set for each WebView, unlike the app-wide flag set on
        // the line above.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    public final void setPageState(int state) {
        pageState = state;
    }


    /**
     * Loads pageUrl after setting the title and back handling, so it must run after
     * readIntentExtras and setupWebView for the page to load with the configured clients.
     */
    public final void setupTitleBar() {
        PeriTitleBar title_bar = (PeriTitleBar) findCachedView(ViewIds.title_bar);
        title_bar.getTitle_bar_center_text().setText(title);
        title_bar.setListener(new PeriTitleBar.OnTitleBarListener() {
            // Only ACTION_BACK is handled; every other action is ignored.
            @Override
            public void onClick(View view, int action, String text) {
                // 2 为返回按钮
                if (action == PeriTitleBar.ACTION_BACK)
                    PeriWebViewAct.this.onBackPressed();
            }
        });

        // 加载 url
        ((WebView) findCachedView(ViewIds.web_view)).loadUrl(String.valueOf(pageUrl));

        // 检查升级
        if (pageState != null && pageState == 10) {
            checkUpdate();
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this activity to ActivityTracker each time it comes to the foreground.
        ActivityTracker.onResumed(this);
    }

    /**
     * Empty base type; the anonymous subclass in setupWebView supplies the close method that
     * scripts can call.
     */
    public static class JsBridge {}
}
