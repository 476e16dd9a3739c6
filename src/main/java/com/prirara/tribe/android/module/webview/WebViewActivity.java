/*
 * Hosts a single web page: initViews puts mTitle on the binding, turns on wide viewport, overview
 * mode, JavaScript, cookies and mixed content, then loads mUrl. Links with an http or https scheme
 * stay inside the web view, while any other scheme is handed to a matching app if one exists. The
 * activity forwards resume, pause, destroy, activity results and back presses to the
 * AdvancedWebView.
 */
package com.prirara.tribe.android.module.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.navigation.ScreenBinder;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityWebviewBinding;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.rx.RxViews;

import im.delight.android.webview.AdvancedWebView;

/**
 * Shows mUrl in an AdvancedWebView with mTitle as the title. Both fields come from launch args or
 * saved state through ScreenBinder.
 */
public class WebViewActivity extends MagicTribeActivity<ActivityWebviewBinding, BasePresenter>
        implements AdvancedWebView.Listener {

    String mTitle;

    String mUrl;

    @Override
    public int getToolbarMenuId() {
        return 0;
    }

    @Override
    protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
    }

    @Override
    protected void saveState(Bundle bundle) {
        ScreenBinder.saveState(this, bundle);
    }

    @Override
    protected void restoreState(Bundle bundle) {
        ScreenBinder.restoreState(this, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initViews() {
        binding.setTitle(mTitle);

        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setCookiesEnabled(true);
        binding.webView.setMixedContentAllowed(true);
        //set listeners of this activity
        binding.webView.setListener(this, this);
        //override url loading
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.matches("^(https?)://.*$")) {
                    Uri uri = Uri.parse(url);
                    Intent goToBrowser = new Intent(Intent.ACTION_VIEW, uri);
                    if (goToBrowser.resolveActivity(getPackageManager()) != null) {
                        startActivity(goToBrowser);
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        binding.webView.loadUrl(mUrl);

        // Tapping refreshButton closes the page rather than reloading it.
        RxViews.clicks(binding.refreshButton).subscribe(aVoid -> {
            closePage();
        });
    }

    @Override
    protected void bindEvents() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    @Override
    protected void onPause() {
        // Mirrors onResume: the web view pauses before the activity does, just as it resumes after
        // it.
        binding.webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        binding.webView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        binding.webView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // A null binding means there is no web view to ask. AdvancedWebView.onBackPressed goes
        // back in its own history and returns false when it can, otherwise it returns true, so the
        // activity closes only once the page has no history left.
        if (binding == null || binding.webView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                    String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }
}
