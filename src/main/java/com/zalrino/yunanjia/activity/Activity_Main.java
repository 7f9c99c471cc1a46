/*
 * Hosts four tab fragments in a single container and switches between them with a radio group.
 * Each fragment is created the first time its tab is picked. After that it is hidden and shown
 * rather than replaced, so its views survive tab changes. currentFragment holds the radio id of
 * the visible tab. That id decides whether a push alarm from onNewIntent opens a dialog and
 * whether device positions reach the map tab. HTTP answers refresh the attendance button, show
 * error toasts, or pass order lists to the fragments by local broadcast.
 */
package com.zalrino.yunanjia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.RadioGroup;

import com.zalrino.yunanjia.Config;
import com.zalrino.yunanjia.KSFragmentActivity;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.fragment.MyFragment;
import com.zalrino.yunanjia.fragment.SeeFragment;
import com.zalrino.yunanjia.fragment.WorkFragment;
import com.zalrino.yunanjia.fragment.YunAnJiaFragment;
import com.zalrino.yunanjia.kshttp.HttpHandler;
import com.zalrino.yunanjia.kshttp.push_bean.PushAlarmBean;
import com.zalrino.yunanjia.kshttp.resphone_bean.DevicePositionInfo;
import com.zalrino.yunanjia.kshttp.resphone_bean.GetOrderReturnBean;
import com.zalrino.yunanjia.kshttp.resphone_bean.OrderContentReturnBean;
import com.zalrino.yunanjia.utils.SPUtils;
import com.zalrino.yunanjia.utils.StringUtils;
import com.zalrino.yunanjia.utils.TranceUtil;
import com.zalrino.yunanjia.utils.dialog_utils.DialogUtil;

import java.io.Serializable;
import java.util.List;

public class Activity_Main extends KSFragmentActivity implements RadioGroup.OnCheckedChangeListener{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setCancelAffirm(true);
		super.onKsCreate(savedInstanceState, R.layout.activity_main);
		
		rGroup = (RadioGroup) findViewById(R.id.radio_group);
		rGroup.setOnCheckedChangeListener(this);
		fragmentManager = getSupportFragmentManager();
		
