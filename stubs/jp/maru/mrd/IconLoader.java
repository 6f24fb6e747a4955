// Stand-in for the icon-ad SDK's IconLoader; the ad network is not rebuilt.
// Loading answers every registered slot with a one-frame placeholder icon, again every refresh
// interval until stopLoading; a touch is only logged, where the SDK would open the ad.
package jp.maru.mrd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class IconLoader<T> {
	private final String mediaCode;
	private final Map<T, IconHandler<T>> handlers = new LinkedHashMap<T, IconHandler<T>>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int refreshInterval;

	private final Runnable refresh = new Runnable() {
		public void run() {
			startLoading();
		}
	};

	public IconLoader(String mediaCode, Context context) {
		this.mediaCode = mediaCode;
	}

	public void setRefreshInterval(int seconds) {
		refreshInterval = seconds;
	}

	public void putIconHandler(T idnInLoader, IconHandler<T> iconHandler) {
		handlers.put(idnInLoader, iconHandler);
	}

	public void removeIconHandler(T idnInLoader) {
		handlers.remove(idnInLoader);
	}

	public void startLoading() {
		handler.removeCallbacks(refresh);
		for (Map.Entry<T, IconHandler<T>> entry : handlers.entrySet()) {
			Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
			icon.eraseColor(Color.rgb(0x33, 0x99, 0xff));
			IconContent content = new IconContent(mediaCode + " " + entry.getKey(), new Bitmap[] { icon }, new int[] { 0 });
			entry.getValue().iconLoaderDidReceiveContent(this, entry.getKey(), content);
		}
		if (refreshInterval > 0) {
			handler.postDelayed(refresh, refreshInterval * 1000L);
		}
	}

	public void stopLoading() {
		handler.removeCallbacks(refresh);
	}

	public void processTouch(T idnInLoader) {
		Log.d("IconLoader", "processTouch " + idnInLoader);
	}
}
