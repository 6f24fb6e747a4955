package tokyo.suru_pass;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

/**
 * Makes the ads of one media code, each loading its address under the ad server's base address.
 */
public class AdContext {
    // The ad server is not rebuilt here; its base address points at this machine.
    static final String BASE_URL = "http://localhost:8080/";

    private final String media;

    public AdContext(Activity activity, String media, boolean unused) {
        this.media = media;
    }

    public View createBanner(Context context, int bannerId) {
        BaseWebView view = new BaseWebView(context);
        // Each banner gets a fresh view that starts loading at once.
        view.loadContent(content("banner", bannerId));
        return view;
    }

    public Interstitial createInterstitial(Context context, int interstitialId, AdListener listener) {
        return new PooledInterstitial(context, content("interstitial", interstitialId), listener);
    }

    private AdContent content(String kind, int id) {
        return new AdContent(BASE_URL + kind + "?media=" + Uri.encode(media) + "&id=" + id);
    }
}
