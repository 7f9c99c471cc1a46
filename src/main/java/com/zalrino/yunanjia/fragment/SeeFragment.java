/*
 * Discovery tab with three entry rows: notice, ranking and activity. onCreateView inflates the
 * layout, sets the tab title and makes this fragment the click listener for all three rows.
 * onClick maps the clicked row's id to an activity class and starts that activity from the host.
 */
package com.zalrino.yunanjia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrino.yunanjia.KSBaseFragment;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.activity.Activity_Activity;
import com.zalrino.yunanjia.activity.Activity_Notice;
import com.zalrino.yunanjia.activity.Activity_Ranking;
import com.zalrino.yunanjia.utils.StringUtils;

/**
 * 发现：公告、排行榜、活动
 */
public class SeeFragment extends KSBaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout params are not resolved against the
		// container.
		View view = inflater.inflate(R.layout.fragment_see, null);
		initTitleLayout(view);
		setTitleName(StringUtils.GetResStr(R.string.view_tab_see));
		view.findViewById(R.id.ll_notice).setOnClickListener(this);
		view.findViewById(R.id.ll_ranking).setOnClickListener(this);
		view.findViewById(R.id.ll_activity).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Each of the three registered row ids sets c to its own activity class.
		Class<?> c = null;
		switch (v.getId()) {
		case R.id.ll_notice:
			c = Activity_Notice.class;
			break;
		case R.id.ll_ranking:
			c = Activity_Ranking.class;
			break;
		case R.id.ll_activity:
			c = Activity_Activity.class;
			break;
		}
		startActivity(new Intent(getActivity(), c));
	}

	/**
	 * The title bar's left and right buttons have no action on this tab.
	 */
	@Override
	protected void onClickLeft() {

	}

	@Override
	protected void onClickRight() {

	}
}
