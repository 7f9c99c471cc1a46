/*
 * Runs the settings screen, which offers feedback, an about page and logout. Feedback opens
 * Activity_Web with the feedback page address plus the stored access code, and the about entry
 * opens Activity_AboutYAJ. Logout shows a non-cancelable loading dialog and calls
 * KSHttpAction.LoginOut. When the KSHTTP_LOGIN_OUT reply arrives, onKSHttpResult shows a toast,
 * removes the stored access code, calls KSActivity's exist and opens Activity_Login.
 */
package com.zalrino.yunanjia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.zalrino.yunanjia.Config;
import com.zalrino.yunanjia.KSActivity;
import com.zalrino.yunanjia.KSNormalActivity;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.kshttp.HttpHandler;
import com.zalrino.yunanjia.kshttp.KSHttpAction;
import com.zalrino.yunanjia.utils.SPUtils;
import com.zalrino.yunanjia.utils.StringUtils;
import com.zalrino.yunanjia.utils.TranceUtil;
import com.zalrino.yunanjia.utils.dialog_utils.DialogUtil;

public class Activity_Setup extends KSNormalActivity implements View.OnClickListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onKsCreate(savedInstanceState,R.layout.activity_setup);

        initTitleLayout();
        setTitleName(StringUtils.GetResStr(R.string.view_setup));
        setTitleLeft(R.drawable.ks_return);

        initView();
        initData();
    }

    @Override
    protected void onClickRight() {

    }

    @Override
    protected void onClickLeft() {
        onKsFinish();
    }

    @Override
    public int onKSHttpResult(Message msg) {
        //loading消失
        if (msg.what != HttpHandler.KSHTTP_Start){
            // Every reply other than KSHTTP_Start closes the logout loading dialog, including both
            // error codes.
            DialogUtil.HiddenDialog();
        }
        switch (msg.what){
            case HttpHandler.KSHTTP_HTPP_ERROR:
                TranceUtil.ShowToast(msg.getData().getString(Config.DATA));
                break;
            case HttpHandler.KSHTTP_SERVICE_ERROR:
                TranceUtil.ShowToast(msg.getData().getString(Config.DATA));
                break;

            case HttpHandler.KSHTTP_LOGIN_OUT:
                TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_notify_loginout));
                //清除登陆信息
                SPUtils.getInstance().RemovePreValue(SPUtils.SP_ACCESSCODE);
                //关闭所有activity

                KSActivity.getInstance().exist();
                // Started after exist returns, so that call cannot affect the new login screen.
                Intent intentLogin = new Intent(this, Activity_Login.class);
                startActivity(intentLogin);
                break;
            default:
                break;
        }
        return msg.what;
    }
    private void initView() {
        findViewById(R.id.btn_quit_login).setOnClickListener(this);

        findViewById(R.id.ll_feedback).setOnClickListener(this);
        findViewById(R.id.ll_about_tab_yaj).setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        try{
        Intent intent = null;
        switch (v.getId()){
            case R.id.ll_feedback:
                intent = new Intent(this,Activity_Web.class);
                // Read at click time, so the page receives whatever access code is currently
                // stored.
                String accessCode = SPUtils.getInstance().GetPreStringValue(SPUtils.SP_ACCESSCODE);
                intent.putExtra(Config.URL, "https://app.example/User/UserView/UserFeedBack?accessCode="+accessCode);
                startActivity(intent);
                break;
            case R.id.ll_about_tab_yaj:
                //关于页面
                intent = new Intent(this,Activity_AboutYAJ.class);
                startActivity(intent);
                break;
            case R.id.btn_quit_login:
                // The dialog is non-cancelable so it stays up until onKSHttpResult hides it when
                // the reply arrives.
                DialogUtil.setCancelAble(false);
                DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_in_operation));
                KSHttpAction.LoginOut();
                break;
            default:
                break;
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
