/*
 * Handles the final step of registration or password recovery, chosen by the intent's
 * INTENT_IS_FORGETPASS_REGISTER value: 0 registers, and any other value resets the password. The
 * phone number, SMS code and SMS serial come from the SMSReturnContentBean under
 * INTENT_SMS_CONTENT. The confirm button validates both password fields, hashes the password with
 * MD5 and sends the matching request. A successful register or forget-password reply sets
 * RESULT_OK, finishes the screen and toasts a success message; error codes are toasted.
 */
package com.zalrino.yunanjia.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.zalrino.yunanjia.Config;
import com.zalrino.yunanjia.KSNormalActivity;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.kshttp.HttpHandler;
import com.zalrino.yunanjia.kshttp.KSHttpAction;
import com.zalrino.yunanjia.kshttp.resphone_bean.SMSReturnContentBean;
import com.zalrino.yunanjia.utils.KSException;
import com.zalrino.yunanjia.utils.MD5Util;
import com.zalrino.yunanjia.utils.StringUtils;
import com.zalrino.yunanjia.utils.TranceUtil;

public class Activity_Password extends KSNormalActivity implements View.OnClickListener{
    private EditText et_loginPassword,et_confirmPassword,et_phontNumber;
    private int intentCode;
    private SMSReturnContentBean fpb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before onKsCreate so the flag is already in place while the base class builds the
        // screen.
        super.setCancelAffirm(false);
        super.onKsCreate(savedInstanceState,R.layout.activity_password);
        try{
            initTitleLayout();
            setTitleLeft(R.drawable.ks_return);
            initView();
            initData();
            // setupView reads intentCode and fpb, so it must follow initData. It also writes into
            // et_phontNumber, so it must follow initView.
            setupView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void setupView(){
        // For example, an intent without the extra yields 0, which gives the register title.
        setTitleName(intentCode == 0? StringUtils.GetResStr(R.string.view_register): StringUtils.GetResStr(R.string.view_retrieve_password));
        // The phone field is prefilled only when the bean and its number are both present.
        if (fpb!=null && StringUtils.StringIsNotNullOrEmpty(fpb.getPhoneNumer()))
            et_phontNumber.setText(fpb.getPhoneNumer());
    }
    private void initData(){
        intentCode = getIntent().getIntExtra(Config.INTENT_IS_FORGETPASS_REGISTER,0);
        fpb = (SMSReturnContentBean)getIntent().getSerializableExtra(Config.INTENT_SMS_CONTENT);

    }
    private void initView(){
        et_loginPassword = (EditText) findViewById(R.id.et_login_password);
        et_confirmPassword = (EditText)findViewById(R.id.et_confirm_password);
        et_phontNumber = (EditText)findViewById(R.id.et_phont_number);

        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }
    @Override
    protected void onClickRight() {

    }

    @Override
    protected void onClickLeft() {
        onKsFinish();
    }
    @Override
    public void onClick(View v) {
        try{
            switch (v.getId()){
                case R.id.btn_confirm:
                    // Validation failures arrive as KSException and are only printed here, so no
                    // request is sent for them.
                    confirm();
                    break;
                default:
                    break;
            }
        }catch (KSException kse){
            kse.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void confirm() throws KSException,Exception {
        String password = et_loginPassword.getText().toString();
        String confirmPassword = et_confirmPassword.getText().toString();
        //判断两次密码是否输入
        if (!StringUtils.StringIsNotNullOrEmpty(password))
            throw new KSException(StringUtils.GetResStr(R.string.error_nopassword));
        if (!StringUtils.StringIsNotNullOrEmpty(confirmPassword))
            throw new KSException(StringUtils.GetResStr(R.string.error_noconfirmpassword));
        // Both fields need at least 6 characters; a 5-character entry such as 12345 is rejected
        // before the equality check.
        if (password.length()<6 || confirmPassword.length()<6)
            throw new KSException(StringUtils.GetResStr(R.string.error_password_simple));
        if (!password.equals(confirmPassword))
            throw new KSException(StringUtils.GetResStr(R.string.error_passwords_are_not_consistent));
        //密码MD5
        password = MD5Util.ToMD5(password).toLowerCase();


            // password now holds the lowercased MD5 digest, so the typed text is not what gets
            // sent. A code of 0 selects registration with the fixed country code 86, and any other
            // code selects the password reset. Both branches read fpb, which must be non-null
            // here.
            if (intentCode==0){
                KSHttpAction.RegUserPhone("86",fpb.getPhoneNumer(),password,fpb.getSMSCode(),fpb.getSMSSerial());
            }else {
                KSHttpAction.ForgetPassWord(fpb.getPhoneNumer(),password,fpb.getSMSCode(),fpb.getSMSSerial());
            }


    }
    @Override
    public int onKSHttpResult(Message msg) {
        switch (msg.what){
            case HttpHandler.KSHTTP_HTPP_ERROR:
                TranceUtil.ShowToast(msg.getData().getString(Config.DATA));
                break;
            case HttpHandler.KSHTTP_SERVICE_ERROR:
                TranceUtil.ShowToast(msg.getData().getString(Config.DATA));
                break;

            case HttpHandler.KSHTTP_REGISTER:
                setResultsFinish();
                TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_notify_register_success));
                break;
            case HttpHandler.KSHTTP_FORGET_PASSWORD:
                setResultsFinish();
                TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_notify_modify_success));
                break;
            default:
                break;
        }
        return msg.what;
    }
    /**
     * RESULT_OK is set before finishing so the launching activity receives it.
     */
    private void setResultsFinish(){
        setResult(RESULT_OK);
        onKsFinish();
    }

}
