/*
 * Shows one pushed alarm and drives its handling. onCreate reads a PushAlarmBean and an orderState
 * from the launching intent, builds the bottom popup menu and fills the detail labels. It then
 * shows a non-cancelable loading dialog and asks for the user tied to the alarm's device. initView
 * shows either a result button (state 2) or the handle and help buttons, and state 0 also requests
 * an order for the alarm. Replies come back through onKSHttpResult, which fills the contact phone,
 * closes the screen after an abandon and opens follow-up screens.
 */
package com.zalrino.yunanjia.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrino.yunanjia.Config;
import com.zalrino.yunanjia.KSNormalActivity;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.interfac.IKSOnClickListener;
import com.zalrino.yunanjia.kshttp.HttpHandler;
import com.zalrino.yunanjia.kshttp.KSHttpAction;
import com.zalrino.yunanjia.kshttp.push_bean.PushAlarmBean;
import com.zalrino.yunanjia.kshttp.resphone_bean.UserInfoResphoneBean;
import com.zalrino.yunanjia.photo.MainActivity;
import com.zalrino.yunanjia.utils.StringUtils;
import com.zalrino.yunanjia.utils.TranceUtil;
import com.zalrino.yunanjia.utils.dialog_utils.DialogUtil;

import java.util.List;

/**
 * 功能：警情信息
 **/
