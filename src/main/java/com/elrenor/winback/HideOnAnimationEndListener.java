package com.elrenor.winback;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class HideOnAnimationEndListener implements AnimationListener {
    final BrowserView browserView;

    HideOnAnimationEndListener(BrowserView browserView) {
        this.browserView = browserView;
    }

    public void onAnimationStart(Animation animation) {
    }

    /**
     * Hides the progress view only once the animation ends. 4 is View.INVISIBLE, so the view keeps
     * its layout space.
     */
    public void onAnimationEnd(Animation animation) {
        this.browserView.progressView.setVisibility(4);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
