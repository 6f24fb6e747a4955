package tokyo.suru_pass;

import android.webkit.WebView;

class AdWebViewClient extends BaseWebViewClient {

    final AdWebView webView;

    AdWebViewClient(AdWebView webView) {
        super(webView);
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Page-to-native messages arrive as navigations to this scheme; true stops the WebView
        // loading them.
        if (url.startsWith("notify://size/")) {
            SizeMessage message = new SizeMessage(url.substring("notify://size/".length()));
            // Order matters: dispatchSize reloads content, which clears the flag, so the loaded
            // value is set after it.
            AdWebView.dispatchSize(webView, message);
            AdWebView.dispatchLoaded(webView, message.isLoaded());
        } else if (url.startsWith("notify://close/")) {
            webView.notifyClosed();
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
        return true;
    }
}
