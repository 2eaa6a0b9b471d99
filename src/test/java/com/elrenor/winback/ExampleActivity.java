/*
 * Hosts a BrowserView as a client app would: the activity is its own listener, allows 10 seconds
 * per load and loads its Intent's data URL. It finishes when a load fails, and on dismissal opens
 * the link it was handed, then finishes.
 */
package com.elrenor.winback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * The library's example: a host app's Activity that shows the page given as its Intent's data.
 */
public class ExampleActivity extends Activity implements BrowserView.Listener {
    BrowserView browserView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        browserView = new BrowserView(this);
        browserView.setListener(this);
        // 10000 ms, so a page still loading 10 s after its start fails.
        browserView.setLoadingTimeout(10000L);
        setContentView(browserView);
        browserView.loadUrl(getIntent().getDataString());
    }

    public void onLoadStarted(BrowserView browserView) {
    }

    public void onLoadFinished(BrowserView browserView) {
    }

    public void onLoadFailed(BrowserView browserView) {
        finish();
    }

    public void onEulaAccepted(BrowserView browserView) {
    }

    public void onDismissEngagement(BrowserView browserView, Uri uri) {
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        finish();
    }
}
