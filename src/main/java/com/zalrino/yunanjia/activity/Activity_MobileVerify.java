/*
 * Handles phone verification for two flows: registration when intentCode is 0, and password
 * recovery otherwise. Requesting a code checks the number, disables the button and asks the server
 * for an SMS. A successful answer keeps the returned SMS bean and starts a 60-second countdown
 * that enables the button again, and an error enables it at once. The next step checks the number,
 * the code, that a code was requested, the agreement box when registering, and the code's age. It
 * then opens Activity_Password for a result, and a RESULT_OK from there closes this screen too.
 */
package com.zalrino.yunanjia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrino.yunanjia.Config;
import com.zalrino.yunanjia.KSNormalActivity;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.kshttp.HttpHandler;
import com.zalrino.yunanjia.kshttp.KSHttpAction;
import com.zalrino.yunanjia.kshttp.resphone_bean.SMSReturnContentBean;
import com.zalrino.yunanjia.utils.KSException;
import com.zalrino.yunanjia.utils.StringUtils;
import com.zalrino.yunanjia.utils.TimeUtils;
import com.zalrino.yunanjia.utils.TranceUtil;

public class Activity_MobileVerify extends KSNormalActivity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setCancelAffirm(false);
		super.onKsCreate(savedInstanceState, R.layout.activity_mobile_verify);
		try{
			// Read before initView and setupView because both choose their behaviour by it; a
			// missing extra means registration.
			intentCode = getIntent().getIntExtra(Config.INTENT_IS_FORGETPASS_REGISTER, 0);
			initTitleLayout();
			setTitleLeft(R.drawable.ks_return);
			
			initView();
			setupView();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Created during field initialization on the UI thread, so the runnable it posts can update
	 * views directly.
	 */
	private Handler handler = new Handler();
	private int intentCode;
	private EditText et_mobileNumbre;
	private Button btn_getVerify;
	private EditText et_inputVerify;
	/**
	 * Seconds left on the countdown; each successful code answer sets it to 60.
	 */
	private int time;
	private SMSReturnContentBean data;
	private TextView tv_verifyTimingText;
	private Button btn_next;
	private CheckBox cb_readAndAgreed;
	/**
	 * Each tick lowers time by one, shows it, and reposts itself one second later until time
	 * reaches 0. Starting from 60, the label reaches 0 after 60 ticks, and only then is the
	 * request button enabled again.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			time--;
			tv_verifyTimingText.setText(time + StringUtils.GetResStr(R.string.view_time_count));
			if(time <= 0){
				btn_getVerify.setEnabled(true);
			}else{
				handler.postDelayed(runnable, 1000);
			}
		}
	};

	private void setupView() {
		setTitleName(intentCode == 0 ? StringUtils.GetResStr(R.string.view_register) : StringUtils.GetResStr(R.string.view_retrieve_password));
		btn_getVerify.setOnClickListener(this);
		btn_next.setOnClickListener(this);
	}

	private void initView() {
		et_mobileNumbre = (EditText) findViewById(R.id.et_mobile_numbre);
		et_inputVerify = (EditText) findViewById(R.id.et_input_verify);
		btn_getVerify = (Button) findViewById(R.id.btn_get_verify);
		tv_verifyTimingText = (TextView) findViewById(R.id.tv_verify_timing_text);
		btn_next = (Button) findViewById(R.id.btn_next);
		
		// The agreement views are looked up only for registration, so cb_readAndAgreed stays null
		// in recovery; next reads it only when intentCode is 0.
		if(intentCode == 0){
			findViewById(R.id.rl_seriver_agreement_layout).setVisibility(View.VISIBLE);
			cb_readAndAgreed = (CheckBox) findViewById(R.id.cb_read_and_agreed);
			TextView tvAgreement = (TextView) findViewById(R.id.tv_agreement);
			setTextColor(tvAgreement);
		}
	}

	/**
	 * Builds the text as the read-and-agreed label, then the privacy span, then the joining word,
	 * then the service span. Each span covers its whole string and opens Activity_Web with its own
	 * page address.
	 */
	private void setTextColor(TextView tvAgreement) {
		String strService = StringUtils.GetResStr(R.string.view_service_agreement);
		final String strPrevacy = StringUtils.GetResStr(R.string.view_user_prevacy);
		
		SpannableString spanService = new SpannableString(strService);
		SpannableString spanPrevacy = new SpannableString(strPrevacy);
		
		ClickableSpan serviceClick = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(Activity_MobileVerify.this, Activity_Web.class);
				intent.putExtra(Config.URL, "https://portal.example/User/UserView/SecUserPrevacy");
				startActivity(intent);
			}
            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the colour is set, with no call to super, so the span text is drawn in
                // bg_blue.
                ds.setColor(getResources().getColor(R.color.bg_blue));
            }    		
		};
		ClickableSpan prevacyClick = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(Activity_MobileVerify.this, Activity_Web.class);
				intent.putExtra(Config.URL, "https://portal.example/User/UserView/UserPrevacy");
				startActivity(intent);
			}
			
			@Override
			public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.bg_blue));
            }    		
		};
		spanService.setSpan(serviceClick, 0, strService.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spanPrevacy.setSpan(prevacyClick, 0, strPrevacy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		
		tvAgreement.setText(StringUtils.GetResStr(R.string.view_read_and_agreed));
		tvAgreement.append(spanPrevacy);
		tvAgreement.append(StringUtils.GetResStr(R.string.view_and));
		tvAgreement.append(spanService);
		
		// Without LinkMovementMethod the ClickableSpans would not receive taps.
		tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void onClick(View v) {
		try{
			switch(v.getId()){
				case R.id.btn_get_verify:
					getVerify();
					break;
				case R.id.btn_next:
					next();
					break;
			}
		}catch(KSException ksEx){
			ksEx.printStackTrace();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * The checks run in a fixed order, and the first failure throws before Activity_Password
	 * opens. onClick catches these exceptions and only prints them.
	 */
	private void next() throws Exception,KSException{
		String mobileNumbre = et_mobileNumbre.getText().toString();
		String verify = et_inputVerify.getText().toString();
		
		if(!StringUtils.StringIsNotNullOrEmpty(mobileNumbre))
			throw new KSException(StringUtils.GetResStr(R.string.error_nomobilenumbre));
		
		if(!StringUtils.isMobileNo(mobileNumbre))
			throw new KSException(StringUtils.GetResStr(R.string.error_nomobilenumbreerror));
		
		if(!StringUtils.StringIsNotNullOrEmpty(verify))
			throw new KSException(StringUtils.GetResStr(R.string.error_noverify));
		
		// no code has been requested yet
		if(data == null)
			throw new KSException(StringUtils.GetResStr(R.string.error_dataexception));
		
		// the server checks the typed code when the password is sent
		data.setSMSCode(verify);
		
		if(intentCode == 0){
			if(!cb_readAndAgreed.isChecked())
				throw new KSException(StringUtils.GetResStr(R.string.error_read_and_agreed));
		}

		// The expiry check runs last, on the creation time and lifetime the server returned with
		// the code.
		if(!TimeUtils.ValidateSMSTime(data.getSMSCreateDate(), data.getSMSExpries()))
			throw new KSException(StringUtils.GetResStr(R.string.error_verifyoverdue));
		
		Intent intent = new Intent(this, Activity_Password.class);
		intent.putExtra(Config.INTENT_IS_FORGETPASS_REGISTER, intentCode);
		intent.putExtra(Config.INTENT_SMS_CONTENT, data);
		// Request code 101 is not checked in onActivityResult; any result of RESULT_OK finishes
		// this screen.
		startActivityForResult(intent, 101);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK)
			onKsFinish();
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void getVerify() throws Exception,KSException{
		String mobileNumbre = et_mobileNumbre.getText().toString();
		if(!StringUtils.StringIsNotNullOrEmpty(mobileNumbre))
			throw new KSException(StringUtils.GetResStr(R.string.error_nomobilenumbre));
		if(!StringUtils.isMobileNo(mobileNumbre))
			throw new KSException(StringUtils.GetResStr(R.string.error_nomobilenumbreerror));
		
		// Disabled before the request so a second tap cannot send another one; the error branches
		// or the end of the countdown enable it again.
		btn_getVerify.setEnabled(false);
		KSHttpAction.GetVerify(mobileNumbre);
	}

	@Override
	public int onKSHttpResult(Message msg) {
		switch(msg.what){
			case HttpHandler.KSHTTP_GET_PHONE_VERIFY:
				TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_notify_send_success));
				// Each successful answer replaces the stored bean, so next always checks against
				// the most recently sent code.
				data = (SMSReturnContentBean) msg.getData().getSerializable(Config.DATA);
				time = 60;
				handler.postDelayed(runnable, 1000);
				break;
			case HttpHandler.KSHTTP_HTPP_ERROR:
				btn_getVerify.setEnabled(true);
				TranceUtil.ShowToast(msg.getData().getString(Config.DATA));
				break;
			case HttpHandler.KSHTTP_SERVICE_ERROR:
				btn_getVerify.setEnabled(true);
				TranceUtil.ShowToast(msg.getData().getString(Config.DATA));
				break;
		}
		return msg.what;
	}

	@Override
	protected void onDestroy() {
		// Pending ticks are removed so the runnable cannot touch views after the activity is
		// destroyed.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	@Override
	protected void onClickLeft() {
		onKsFinish();
	}

	@Override
	protected void onClickRight() {
		
	}
}