		// The listener is called directly so the first tab is built at start-up without waiting
		// for a check event.
		onCheckedChanged(rGroup, R.id.radio_tab_yunanjia);
	}
	
	/**
	 * Holds a radio button id, not an index, and is 0 until onCreate shows the first tab.
	 */
	private int currentFragment;
	private RadioGroup rGroup;
	private YunAnJiaFragment yunAnJiaFragment;
	private WorkFragment workFragment;
	private MyFragment myFragment;
	private SeeFragment seeFragment;
	private FragmentManager fragmentManager;
	
	/**
	 * outState is left untouched and super is not called, so nothing is added to the saved state
	 * here.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId){
			case R.id.radio_tab_yunanjia:
				displayFragment(R.id.radio_tab_yunanjia);
				break;
			case R.id.radio_tab_work:
				displayFragment(R.id.radio_tab_work);
				break;
			case R.id.radio_tab_my:
				displayFragment(R.id.radio_tab_my);
				break;
			case R.id.radio_tab_see:
				displayFragment(R.id.radio_tab_see);
				break;
		}
	}

	@Override
	public void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		
		// The extra must carry the same radio id as the visible tab, for example
		// R.id.radio_tab_see while the see tab is shown. Otherwise the intent is ignored, and a
		// missing extra (0) never matches once a tab has been shown.
		int currentIndex = intent.getIntExtra(Config.FRAGMENT_CURRENT_NAME, 0);
		if(currentIndex == currentFragment){
			PushAlarmBean pb = (PushAlarmBean) intent.getSerializableExtra(Config.ALARM_DATA_NAME);
			showDialog(pb);
		}
	}
	
	public void showDialog(PushAlarmBean pb){
		DialogUtil.showAlarmDialog(pb);
	}
	
	/**
	 * The hide calls, the add or show, and currentFragment all belong to one transaction with a
	 * single commit, so only the chosen fragment ends up visible.
	 */
	private void displayFragment(int id){
		FragmentTransaction tran = fragmentManager.beginTransaction();
		HiddenAllFragment(tran);
		switch(id){
			case R.id.radio_tab_yunanjia:
				if(yunAnJiaFragment == null){
					yunAnJiaFragment = new YunAnJiaFragment();
					tran.add(R.id.frame_main_tab, yunAnJiaFragment);
				}else{
					tran.show(yunAnJiaFragment);
				}
				currentFragment = R.id.radio_tab_yunanjia;
				break;
			case R.id.radio_tab_work:
				if(workFragment == null){
					workFragment = new WorkFragment();
					tran.add(R.id.frame_main_tab, workFragment);
				}else{
					tran.show(workFragment);
				}
				currentFragment = R.id.radio_tab_work;
				break;
			case R.id.radio_tab_my:
				if(myFragment == null){
					myFragment = new MyFragment();
					tran.add(R.id.frame_main_tab, myFragment);
				}else{
					tran.show(myFragment);
				}
				currentFragment = R.id.radio_tab_my;
				break;
			case R.id.radio_tab_see:
				if(seeFragment == null){
					seeFragment = new SeeFragment();
					tran.add(R.id.frame_main_tab, seeFragment);
				}else{
					tran.show(seeFragment);
				}
				currentFragment = R.id.radio_tab_see;
				break;
		}
		
		tran.commit();
	}
	
	/**
	 * Fragments that have not been created yet were never added, so the null checks skip them.
	 */
	private void HiddenAllFragment(FragmentTransaction tran){
		if(myFragment != null)
			tran.hide(myFragment);
		if(yunAnJiaFragment != null)
			tran.hide(yunAnJiaFragment);
		if(workFragment != null)
			tran.hide(workFragment);
		if(seeFragment != null)
			tran.hide(seeFragment);
	}

	/**
	 * The broadcast action comes from the state of the first element only: 0 means waiting, 1
	 * means being handled and 2 means finished. Any other state leaves the action unset, but the
	 * broadcast is still sent. The caller makes sure the list is not empty.
	 */
	private void sendDataToFragment(List<OrderContentReturnBean> data) {
		Intent intent = new Intent();
		switch(data.get(0).getState()){
			case 0:
				intent.setAction(Config.BROADCAST_ACTION_WAITPOLICE_DATA);
				break;
			case 1:
				intent.setAction(Config.BROADCAST_ACTION_IS_HANDLE_DATA);
				break;
			case 2:
				intent.setAction(Config.BROADCAST_ACTION_FINISH_DATA);
				break;
		}
		// The list is cast to Serializable so it can travel as an intent extra.
		intent.putExtra(Config.DATA, (Serializable)data);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
	
	/**
	 * Any exception while reading the message is printed and swallowed, and the method returns 0
	 * for every message.
	 */
	@Override
	public int onKSHttpResult(Message msg) {
		try{
			if(msg.what != HttpHandler.KSHTTP_Start)
				DialogUtil.HiddenDialog();
			switch(msg.what){
				case HttpHandler.KSHTTP_UPDATE_UGT:
					// Also checks getView so the button is not touched before the fragment's view
					// exists.
					if(myFragment != null && myFragment.getView() != null)
						myFragment.updateAttendanceBtnState();
					// The toast text follows the attendance preference saved at login.
					TranceUtil.ShowToast(StringUtils.GetResStr(SPUtils.getInstance().GetPreBooleanValue(SPUtils.SP_ATTENDANCE)
							? R.string.view_already_attendance : R.string.view_close_attendance));
					break;
				case HttpHandler.KSHTTP_HTPP_ERROR:
					TranceUtil.ShowToast(msg.getData().getString(Config.DATA));
					break;
				case HttpHandler.KSHTTP_SERVICE_ERROR:
					TranceUtil.ShowToast(msg.getData().getString(Config.DATA));
					break;
				case HttpHandler.KSHTTP_GETDEVICE_LIST_POSITION:
					List<DevicePositionInfo> list = (List<DevicePositionInfo>) msg.getData().getSerializable(Config.DATA);
					// Positions are passed on only when the list is not empty and the map tab is
					// visible; the fragment exists whenever that tab is current, because
					// displayFragment created it.
					if(list != null && list.size() != 0 && currentFragment == R.id.radio_tab_yunanjia)
						yunAnJiaFragment.DisplayDev(list);
					break;
				case HttpHandler.KSHTTP_GET_ORDER:
					GetOrderReturnBean order = (GetOrderReturnBean) msg.getData().getSerializable(Config.DATA);
					// A null or empty order list sends the no-data broadcast instead, so listening
					// fragments still get an answer.
					if(order.getListOrder() != null && order.getListOrder().size() > 0)
						sendDataToFragment(order.getListOrder());
					else
						LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Config.BROADCAST_ACTION_NO_DATA));
					break;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return 0;
	}
}
