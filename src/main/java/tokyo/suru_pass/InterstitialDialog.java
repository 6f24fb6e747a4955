package tokyo.suru_pass;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Shows a pooled web view, filling the dialog, until the page sends notify://close/.
 */
final class InterstitialDialog extends Dialog implements CloseListener {

    InterstitialDialog(Context context, AdWebView webView) {
        super(context);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A view shown before still hangs in the earlier dialog.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setCloseListener(this);
    }

    @Override
    public void onClosed(AdWebView webView) {
        // The web view stays in this dialog after dismiss; the next dialog detaches it.
        dismiss();
    }
}
