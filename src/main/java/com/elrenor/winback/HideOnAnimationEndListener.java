package com.elrenor.winback;

import android.view.View;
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
     * Hides the progress view only once the animation ends. It becomes INVISIBLE, so it keeps its
     * layout space.
     */
    public void onAnimationEnd(Animation animation) {
        this.browserView.progressView.setVisibility(View.INVISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
