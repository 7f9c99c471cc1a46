/*
 * Runs the login screen: it fills the form and checkboxes from saved preferences and requests the
 * Android version information as soon as it is created. A login tap checks both fields, shows a
 * loading dialog that cannot be dismissed, and sends the username with a hashed password. Every
 * answer comes back through onKSHttpResult. A login answer saves the preferences, starts location,
 * reports attendance and moves on to the main screen. A version answer stores two settings and
 * goes to the update helper, and a later confirm reaches onConfirm here to download.
 */
package com.zalrino.yunanjia.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalrino.yunanjia.Config;
import com.zalrino.yunanjia.KSApplication;
import com.zalrino.yunanjia.KSNormalActivity;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.interfac.IKSOnClickListener;
import com.zalrino.yunanjia.kshttp.HttpHandler;
import com.zalrino.yunanjia.kshttp.KSHttpAction;
import com.zalrino.yunanjia.kshttp.resphone_bean.GetAndroidVersionBean;
import com.zalrino.yunanjia.utils.KSException;
import com.zalrino.yunanjia.utils.MD5Util;
import com.zalrino.yunanjia.utils.NetworkStateUtils;
import com.zalrino.yunanjia.utils.SPUtils;
import com.zalrino.yunanjia.utils.StringUtils;
import com.zalrino.yunanjia.utils.TranceUtil;
import com.zalrino.yunanjia.utils.UpdateVersionUtils;
import com.zalrino.yunanjia.utils.dialog_utils.DialogUtil;

public class Activity_Login extends KSNormalActivity implements View.OnClickListener,IKSOnClickListener{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setCancelAffirm(true);
		super.onKsCreate(savedInstanceState, R.layout.activity_login);
		
		btn_login = (Button) findViewById(R.id.btn_login);
		txt_username = (EditText) findViewById(R.id.txt_username);
		txt_password = (EditText) findViewById(R.id.txt_password);
		btn_forget = (Button) findViewById(R.id.btn_forgetpasswrod);
		btn_register = (Button) findViewById(R.id.btn_register);
		cb_rember = (CheckBox) findViewById(R.id.cb_rember);
		cb_attendance = (CheckBox) findViewById(R.id.cb_attendance);
		
		btn_login.setOnClickListener(this);
		
