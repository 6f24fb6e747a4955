/*
 * Receives the AdWebView whose page asked to close; InterstitialDialog dismisses on it.
 */
package tokyo.suru_pass;

interface CloseListener {
    void onClosed(AdWebView webView);
}
