// Stand-in for the icon-ad SDK's IconHandler; the ad network is not rebuilt.
// An IconLoader answers each slot it loads for through this.
package jp.maru.mrd;

public interface IconHandler<T> {
	void iconLoaderDidFailToLoad(IconLoader<T> loader, T idnInLoader);

	void iconLoaderClearContent(IconLoader<T> loader, T idnInLoader);

	void iconLoaderDidReceiveContent(IconLoader<T> loader, T idnInLoader, IconContent content);
}
