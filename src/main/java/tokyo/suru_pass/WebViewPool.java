/*
 * Keeps two ad views that share one listener. The current view is handed out while the spare loads
 * the shared content. When the spare is ready, takeReady swaps the two and reloads the old current
 * view.
 */
package tokyo.suru_pass;

import android.content.Context;

final class WebViewPool {
    private final AdContent config;
    private AdWebView current;
    private AdWebView spare;


    WebViewPool(Context context, AdContent content, AdListener listener) {
        this.config = content;
        this.current = new AdWebView(context);
        this.current.setAdListener(listener);
        this.spare = new AdWebView(context);
        this.spare.setAdListener(listener);
        // Only the spare loads at construction, so current stays empty until the first swap.
        this.spare.loadContent(content);
    }

    private synchronized void swap() {
        AdWebView temp = this.current;
        this.current = this.spare;
        this.spare = temp;
        this.spare.loadContent(this.config);
    }

    AdWebView takeReady() {
        // Hands out the spare once its page is ready; until then the current view is returned.
        if (spare.isReady()) {
            swap();
        }
        // Before the first swap this view has never loaded, so a caller checking isLoaded sees
        // false.
        return current;
    }
}
