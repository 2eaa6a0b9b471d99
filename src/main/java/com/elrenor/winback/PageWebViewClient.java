package com.elrenor.winback;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elrenor.winback.utils.Log2;
import com.elrenor.winback.utils.UrlUtils;

final class PageWebViewClient extends WebViewClient {
    final BrowserView browserView;
    // Set by an error in the current load, cleared on every page start.
    private boolean loadFailed;

    PageWebViewClient(BrowserView browserView) {
        this.browserView = browserView;
    }

    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        String decodedUrl = UrlUtils.decodeUrl(url);
        Log2.info(BrowserView.TAG, URLUtil.isValidUrl(decodedUrl) ? "Start loading page: %s" : "Start loading page.",
                decodedUrl);
        // A timeout of zero or less means no loading timer is started for this page.
        if (this.browserView.loadingTimeout > 0L) {
            this.browserView.startLoadingTimer(this.browserView.loadingTimeout);
        }
        // The flag is cleared on every page start, including redirects, and set again only by
        // onPageFinished.
        this.browserView.pageLoaded = false;
        this.loadFailed = false;
        // The progress view is shown again for each new page.
        this.browserView.progressView.setVisibility(View.VISIBLE);
        if (this.browserView.listener != null) {
            this.browserView.listener.onLoadStarted(this.browserView);
        }
    }

    public void onPageFinished(WebView webView, String url) {
        String decodedUrl = UrlUtils.decodeUrl(url);
        Log2.info(BrowserView.TAG, URLUtil.isValidUrl(decodedUrl) ? "Finish loading page: %s" : "Finish loading page.",
                decodedUrl);
        // Content becomes visible only after a load that finished without an error. An error
        // changes neither view, and a failed load stays unloaded.
        if (this.loadFailed) {
            return;
        }
        this.browserView.pageLoaded = true;
        this.browserView.contentView.setVisibility(View.VISIBLE);
        this.browserView.hideProgress();
        if (this.browserView.listener != null) {
            this.browserView.listener.onLoadFinished(this.browserView);
        }
    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        String decodedUrl = UrlUtils.decodeUrl(failingUrl);
        Log2.warning(BrowserView.TAG, URLUtil.isValidUrl(decodedUrl) ? "Failed loading page: %s" : "Failed loading page.",
                decodedUrl);
        // On error only the flags and the listener are updated. Progress and content views stay as
        // they are.
        this.browserView.pageLoaded = false;
        this.loadFailed = true;
        if (this.browserView.listener != null) {
            this.browserView.listener.onLoadFailed(this.browserView);
        }
    }

    /**
     * Returning false lets the WebView load the URL itself. True is returned only when dismiss
     * handling consumes the URL.
     */
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (!TextUtils.isEmpty(url)) {
            Log2.info(BrowserView.TAG, "Overriding url %s", url);
            // Decoded only when the raw URL carries eula_accepted as a parameter, so the checks
            // below see the decoded form.
            if (UrlUtils.hasParameter(url, "eula_accepted")) {
                url = UrlUtils.decodeUrl(url);
            }
            // Repair market links that carry a slash before the query
            String fixedUrl = url.replace("market://details/?", "market://details?");
            Uri uri = Uri.parse(fixedUrl);
            // URLs without a query are always left to the WebView.
            if (TextUtils.isEmpty(uri.getQuery())) {
                Log2.debug(BrowserView.TAG, "Url %s doesn't contain any query parameters, not handling it.");
                return false;
            }
            // EULA handling never consumes the URL, so a URL with both markers still reaches the
            // dismiss check.
            if (fixedUrl.contains("eula_accepted")) {
                this.browserView.handleEulaAccepted(uri);
            }
            if (fixedUrl.contains("dismiss_engagement") && this.browserView.handleDismissEngagement(uri)) {
                return true;
            }
        }
        return false;
    }
}
