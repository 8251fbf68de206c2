/*
 * Gives ad-bearing fragments the hooks they call without placing any ad: loadFeedAd() leaves its
 * container untouched, and onResumeLazy() runs on every resume.
 */
package ysyp.zhaoppin.ccdy.ad;

import android.widget.FrameLayout;

import ysyp.zhaoppin.ccdy.base.BaseFragment;

/**
 * Base for fragments with ads. No ad SDK is part of this build: no feed ad is placed, and showAd()
 * goes straight on to what follows an ad, onResumeLazy().
 */
public abstract class AdFragment extends BaseFragment {

    protected void loadFeedAd(FrameLayout container) {
    }

    protected void showAd() {
        onResumeLazy();
    }

    /**
     * Runs on every resume and after an ad.
     */
    protected void onResumeLazy() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after super.onResume(), so the fragment is already resumed when the hook is
        // called.
        onResumeLazy();
    }
}