		btn_forget.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		
		// Runs only after all the findViewById lookups above, because it writes into the fields
		// and checkboxes those calls assign.
		initView();
		// Fired on every creation; its answer arrives as KSHTTP_GET_ANDROID_PERSION and fills
		// bean.
		KSHttpAction.GetAndroidVersion();
	}
	
	private Button btn_login;
	
	private EditText txt_username;
	private EditText txt_password;
	
	private Button btn_forget;
	private Button btn_register;
	
	private CheckBox cb_rember;
	private CheckBox cb_attendance;
	
	/**
	 * Captured at click time so loginSuccess stores the exact values that were sent, not whatever
	 * the fields hold later.
	 */
	private String userName;
	private String passWord;
	/**
	 * Null until the version answer arrives; onConfirm does nothing while it is null.
	 */
	private GetAndroidVersionBean bean;
	/**
	 * The username and password fields are filled only when the remember flag was saved as true,
	 * while the attendance checkbox is always restored.
	 */
	private void initView() {
		boolean isRember = SPUtils.getInstance().GetPreBooleanValue(SPUtils.SP_REMBER);
		cb_rember.setChecked(isRember);
		if(isRember){
			txt_username.setText(SPUtils.getInstance().GetPreStringValue(SPUtils.SP_USERNAME));
			txt_password.setText(SPUtils.getInstance().GetPreStringValue(SPUtils.SP_PASSWORD));
		}
		boolean isRttendance = SPUtils.getInstance().GetPreBooleanValue(SPUtils.SP_ATTENDANCE);
		cb_attendance.setChecked(isRttendance);
	}

	@Override
	public void onClick(View v) {
		try{
			switch(v.getId()){
				// Both buttons open the same verification screen, with 1 for password recovery and
				// 0 for registration; that screen also falls back to 0 when the extra is missing.
				case R.id.btn_forgetpasswrod:
					forgetPasswrod(1);
					break;
				case R.id.btn_register:
					forgetPasswrod(0);
					break;
				case R.id.btn_login:
					userName = txt_username.getText().toString();
					passWord = txt_password.getText().toString();
					
					// An empty field stops the login before any dialog or request; the KSException
					// is caught below and only its stack trace is printed.
					if(!StringUtils.StringIsNotNullOrEmpty(userName))
						throw new KSException(StringUtils.GetResStr(R.string.error_nousername));
					if(!StringUtils.StringIsNotNullOrEmpty(passWord))
						throw new KSException(StringUtils.GetResStr(R.string.error_nopassword));
					
					// Made non-cancelable so the user cannot close it while the request is in
					// flight; onKSHttpResult hides it when the next non-start message arrives.
					DialogUtil.setCancelAble(false);
					DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_logining));
					// The password is sent as its MD5 digest in lowercase, never as typed.
					KSHttpAction.Login(userName,MD5Util.ToMD5(passWord).toLowerCase());
					break;
			}
		}catch(KSException ex){
			ex.printStackTrace();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	private void forgetPasswrod(int intentCode){
		Intent intent = new Intent(Activity_Login.this,Activity_MobileVerify.class);
		intent.putExtra(Config.INTENT_IS_FORGETPASS_REGISTER, intentCode);
		startActivity(intent);
	}
	
	@Override
	public int onKSHttpResult(Message msg) {
		// This hides the dialog for every message except start, including the version answer and
		// error messages.
		if(msg.what != HttpHandler.KSHTTP_Start)
			DialogUtil.HiddenDialog();
		switch(msg.what){
			case HttpHandler.KSHTTP_LOGIN:
				loginSuccess(msg.getData().getString(Config.DATA));
				break;
			case HttpHandler.KSHTTP_HTPP_ERROR:
				TranceUtil.ShowToast(msg.getData().getString(Config.DATA));
				break;
			case HttpHandler.KSHTTP_SERVICE_ERROR:
				TranceUtil.ShowToast(msg.getData().getString(Config.DATA));
				break;
			case HttpHandler.KSHTTP_GET_ANDROID_PERSION:
				bean = (GetAndroidVersionBean) msg.getData().getSerializable(Config.DATA);
				SPUtils.getInstance().SetPreLongValue(SPUtils.SP_MAP_TIMER, bean.getMAP_FreshTimer());
				SPUtils.getInstance().SetPreIntValue(SPUtils.SP_DEVICE_DISTANCE, bean.getSelect_Device_Distance());
				UpdateVersionUtils.versionUpdate(bean, this);
				break;
		}
		return msg.what;
	}

	/**
	 * accessCode is the string the login answer carries under Config.DATA, and it is stored for
	 * later requests. The password is saved only while the remember box is checked and is replaced
	 * with an empty string otherwise. The username and both flags are always saved.
	 */
	private void loginSuccess(String accessCode) {
		TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_login_success));
		SPUtils.getInstance().SetPreStringValue(SPUtils.SP_PASSWORD, cb_rember.isChecked() ? passWord : "");
		SPUtils.getInstance().SetPreStringValue(SPUtils.SP_USERNAME, userName);
		SPUtils.getInstance().SetPreBooleanValue(SPUtils.SP_REMBER, cb_rember.isChecked());
		SPUtils.getInstance().SetPreBooleanValue(SPUtils.SP_ATTENDANCE, cb_attendance.isChecked());
		SPUtils.getInstance().SetPreStringValue(SPUtils.SP_ACCESSCODE, accessCode);
		KSApplication.getInstance().startGDLocation();
		// The code reverses the checkbox: checked sends 0 and unchecked sends 1.
		KSHttpAction.UpDateUGT(cb_attendance.isChecked() ? 0:1);
		startActivity(new Intent(Activity_Login.this, Activity_Main.class));
		// Finishing the activity removes the login screen from the back stack, so Back from the
		// main screen does not return here.
		finish();
	}
	
	@Override
	protected void onClickLeft() {
		
	}

	@Override
	protected void onClickRight() {
		
	}

	/**
	 * The download starts at once on Wi-Fi. On mobile data it starts only after the hint dialog is
	 * confirmed. Any other connection type, or an empty download path, does nothing.
	 */
	@Override
	public void onConfirm() {
		if(bean != null){
			if(StringUtils.StringIsNotNullOrEmpty(bean.getAndroid_LoadPath())){
				int networkTyle = NetworkStateUtils.getConnectedType(Activity_Login.this);
				if(networkTyle == ConnectivityManager.TYPE_WIFI){
					UpdateVersionUtils.download(bean);
				}else if(networkTyle == ConnectivityManager.TYPE_MOBILE){
					DialogUtil.showHintDialog(StringUtils.GetResStr(R.string.dialog_title_nowifi),
												StringUtils.GetResStr(R.string.dialog_content_nowifi), true,new IKSOnClickListener() {
													
													@Override
													public void onConfirm() {
														UpdateVersionUtils.download(bean);
													}
													
													@Override
													public void onCancel() {
														
													}
												});
				}
			}
		}
	}

	@Override
	public void onCancel() {
		
	}
}
