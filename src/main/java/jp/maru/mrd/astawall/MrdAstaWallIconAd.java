/*
 * Binds caller-supplied icon layouts to slots of an icon ad loader and fills them with the content
 * the loader delivers. setupIconLoader creates the loader on the activity's UI thread. addIcon
 * then registers each LinearLayout under the next slot index; layouts added before that creation
 * has run are ignored. When content arrives for a slot, the matching layout's views tagged
 * iconImage and title are updated on the UI thread, and a one-time loaded callback fires. release
 * unregisters every slot and resets the state, so setupIconLoader can begin again.
 */
package jp.maru.mrd.astawall;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import jp.maru.mrd.IconContent;
import jp.maru.mrd.IconHandler;
import jp.maru.mrd.IconLoader;

public class MrdAstaWallIconAd implements IconHandler<Integer>{
	private ArrayList<LinearLayout> mIconLayouts;
	private int mIconCount;
	private IconLoader<Integer> mIconLoader;		
	private WeakReference<Activity> mActRef;
	private Context mContext;
	private Runnable mLoadedCallback;

	private String mMediaCode;
	private int refreshInterval;
        
	public MrdAstaWallIconAd(Activity act, Context context, String mediaCode,int refreshInterval){
		super();
		mActRef = new WeakReference<Activity>(act);	
		mContext = context;
		mMediaCode = mediaCode;
		this.refreshInterval = refreshInterval;
	}
		
	public void setLoadedCallback(Runnable callback) {
		mLoadedCallback = callback;
	}

	public void setupIconLoader() {
		mIconCount = 0;
		mIconLoader = null;
		
		mActRef.get().runOnUiThread(new Runnable(){
			public void run() {
				mIconLoader = new IconLoader<Integer>(mMediaCode, mContext);
				mIconLoader.setRefreshInterval(refreshInterval);
			}
		});
	}
	
	/**
	 * Start and end alpha are the same, so the view holds alpha "from" for the whole duration in
	 * ms, then returns to its normal look because the fill is not kept. A press therefore dims the
	 * icon image to half opacity for one second.
	 */
	private void startAlphaAnime(View v,float from,long duration){
		AlphaAnimation alpAnim = new AlphaAnimation(from, from);	
		alpAnim.setDuration(duration);
		alpAnim.setFillAfter(false);
		v.startAnimation(alpAnim);
	}

	public void addIcon(View linearLayout) {
		if (mIconLoader == null || linearLayout == null) {
			return;
		}

		// Views that are not LinearLayouts are skipped without using up a slot index.
		if (linearLayout instanceof LinearLayout){
			// The slot is the count at add time, so it also matches the layout's position in
			// mIconLayouts while both grow together.
			final int index = mIconCount;
			
			LinearLayout iconLayout = (LinearLayout)linearLayout;
			iconLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(mIconLoader != null){
						mIconLoader.processTouch(index);
					}
				}
			});
			iconLayout.setOnTouchListener(new View.OnTouchListener(){
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN){
						ImageView imageview = (ImageView)v.findViewWithTag("iconImage");
						if (imageview != null){
							startAlphaAnime(imageview,0.5f,1000);
						}
					}
					// Returning false leaves the event unconsumed, so the click listener still
					// receives the tap.
					return false;
				}
			});
			
			if (mIconLayouts == null){
				mIconLayouts = new ArrayList<LinearLayout>();
			}
			mIconLayouts.add(iconLayout);
			
			mIconLoader.putIconHandler(index, this);
			mIconCount++;
		}
	}

	public void iconLoaderDidFailToLoad(IconLoader<Integer> loader, Integer idnInLoader) {
		//do nothing
	}

	public void iconLoaderClearContent(IconLoader<Integer> loader, Integer idnInLoader) {
		// do nothing
	}

	public void iconLoaderDidReceiveContent(IconLoader<Integer> loader, final Integer idnInLoader, final IconContent content) {
        mActRef.get().runOnUiThread(new Runnable(){
				public void run() {
					// The bounds check drops content for slots that have no layout, for example
					// after release has cleared the list.
					if(mIconLayouts != null && mIconLayouts.size() > 0
					&& idnInLoader < mIconLayouts.size()) {
						LinearLayout iconLayout = mIconLayouts.get(idnInLoader);
						if (iconLayout != null){
							ImageView image = (ImageView)iconLayout.findViewWithTag("iconImage");
							if (image != null){
								if (content.getImageCount() > 1){
									final AnimationDrawable anim = new AnimationDrawable();
									int durationSum = 0;
									// The delays are cumulative, so each frame lasts its delay
									// minus the previous one: delays 100, 250 and 400 give frames
									// of 100, 150 and 150.
									for (int i=0; i < content.getImageCount(); i++){
										anim.addFrame(new BitmapDrawable(mContext.getResources(),content.getImageAt(i)), content.getDelayAt(i)-durationSum);
										durationSum = content.getDelayAt(i);
									}
									anim.setOneShot(false);
									image.setImageDrawable(anim);
									anim.start();
								} else {
									image.setImageBitmap(content.getIcon());
								}
							}
							TextView title = (TextView)iconLayout.findViewWithTag("title");
							if (title != null){
								title.setText(content.getTitle());
							}
						}
					}
				}
			});
		
		// The callback is cleared before it runs, so it fires once per setLoadedCallback. It runs
		// on the thread that delivered the content, possibly before the posted UI update.
		if (mLoadedCallback != null) {
			Runnable callback = mLoadedCallback;
			mLoadedCallback = null;

			callback.run();
		}
	} 
	
	public void release() {
		if (mIconLoader != null) {
			mIconLoader.stopLoading();
			
			for (int i = 0; i < mIconCount; i++) {
				mIconLoader.removeIconHandler(i);
			}
		}
		
		mIconLoader = null;
		mIconLayouts = null;
		mIconCount = 0;
		mLoadedCallback = null;
	}

	public void start() {
		if (mIconLoader != null) {
			mIconLoader.startLoading();
		}
	}

	public void stop() {
		if(mIconLoader != null){
			mIconLoader.stopLoading();
		}
	}
}
