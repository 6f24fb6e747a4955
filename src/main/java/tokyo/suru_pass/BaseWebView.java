package tokyo.suru_pass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

/**
 * Ready once the page of the last loadContent has finished loading.
 */
class BaseWebView extends WebView {
    private boolean ready;
    private AdListener adListener;

    @SuppressLint("SetJavaScriptEnabled")
    BaseWebView(Context context) {
        super(context);
        // Ad pages talk to the view through script-driven notify:// navigations.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BaseWebViewClient(this));
    }

    void loadContent(AdContent content) {
        // Cleared before loading, so the view is not ready until a page finishes after this call.
        ready = false;
        loadUrl(content.getUrl());
    }

    void setAdListener(AdListener listener) {
        adListener = listener;
    }

    boolean isReady() {
        return ready;
    }

    void setReady() {
        ready = true;
    }
}
