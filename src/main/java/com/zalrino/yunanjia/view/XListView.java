/*
 * ListView with a pull-down header that refreshes and a footer that loads more when tapped or
 * pulled up. While the first row is visible, onTouchEvent resizes the header with the drag. On
 * release it either starts a refresh, when the header is past its content height and a listener is
 * set, or collapses the header. An upward drag at the end of the list sets footerPulled, which
 * starts loading on release. pullRefreshing and pullLoading block repeat calls until the host
 * calls stopRefresh or stopLoadMore.
 */
package com.zalrino.yunanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrino.yunanjia.R;

/**
 * 下拉刷新、上拉加载更多的列表：一个头部（位置 0），一个尾部
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** 拉动距离与头部、尾部伸展距离之比 */
	private static final float OFFSET_RADIO = 1.8f;

	private IXListViewListener listener;
	/**
	 * Raw Y of the previous touch event; reset to -1 when a gesture ends.
	 */
	private float lastY = -1;

	private View headerView, headerContainer, headerArrow, headerProgress;
	private TextView headerHint, headerTime;
	/** 头部内容高度，下拉超过它松手即刷新 */
	private int headerHeight;
	/**
	 * True from the release that calls onRefresh until stopRefresh.
	 */
	private boolean pullRefreshing;

	private View footerView, footerContent, footerProgress;
	private TextView footerHint;
	/**
	 * footerReady means the footer was added; pullLoadEnable allows loading; pullLoading marks a
	 * load in progress; footerPulled records that an upward drag reached the last row.
	 */
	private boolean footerReady, pullLoadEnable, pullLoading, footerPulled;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		headerView = inflater.inflate(R.layout.xlistview_header, null);
		// The header's first child is the part whose height is changed; its height is the header's
		// visible height.
		headerContainer = ((ViewGroup) headerView).getChildAt(0);
		headerArrow = headerView.findViewById(R.id.xlistview_header_arrow);
		headerProgress = headerView.findViewById(R.id.xlistview_header_progressbar);
		headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		// Read from layout params, so the content must have a fixed height in the layout for the
		// threshold to work.
		headerHeight = headerView.findViewById(R.id.xlistview_header_content).getLayoutParams().height;
		// Starts collapsed, so no header shows until the user pulls.
		setHeaderVisibleHeight(0);
		addHeaderView(headerView);

		footerView = inflater.inflate(R.layout.xlistview_footer, null);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerProgress = footerView.findViewById(R.id.xlistview_footer_progressbar);
		footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// Loading more is off until the host turns it on, which hides the footer content.
		setPullLoadEnable(false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 尾部在第一次设置适配器时加入，保证它在最后
		if (!footerReady) {
			footerReady = true;
			// Adding the footer on the first setAdapter keeps it after the header and all data
			// rows.
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		// GONE hides only the footer's contents; the footer view itself stays in the list.
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
		footerView.setClickable(enable);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
			// The flag is cleared before collapsing, so setHeaderVisibleHeight also resets the
			// arrow, progress bar and hint.
			setHeaderVisibleHeight(0);
		}
	}

	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footerProgress.setVisibility(View.GONE);
			footerHint.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Example: a 90 px downward move on the first row grows the header by 90 / 1.8 = 50
			// px. An upward move shrinks it while it is still open. setSelection(0) keeps the
			// header at the top, and returning true stops the list from scrolling.
			if (getFirstVisiblePosition() == 0 && (getHeaderVisibleHeight() > 0 || deltaY > 0) && !pullRefreshing) {
				setHeaderVisibleHeight((int) (getHeaderVisibleHeight() + deltaY / OFFSET_RADIO));
				setSelection(0);
				return true;
			}
			// getCount includes the header and footer, so this checks that the footer row is the
			// last one visible.
			if (pullLoadEnable && !pullLoading && deltaY < 0 && getLastVisiblePosition() == getCount() - 1) {
				footerPulled = true;
				footerHint.setText(R.string.xlistview_footer_hint_ready);
			}
			break;
		default:
			// Any action other than down or move, including up and cancel, ends the drag.
			lastY = -1;
			if (!pullRefreshing && getHeaderVisibleHeight() > 0) {
				// Example: with a content height of 60, releasing at 75 starts a refresh and snaps
				// the header to 60, while releasing at 40 collapses it to 0. Without a listener
				// the header always collapses.
				if (getHeaderVisibleHeight() > headerHeight && listener != null) {
					pullRefreshing = true;
					headerArrow.setVisibility(View.GONE);
					headerProgress.setVisibility(View.VISIBLE);
					headerHint.setText(R.string.xlistview_header_hint_loading);
					setHeaderVisibleHeight(headerHeight);
					listener.onRefresh();
				} else {
					setHeaderVisibleHeight(0);
				}
				return true;
			}
			if (footerPulled) {
				footerPulled = false;
				startLoadMore();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startLoadMore() {
		// Shared by the footer tap and the pull-up release. It does nothing while loading is
		// disabled, already running or without a listener.
		if (!pullLoadEnable || pullLoading || listener == null)
			return;
		pullLoading = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setText(R.string.xlistview_header_hint_loading);
		listener.onLoadMore();
	}

	private int getHeaderVisibleHeight() {
		return headerContainer.getLayoutParams().height;
	}

	/**
	 * 头部的可见高度就是头部容器的高度；超过内容高度时提示松手刷新
	 */
	private void setHeaderVisibleHeight(int height) {
		ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
		// Negative heights are clamped to 0, so dragging back past closed leaves the header
		// hidden.
		lp.height = Math.max(0, height);
		headerContainer.setLayoutParams(lp);
		// During a refresh, the arrow, progress bar and hint set in onTouchEvent are left
		// unchanged.
		if (!pullRefreshing) {
			headerArrow.setVisibility(View.VISIBLE);
			headerProgress.setVisibility(View.INVISIBLE);
			headerHint.setText(height > headerHeight ? R.string.xlistview_header_hint_ready
					: R.string.xlistview_header_hint_normal);
		}
	}
}
