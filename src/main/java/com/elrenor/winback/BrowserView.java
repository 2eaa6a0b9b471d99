/*
 * Shows a WebView beneath a centred ProgressBar, keeping the page hidden while it loads. A
 * Listener hears when a load starts, finishes or fails, and when a link carries the eula_accepted
 * or dismiss_engagement query flag. A timer on the main thread stops a load that has not finished
 * in time and reports it as failed. The WebViewClient set in the constructor is given this view,
 * and reaches the package-access helpers and fields below.
 */
package com.elrenor.winback;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.elrenor.winback.utils.UrlUtils;

/**
 * Shows a web page in contentView once it has finished loading, with progressView over it while it
 * loads, and tells its listener how the load went and what the page's links said.
 */
public class BrowserView extends FrameLayout {
    static final String TAG = BrowserView.class.getSimpleName();

    /**
     * Every call passes the view that made it, so one listener can serve several views.
     */
    public interface Listener {
        void onLoadStarted(BrowserView browserView);

        void onLoadFinished(BrowserView browserView);

        void onLoadFailed(BrowserView browserView);

        void onEulaAccepted(BrowserView browserView);

        void onDismissEngagement(BrowserView browserView, Uri uri);
    }

    final WebView contentView;
    final ProgressBar progressView;
    Listener listener;
    /**
     * Milliseconds; zero or less starts no loading timer.
     */
    long loadingTimeout;
    /**
     * Read only by loadingTimer: once this is true, a timer that fires reports nothing.
     */
    boolean pageLoaded;

    /**
     * Uses the main looper, so the timer runs on the UI thread, where the WebView may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loadingTimer = new Runnable() {
        public void run() {
            if (!pageLoaded) {
                contentView.stopLoading();
                if (listener != null) {
                    listener.onLoadFailed(BrowserView.this);
                }
            }
        }
    };

    /**
     * contentView is added first, so progressView, added last, is drawn above it.
     */
    public BrowserView(Context context) {
        super(context);
        contentView = new WebView(context);
        contentView.setWebViewClient(new PageWebViewClient(this));
        // INVISIBLE, unlike GONE, keeps the WebView laid out at full size while it is hidden.
        contentView.setVisibility(View.INVISIBLE);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(context);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLoadingTimeout(long loadingTimeout) {
        this.loadingTimeout = loadingTimeout;
    }

    public void loadUrl(String url) {
        contentView.loadUrl(url);
    }

    void startLoadingTimer(long timeout) {
        // Drops any pending run first, so a restarted load gets one fresh full timeout rather than
        // two timers.
        handler.removeCallbacks(loadingTimer);
        handler.postDelayed(loadingTimer, timeout);
    }

    void hideProgress() {
        Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(300L);
        // An AlphaAnimation leaves no lasting alpha, so without this end listener the spinner
        // would reappear at full opacity after 300 ms.
        fadeOut.setAnimationListener(new HideOnAnimationEndListener(this));
        progressView.startAnimation(fadeOut);
    }

    void handleEulaAccepted(Uri uri) {
        // An empty value counts as true, so ?eula_accepted= accepts; a missing flag, 0 or FALSE
        // does nothing.
        if (UrlUtils.getBooleanParam(uri, "eula_accepted", false) && listener != null) {
            listener.onEulaAccepted(this);
        }
    }

    /**
     * @return true when the URL is consumed, whether or not a listener is set.
     */
    boolean handleDismissEngagement(Uri uri) {
        // Both ?dismiss_engagement=0 and a path segment with that name return false here, which
        // leaves the link to the WebView.
        if (!UrlUtils.getBooleanParam(uri, "dismiss_engagement", false)) {
            return false;
        }
        if (listener != null) {
            listener.onDismissEngagement(this, uri);
        }
        return true;
    }
}
