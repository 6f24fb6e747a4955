/*
 * Marks its BaseWebView ready each time a page finishes loading, which clears only through
 * loadContent setting ready to false.
 */
package tokyo.suru_pass;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BaseWebViewClient extends WebViewClient {

    private final BaseWebView webView;

    BaseWebViewClient(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        webView.setReady();
    }
}
