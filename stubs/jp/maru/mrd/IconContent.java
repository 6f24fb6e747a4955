// Stand-in for the icon-ad SDK's IconContent; the ad network is not rebuilt.
// One ad: its title and its frames, each with its delay in ms counted from the first frame.
package jp.maru.mrd;

import android.graphics.Bitmap;

public class IconContent {
	private final String title;
	private final Bitmap[] images;
	private final int[] delays;

	public IconContent(String title, Bitmap[] images, int[] delays) {
		this.title = title;
		this.images = images;
		this.delays = delays;
	}

	public String getTitle() {
		return title;
	}

	public Bitmap getIcon() {
		return images[0];
	}

	public int getImageCount() {
		return images.length;
	}

	public Bitmap getImageAt(int index) {
		return images[index];
	}

	public int getDelayAt(int index) {
		return delays[index];
	}
}
