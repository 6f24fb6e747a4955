/*
 * Shows an interstitial dialog with an ad view taken from a two-view pool that loads the next view
 * in the background.
 */
package tokyo.suru_pass;

import android.content.Context;

final class PooledInterstitial implements Interstitial {

    private final WebViewPool pool;
    private final Context context;

    PooledInterstitial(Context context, AdContent content, AdListener listener) {
        this.context = context;
        this.pool = new WebViewPool(context, content, listener);
    }

    @Override
    public void show() {
        AdWebView webView = pool.takeReady();
        // If the view handed out has not reported loaded, show does nothing.
        if (webView.isLoaded()) {
            new InterstitialDialog(context, webView).show();
        }
    }
}
