/*
 * Builds the personal page: shows the stored user name, opens one of five activities from its
 * rows, and toggles a stored attendance flag with a button. updateAttendanceBtnState reads the
 * flag from SPUtils into isAttendance and sets the button label. It uses btn_attendance, so it has
 * to run after initView. A toggle also sends a value through KSHttpAction.UpDateUGT and shows a
 * hint dialog that reports back through this fragment's onConfirm and onCancel.
 */
package com.zalrino.yunanjia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalrino.yunanjia.KSActivity;
import com.zalrino.yunanjia.KSBaseFragment;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.activity.Activity_Income;
import com.zalrino.yunanjia.activity.Activity_Mcse;
import com.zalrino.yunanjia.activity.Activity_OutOrder;
import com.zalrino.yunanjia.activity.Activity_Setup;
import com.zalrino.yunanjia.activity.Activity_UserInfo;
import com.zalrino.yunanjia.interfac.IKSOnClickListener;
import com.zalrino.yunanjia.kshttp.KSHttpAction;
import com.zalrino.yunanjia.utils.SPUtils;
import com.zalrino.yunanjia.utils.StringUtils;
import com.zalrino.yunanjia.utils.dialog_utils.DialogUtil;

public class MyFragment extends KSBaseFragment implements View.OnClickListener,
		IKSOnClickListener {

	// 控件及变量
	private View view;
	private Button btn_attendance;
	/**
	 * Copy of the stored attendance flag, refreshed only by updateAttendanceBtnState.
	 */
	private boolean isAttendance;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
		    // 加载布局
		    view = inflater.inflate(R.layout.fragment_my, null);
			// 初始化UI相关
			initView();
			// Must come after initView, which assigns btn_attendance.
			updateAttendanceBtnState();
		    // 初始化Title栏相关
	        initTitleLayout(view);
	        // 设置Title名字
	        setTitleName(StringUtils.GetResStr(R.string.view_tab_my));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/********************************************************************************
	 * ----------------------------------------------------------------------------------------- |
	 * 方法名: initView | 功能: 初始化View | 参数: 无 | 返回值: 无
	 * --------------------------------------
	 * --------------------------------------------------------------------------------
	 **********************************************************************************
	 */
	private void initView() {
		view.findViewById(R.id.ll_my).setOnClickListener(this);

		// The name shown is read from preferences, not requested from a server.
		String nickName = SPUtils.getInstance().GetPreStringValue(SPUtils.SP_USERNAME);
		((TextView) view.findViewById(R.id.tv_user_name)).setText(nickName);
		view.findViewById(R.id.ll_authentication).setOnClickListener(this);
		view.findViewById(R.id.ll_income).setOnClickListener(this);
		view.findViewById(R.id.ll_out_order).setOnClickListener(this);
		view.findViewById(R.id.ll_setup).setOnClickListener(this);

		btn_attendance = (Button) view.findViewById(R.id.btn_attendance);
		btn_attendance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Stores the opposite of isAttendance, while the upload sends 1 if isAttendance is
				// true and 0 otherwise. The field and the label change only in a later
				// updateAttendanceBtnState call.
				SPUtils.getInstance().SetPreBooleanValue(SPUtils.SP_ATTENDANCE, !isAttendance);
				KSHttpAction.UpDateUGT(isAttendance ? 1 : 0);
				// Passing this fragment as the listener routes the dialog's buttons to onConfirm
				// and onCancel.
				DialogUtil
						.showHintDialog(
								StringUtils.GetResStr(R.string.dialog_title_authentication_hint),
								StringUtils.GetResStr(R.string.dialog_content_authentication_hint),
								true,
								MyFragment.this);
			}
		});
	}

	/********************************************************************************
	 * ----------------------------------------------------------------------------------------- |
	 * 方法名: updateAttendanceBtnState | 功能: 更新考勤按钮的状态 | 参数: 无 | 返回值: 无
	 * --------------------------------------
	 * --------------------------------------------------------------------------------
	 **********************************************************************************
	 */
	public void updateAttendanceBtnState() {
		// When the flag is set the label is view_close_attendance, otherwise view_attendance.
		isAttendance = SPUtils.getInstance().GetPreBooleanValue(SPUtils.SP_ATTENDANCE);
		btn_attendance.setText(isAttendance ? StringUtils.GetResStr(R.string.view_close_attendance)
				: StringUtils.GetResStr(R.string.view_attendance));
	}

	@Override
	public void onClick(View view) {
		try {
			// Only the five rows given this listener in initView reach here, each mapped to one
			// activity; the attendance button has its own listener.
			Class<?> c = null;
			switch (view.getId()) {
			case R.id.ll_my:
				c = Activity_UserInfo.class;
				break;
			case R.id.ll_authentication:
				c = Activity_Mcse.class;
				break;
			case R.id.ll_income:
				c = Activity_Income.class;
				break;
			case R.id.ll_out_order:
				c = Activity_OutOrder.class;
				break;
			case R.id.ll_setup:
				c = Activity_Setup.class;
				break;
			default:
				break;
			}
			// The Intent is built with KSActivity's current activity as its context.
			Intent intent = new Intent(KSActivity.getInstance().getCurrentActivty(), c);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onClickLeft() {

	}

	@Override
	protected void onClickRight() {

	}

	@Override
	public void onConfirm() {
		// Confirming the hint opens the same screen as the authentication row.
		startActivity(new Intent(getActivity(),Activity_Mcse.class));
	}

	@Override
	public void onCancel() {
		
	}
}