public class Activity_AlarmAction extends KSNormalActivity implements
		OnClickListener, IKSOnClickListener {
	/**
	 * txt_common holds the contact phone that the call button dials; it starts blank and is filled
	 * by the user-by-device reply.
	 */
	private TextView txt_state, txt_event, txt_level, txt_common, txt_address;
	/**
	 * These are found and shown only when orderState is not 2; in state 2 both stay null.
	 */
	private Button btn_help, btn_handle;
	/**
	 * The alarm passed in under Config.DATA; its sid, device serial, position and text feed the
	 * requests and labels on this screen.
	 */
	private PushAlarmBean pb;

	/**
	 * Bottom menu opened by the right title button, holding participants, abandon and cancel
	 * entries.
	 */
	private PopupWindow pop;
	private LinearLayout ll_popup;
	private Button btn_handle_result;

	/**
	 * 0 creates an order and shows the waiting text, 2 shows the finished text and result button,
	 * and any other value shows the in-handling text; a missing extra reads as 0.
	 */
	private int orderState;
	/**
	 * Inflated only to give showAtLocation a view to anchor on; it is not set as this screen's
	 * content.
	 */
	private View parentView; // 父布局



	@Override
	public void onCreate(Bundle bundle) {
		super.onKsCreate(bundle, R.layout.activity_work_detail);
		initTitleLayout();
		setTitleName(StringUtils.GetResStr(R.string.view_work_detail));
		setTitleLeft(R.drawable.ks_return);
		setTitleRight(R.drawable.ks_more);
		// orderState must be read before InitPopupWindow, because the popup hides item_layout2
		// when the state is 2.
		pb = (PushAlarmBean) getIntent().getSerializableExtra(Config.DATA);
		orderState = getIntent().getIntExtra("orderState", 0);
		InitPopupWindow();

		parentView = getLayoutInflater()
				.inflate(R.layout.activity_selectimg, null);
		txt_state = (TextView) findViewById(R.id.txt_state);
		txt_event = (TextView) findViewById(R.id.txt_event);
		txt_common = (TextView) findViewById(R.id.txt_common);
		txt_address = (TextView) findViewById(R.id.txt_address);
		txt_level = (TextView) findViewById(R.id.txt_level);
		findViewById(R.id.btn_nav).setOnClickListener(this);
		findViewById(R.id.btn_callphone).setOnClickListener(this);
		// initView runs after the labels are looked up, since it writes to all of them.
		initView(pb);
		
		// The reply arrives as KSHTTP_GETUSER_BYDEV; the user cannot dismiss this dialog, and
		// onKSHttpResult hides it on any reply other than the start notice.
		DialogUtil.setCancelAble(false);
		DialogUtil.showLoadingDialog(StringUtils
				.GetResStr(R.string.info_load_user));
		KSHttpAction.GetUserByDev(pb.getDevice_SerialNo());
	}

	@SuppressWarnings("deprecation")
	private void InitPopupWindow() {
		pop = new PopupWindow(this);// 创建一个PoppuWindow对象
		View view = getLayoutInflater().inflate(R.layout.item_popupwindows,
				null);
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		pop.setWidth(LayoutParams.MATCH_PARENT);// 设置窗口宽度
		pop.setHeight(LayoutParams.WRAP_CONTENT);// 设置窗口高度
		// A background drawable is set so that, together with setOutsideTouchable, a touch outside
		// the popup dismisses it.
		pop.setBackgroundDrawable(new BitmapDrawable());// 设置背景色
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);// 设置内容view
		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
		bt1.setText(StringUtils.GetResStr(R.string.view_participant));
		Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		bt2.setText(StringUtils.GetResStr(R.string.view_outorder));
		if (orderState == 2) {
			view.findViewById(R.id.item_layout2).setVisibility(View.GONE);
		}
		
		Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
		// 当PopupWindow以外的部分消失,退出PopupWindow
		parent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		// 第1项按钮的点击事件
		bt1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
				Intent intent = new Intent(Activity_AlarmAction.this,
						Activity_Participant.class);
				startActivity(intent);
			}
		});
		// 第2项按钮的点击事件
		bt2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The popup stays open until the server answers; KSHTTP_ABANDON_ORDER then
				// dismisses it and closes the screen.
				KSHttpAction.AbandonOrder(pb.getAlarmSid(), " ");
			}
		});
		// 第3项按钮的点击事件
		bt3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@SuppressWarnings("deprecation")
	private void initView(PushAlarmBean pb) {
		String strState;
		// State 0 also sends CreaterOrder here, and its success reply is toasted in onKSHttpResult
		// as KSHTTP_CREATE_ORDER.
		if (orderState == 2) {
			strState = StringUtils.GetResStr(R.string.view_finish);
			btn_handle_result = (Button) findViewById(R.id.btn_handler_result);
			btn_handle_result.setVisibility(View.VISIBLE);
			btn_handle_result.setOnClickListener(this);
		} else {
			if (orderState == 0) {
				KSHttpAction.CreaterOrder(pb.getAlarmSid());
				strState = StringUtils.GetResStr(R.string.view_wait_police);
			} else {
				strState = StringUtils.GetResStr(R.string.view_is_handle);
			}
			btn_handle = (Button) findViewById(R.id.btn_handle);
			btn_help = (Button) findViewById(R.id.btn_help);
			btn_help.setVisibility(View.VISIBLE);
			btn_handle.setVisibility(View.VISIBLE);
			btn_handle.setOnClickListener(this);
			btn_help.setOnClickListener(this);
		}
		txt_state.setText(strState);
		txt_event.setText(pb.getAlarm_Desc());
		// Cleared here; the user-by-device reply later fills it with the first user's phone.
		txt_common.setText("");
		txt_address.setText(pb.getAddress());
		// The level label is a fixed text, not read from the alarm.
		txt_level.setText("高");
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn_nav:// 导航
			// The navigation screen gets the alarm's latitude and longitude as "lat" and "lon",
			// and this screen finishes once it is started.
			Intent intent = new Intent(this, Activity_GDNav.class);
			intent.putExtra("lat", pb.getLatitude());
			intent.putExtra("lon", pb.getLongitude());
			startActivity(intent);
			this.finish();
			break;
		case R.id.btn_callphone:// 拨号
			// Dialing is skipped while no phone has loaded yet. A failed ACTION_CALL launch, such
			// as one without the call permission, is caught and toasted.
			if (StringUtils.StringIsNotNullOrEmpty(txt_common.getText()
					.toString())) {
				Intent intent1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ txt_common.getText().toString()));
				try {
					startActivity(intent1);
				} catch (Exception e) {
					e.printStackTrace();
					TranceUtil.ShowToast(StringUtils.GetResStr(R.string.error_call_fail));
				}
			}
			break;
		case R.id.btn_handle:// 执行警情
			// Handling opens the photo screen with request code 103; onActivityResult closes this
			// screen when it answers with the same code.
			Intent intent_handlerOrder = new Intent(this, MainActivity.class);
			intent_handlerOrder.putExtra("AlarmSid", pb.getAlarmSid());
			startActivityForResult(intent_handlerOrder,
					103);
			break;
		case R.id.btn_handler_result:// 查看执行结果
			DialogUtil.setCancelAble(false);
			DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_loaddata));
			// The answer arrives as KSHTTP_GET_ORDER_DETAIL_BY_SID and opens the order detail
			// screen.
			KSHttpAction.GetOrderDetaiBySid(pb.getAlarmSid());
			break;
		case R.id.btn_help:
			Intent intent_help = new Intent(this, Activity_Help.class);
			startActivity(intent_help);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must be 103, so a cancel or any other result leaves this screen open.
		if (resultCode == 103
				&& requestCode == 103) {
			onKsFinish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public int onKSHttpResult(Message msg) {
		if(msg.what != HttpHandler.KSHTTP_Start){
			DialogUtil.HiddenDialog();
		}
		switch (msg.what) {
		case HttpHandler.KSHTTP_HTPP_ERROR:
			TranceUtil.ShowToast(msg.getData().getString(
					Config.DATA));
			break;
		case HttpHandler.KSHTTP_SERVICE_ERROR:
			TranceUtil.ShowToast(msg.getData().getString(
					Config.DATA));
			break;
		case HttpHandler.KSHTTP_CREATE_ORDER:
			TranceUtil.ShowToast(StringUtils
					.GetResStr(R.string.info_create_order_success)); // 生成任务成功
			break;
		case HttpHandler.KSHTTP_GETUSER_BYDEV:// 获取用户信息
			TranceUtil.ShowToast(StringUtils
					.GetResStr(R.string.info_load_user_success));
			try {
				// The payload is a serialized list, and only the first entry's phone is used. A
				// null or empty list leaves the field blank, and a failed cast is printed rather
				// than thrown.
				@SuppressWarnings("unchecked")
				List<UserInfoResphoneBean> listBean = (List<UserInfoResphoneBean>) msg
						.getData().getSerializable(Config.DATA);
				if (listBean != null && listBean.size() != 0) {
					txt_common.setText(listBean.get(0).getUserPhone());
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case HttpHandler.KSHTTP_ABANDON_ORDER:// 放弃任务
			// Closes the menu left open by the abandon tap before leaving the screen.
			pop.dismiss();
			ll_popup.clearAnimation();
			TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_abandon_success));
			onKsFinish();
			break;
		case HttpHandler.KSHTTP_SERVICE_ERROR_CODE:// 任务已被别人创建
			// The error code comes as an int under Config.DATA, and only 8001 is acted on. It
			// disables the handle and help buttons and shows a hint dialog whose confirm reaches
			// onConfirm.
			int code = msg.getData().getInt(Config.DATA);
			if (code == 8001) {
				btn_handle.setEnabled(false);
				btn_help.setEnabled(false);
				DialogUtil.showHintDialog(StringUtils.GetResStr(R.string.dialog_title_order_create_fail), 
						StringUtils.GetResStr(R.string.dialog_title_order_create_fail_content), false, Activity_AlarmAction.this);
			}
			break;
		case HttpHandler.KSHTTP_GET_ORDER_DETAIL_BY_SID:// 任务详情
			Intent intentOrderDetai = new Intent(this,
					Activity_OrderDetai.class);
			// The order detail object is passed on unchanged under the same Config.DATA key.
			intentOrderDetai.putExtra(Config.DATA, msg.getData()
					.getSerializable(Config.DATA));
			startActivity(intentOrderDetai);
			break;
		}
		// The message is also handed to the base class, and its return value is what this method
		// returns.
		return super.onKSHttpResult(msg);
	}

	@Override
	protected void onClickLeft() {
		finish();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onClickRight() {
		// The menu slides in by animating ll_popup and is anchored to the bottom of parentView.
		ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.activity_translate_in));
		pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onConfirm() {
		// Reached from the hint dialog shown for code 8001; confirming closes the screen.
		this.finish();
	}

	@Override
	public void onCancel() {
		
	}
	
}
