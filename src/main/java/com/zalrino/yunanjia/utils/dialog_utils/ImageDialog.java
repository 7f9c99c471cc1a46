/*
 * Full-screen dialog that pages through a list of image paths, loading each page on demand and
 * showing a position counter such as 3/5. The constructor stores the list and the start index.
 * onCreate inflates the layout and wires the pager, whose adapter creates one ImageView per page
 * and closes the dialog on a tap. A single progress bar covers all pages.
 */
package com.zalrino.yunanjia.utils.dialog_utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.utils.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Full-screen pager over images. Each entry of url is a path appended to the image base address
 * (system property ks.imagesUrl, defaulting to the fixed one).
 */
public class ImageDialog extends Dialog {
	private Context context;
	private String url[];
	private int currentPosition;
	private LayoutInflater inflater;

	private View view;
	private ProgressBar pb_loading;
	private ViewPager viewPager;
	private TextView tvCount;

	private PagerAdapter adapter = new PagerAdapter() {
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return url.length;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewGroup) container).removeView((View) object);
		}

		// Shared by the touch listeners of all pages; it holds the X of the last touch-down.
		private float down = 0f;

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The image loads asynchronously into the new view, and loadingListener hides the
			// spinner when a load finishes.
			ImageView imageView = new ImageView(context);
			ImageLoader.getInstance().displayImage(
					System.getProperty("ks.imagesUrl", "https://images.example/") + url[position], imageView,
					ImageUtils.GetDisplayImageOptions(), loadingListener);
			container.addView(imageView);
			// a tap without horizontal movement closes the dialog
			imageView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					boolean isHand = false;
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Consuming the down event lets this view receive the matching up event.
						down = event.getX();
						isHand = true;
						break;
					case MotionEvent.ACTION_UP:
						float xUP = down - event.getX();
						// Horizontal travel under 10 px counts as a tap. Down at 200 and up at 205
						// gives -5 and dismisses; up at 150 gives 50 and is left to the pager as a
						// swipe.
						if(xUP<10&&xUP>-10){
						dismiss();
						isHand = true;
						}
						break;
					}
					return isHand;
				}
			});

			return imageView;
		}

	};

	public ImageDialog(Context context, String[] url, int currentPosition) {
		super(context, android.R.style.Theme);
		// The cast requires the context to be an Activity.
		setOwnerActivity((Activity) context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
		this.url = url;
		this.currentPosition = currentPosition;
		inflater = LayoutInflater.from(context);
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.dialog_image, null);
		setupViewPager();
		setContentView(view);
	}

	private void setupViewPager() {
		pb_loading = (ProgressBar) view.findViewById(R.id.pb_loading);
		tvCount = (TextView) view.findViewById(R.id.tv_count);
		// currentPosition is zero-based, so index 2 of 5 images shows 3/5.
		tvCount.setText(new StringBuilder()
				.append(currentPosition + 1).append("/")
				.append(url.length).toString());
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		viewPager.setAdapter(adapter);
		// Set after the adapter so the pager has pages to jump to.
		viewPager.setCurrentItem(currentPosition);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				tvCount.setText(new StringBuilder()
						.append(position + 1).append("/")
						.append(url.length).toString());
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Used by instantiateItem only when pages are built, which is after construction, so declaring
	 * it after the adapter is fine.
	 */
	private	ImageLoadingListener loadingListener = new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
			}

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				// Hides the single spinner on the first load that completes; failed or cancelled
				// loads leave it unchanged.
				pb_loading.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		
	};

}
