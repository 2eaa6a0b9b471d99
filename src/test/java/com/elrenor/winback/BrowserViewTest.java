/*
 * Drives BrowserView through the WebViewClient it installs. The Robolectric WebView fetches
 * nothing, so each test calls the client's callbacks by hand. Outcomes are read from
 * ExampleActivity, which finishes on failure or dismissal, or from a listener that records each
 * call in order. The tests advance the main looper's clock to run the loading timer and the
 * fade-out.
 */
package com.elrenor.winback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowserViewTest {
    /**
     * Passed as the Intent's data, so the activity's onCreate loads it.
     */
    private static final String PAGE = "https://example.com/offer";

    private ExampleActivity activity;
    private BrowserView view;
    private WebViewClient client;
    /**
     * Filled only by the listener set in listen(); the tests compare its whole order.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void startExample() {
        // setup() runs onCreate, so the view exists and loadUrl has already been called.
        activity = Robolectric.buildActivity(ExampleActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE)))
                .setup().get();
        view = activity.browserView;
        // The same client the view set in its constructor, so calling it acts as the WebView
        // would.
        client = shadowOf(view.contentView).getWebViewClient();
    }

    /** Replaces the example's listener with one that writes down what it hears. */
    private void listen() {
        // Tests that skip this keep the activity as listener, so a failure shows up as the
        // activity finishing.
        view.setListener(new BrowserView.Listener() {
            public void onLoadStarted(BrowserView browserView) {
                heard.add("started");
            }

            public void onLoadFinished(BrowserView browserView) {
                heard.add("finished");
            }

            public void onLoadFailed(BrowserView browserView) {
                heard.add("failed");
            }

            public void onEulaAccepted(BrowserView browserView) {
                heard.add("eula");
            }

            public void onDismissEngagement(BrowserView browserView, Uri uri) {
                heard.add("dismiss " + uri);
            }
        });
    }

    /**
     * Advances the main looper's clock and runs every delayed post that falls due.
     */
    private void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void loadShowsPageAndFadesProgressOut() {
        listen();
        assertEquals(PAGE, shadowOf(view.contentView).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, view.contentView.getVisibility());

        client.onPageStarted(view.contentView, PAGE, null);
        assertEquals(View.VISIBLE, view.progressView.getVisibility());
        client.onPageFinished(view.contentView, PAGE);
        assertEquals(View.VISIBLE, view.contentView.getVisibility());
        // One second is long enough for the 300 ms fade to end and hide the spinner.
        idle(1);

        assertEquals(View.INVISIBLE, view.progressView.getVisibility());
        assertEquals(Arrays.asList("started", "finished"), heard);
    }

    @Test
    public void loadingTimerFailsOnlyAnUnfinishedPage() {
        // The first load finishes, so 20 seconds pass without a failure; the second load starts a
        // 10000 ms timer, which has not fired after 9 s and fires at 10 s.
        client.onPageStarted(view.contentView, PAGE, null);
        client.onPageFinished(view.contentView, PAGE);
        idle(20);
        assertFalse(activity.isFinishing());

        client.onPageStarted(view.contentView, PAGE, null);
        idle(9);
        assertFalse(activity.isFinishing());
        idle(1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void timeoutOfZeroStartsNoTimer() {
        // A zero timeout starts no timer, so even 60 seconds of waiting fail nothing.
        view.setLoadingTimeout(0L);
        client.onPageStarted(view.contentView, PAGE, null);
        idle(60);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void errorFailsLoadAndLeavesBothViews() {
        client.onPageStarted(view.contentView, PAGE, null);
        // An error fails the load at once, and the onPageFinished that follows neither shows the
        // page nor fades the spinner.
        client.onReceivedError(view.contentView, WebViewClient.ERROR_HOST_LOOKUP, "no host", PAGE);
        client.onPageFinished(view.contentView, PAGE);

        assertTrue(activity.isFinishing());
        assertEquals(View.INVISIBLE, view.contentView.getVisibility());
        assertEquals(View.VISIBLE, view.progressView.getVisibility());
    }

    @Test
    public void eulaLinkReachesListenerAndStillLoads() {
        listen();
        // Returns false, so the WebView still loads the link. The flag is read from the outer
        // query, not from the encoded next URL, and =false adds nothing to heard.
        assertFalse(client.shouldOverrideUrlLoading(view.contentView,
                "https://example.com/accept?eula_accepted=true&next=https%3A%2F%2Fexample.com%2Fhome%3Fa%3D1"));
        assertFalse(client.shouldOverrideUrlLoading(view.contentView, "https://example.com/accept?eula_accepted=false"));
        assertEquals(Arrays.asList("eula"), heard);
    }

    @Test
    public void dismissLinkIsConsumedAndHandedOn() {
        // True means the client consumed the link, and the activity's listener opens it.
        assertTrue(client.shouldOverrideUrlLoading(view.contentView,
                "market://details/?id=com.example.app&dismiss_engagement=true"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The URI handed on has lost the slash before "?".
        assertEquals("market://details?id=com.example.app&dismiss_engagement=true", started.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksWithoutDismissAreLeftToWebView() {
        // A path segment with the flag's name and a value of 0 both leave the link to the WebView
        // and start nothing.
        assertFalse(client.shouldOverrideUrlLoading(view.contentView, "https://example.com/dismiss_engagement"));
        assertFalse(client.shouldOverrideUrlLoading(view.contentView, "https://example.com/?dismiss_engagement=0"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
