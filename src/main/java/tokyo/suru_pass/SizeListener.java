/*
 * Single callback that hands over the AdWebView whose size changed.
 */
package tokyo.suru_pass;

interface SizeListener {
    void onSizeChanged(AdWebView webView);
}
