/*
 * Wraps a BaseWebView for ads and tracks whether its page has reported itself loaded.
 * AdWebViewClient turns size messages from the page into dispatchSize and dispatchLoaded calls.
 * loadContent clears the flag, and setting the flag true notifies the size listener. A close
 * message reaches the close listener through notifyClosed.
 */
package tokyo.suru_pass;

import android.content.Context;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

class AdWebView extends BaseWebView {
    private boolean loaded;
    /**
     * Held weakly, so listeners can be collected. An unset or collected listener is skipped
     * silently.
     */
    private WeakReference<SizeListener> sizeListener;
    private WeakReference<CloseListener> closeListener;

    AdWebView(Context context) {
        super(context);
        setWebViewClient(new AdWebViewClient(this));
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    private void handleSize(SizeMessage size) {
        loadContent(size.getContent());
        setLoaded(size.isVisible());
    }

    // Lets AdWebViewClient reach the private handlers.
    static void dispatchSize(AdWebView webView, SizeMessage size) {
        webView.handleSize(size);
    }

    static void dispatchLoaded(AdWebView webView, boolean loaded) {
        webView.setLoaded(loaded);
    }

    private void setLoaded(boolean loaded) {
        this.loaded = loaded;
        // Only a change to true notifies. Clearing the flag stays silent.
        if (loaded && sizeListener != null) {
            SizeListener listener = sizeListener.get();
            if (listener != null) {
                listener.onSizeChanged(this);
            }
        }
    }

    final void notifyClosed() {
        if (closeListener != null) {
            CloseListener listener = closeListener.get();
            if (listener != null) {
                listener.onClosed(this);
            }
        }
    }

    void setCloseListener(CloseListener listener) {
        closeListener = new WeakReference<CloseListener>(listener);
    }

    @Override
    void loadContent(AdContent content) {
        // Cleared before loading so that isLoaded stays false until the page reports again.
        loaded = false;
        super.loadContent(content);
    }

    boolean isLoaded() {
        return loaded;
    }
}
