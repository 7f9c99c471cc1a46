/*
 * Work tab that shows three child fragments (waiting for dispatch, in handling, finished) in one
 * container. Three radio buttons switch between them. displayFragment creates a child only the
 * first time it is shown and stores it in the fragments array, so later switches hide and show the
 * existing instance. The index of the visible child also goes into the static
 * KSApplication.currentFragment, where other code can read it.
 */
package com.zalrino.yunanjia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrino.yunanjia.KSApplication;
import com.zalrino.yunanjia.KSBaseFragment;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.utils.StringUtils;

/**
 * 工作：待出警、处理中、已完成三个子页
 */
public class WorkFragment extends KSBaseFragment implements View.OnClickListener {

	private View view;
	/**
	 * Slot i holds child page i after its first display and stays null until then.
	 */
	private Fragment[] fragments = new Fragment[3];
	private FragmentManager fragmentManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Any exception during setup is only printed, and the view field is returned as far as it
		// was set.
		try {
			view = inflater.inflate(R.layout.fragment_work, null);
			initTitleLayout(view);
			setTitleName(StringUtils.GetResStr(R.string.view_tab_work));
			// Uses the child fragment manager so the sub-pages follow this fragment's lifecycle.
			fragmentManager = getChildFragmentManager();
			view.findViewById(R.id.rbtn_wait_police).setOnClickListener(this);
			view.findViewById(R.id.rbtn_is_handle).setOnClickListener(this);
			view.findViewById(R.id.rbtn_finish).setOnClickListener(this);
			// Page 0 is shown each time the view is created.
			displayFragment(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rbtn_wait_police:
			displayFragment(0);
			break;
		case R.id.rbtn_is_handle:
			displayFragment(1);
			break;
		case R.id.rbtn_finish:
			displayFragment(2);
			break;
		}
	}

	/**
	 * 显示第 index 个子页，隐藏其它；KSApplication.currentFragment 记下前台的子页
	 */
	private void displayFragment(int index) {
		FragmentTransaction tran = fragmentManager.beginTransaction();
		// Hides every child created so far, so only the chosen page is visible after commit.
		for (Fragment fragment : fragments) {
			if (fragment != null)
				tran.hide(fragment);
		}
		// Example: the first tap on index 1 creates the handling page and adds it to the
		// container. A later tap on index 1 finds it in the array and only shows it.
		if (fragments[index] == null) {
			fragments[index] = index == 0 ? new WaitPoliceFragment()
					: index == 1 ? new IsHandFragment() : new FinishFragment();
			tran.add(R.id.lay_work_fragment_layout, fragments[index]);
		} else {
			tran.show(fragments[index]);
		}
		// This is set before commit. commit schedules the transaction, so the field is updated
		// before the switch is applied.
		KSApplication.currentFragment = index;
		tran.commit();
	}

	@Override
	protected void onClickLeft() {

	}

	@Override
	protected void onClickRight() {

	}
}
