/*
 * Shows the signed-in user's profile screen. onCreate hands the layout to the base class, sets up
 * the title bar with a back icon, then fills the views. The user name is read once from SPUtils
 * and written into both the header and the user-name row. Each setting row sends its clicks to
 * onClick. HTTP results from the shared handler reach onKSHttpResult, where the two error codes
 * are shown as a toast.
 */
package com.zalrino.yunanjia.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.zalrino.yunanjia.Config;
import com.zalrino.yunanjia.KSNormalActivity;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.kshttp.HttpHandler;
import com.zalrino.yunanjia.utils.SPUtils;
import com.zalrino.yunanjia.utils.StringUtils;
import com.zalrino.yunanjia.utils.TranceUtil;

/**
 * 个人信息
 */
public class Activity_UserInfo extends KSNormalActivity implements View.OnClickListener {

    private TextView tv_grade;
    private TextView tv_type;
    private TextView tv_nickname;
    private TextView tv_user_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class's onKsCreate takes the layout id; the title setup and every findViewById
        // below rely on it running first.
        super.onKsCreate(savedInstanceState, R.layout.activity_user_info);
        initTitleLayout();
        setTitleName(StringUtils.GetResStr(R.string.view_user_info));
        setTitleLeft(R.drawable.ks_return);
        initView();
        initData();
    }


    /**
     * 初始化界面数据
     */
    private void initData() {

    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The value stored under SP_USERNAME fills both the top header and the user-name row.
        String user = SPUtils.getInstance().GetPreStringValue(SPUtils.SP_USERNAME);
        ((TextView)findViewById(R.id.tv_top_user_name)).setText(user);

        tv_grade = (TextView) findViewById(R.id.tv_grade);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        ((TextView) findViewById(R.id.tv_user_name)).setText(user);
        // All five rows use this activity as their click listener, so their clicks arrive in
        // onClick by view id.
        findViewById(R.id.ll_grade).setOnClickListener(this);
        findViewById(R.id.ll_type).setOnClickListener(this);
        findViewById(R.id.ll_myQRcode).setOnClickListener(this);
        findViewById(R.id.ll_nickname).setOnClickListener(this);
        findViewById(R.id.ll_user_name).setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                //等级说明
                case R.id.ll_grade:
                    //类型说明
                case R.id.ll_type:
                    //我的二维码
                case R.id.ll_myQRcode:
                    //昵称管理
                case R.id.ll_nickname:
                    //用户名管理
                case R.id.ll_user_name:
                    break;
            }
        } catch (Exception e) {
            // Any exception raised while handling a click is printed and swallowed, so it does not
            // close the screen.
            e.printStackTrace();
        }
    }

    @Override
    protected void onClickLeft() {
        // The left title button closes the screen through the base class's onKsFinish.
        onKsFinish();
    }

    @Override
    protected void onClickRight() {

    }

    @Override
    public int onKSHttpResult(Message msg) {
        // Both error codes read the message text from the bundle under Config.DATA and show it as
        // a toast; other codes show nothing.
        switch (msg.what) {
            case HttpHandler.KSHTTP_HTPP_ERROR:
                TranceUtil.ShowToast(msg.getData().getString(Config.DATA));
                break;
            case HttpHandler.KSHTTP_SERVICE_ERROR:
                TranceUtil.ShowToast(msg.getData().getString(Config.DATA));
                break;
        }
        // msg.what is returned unchanged for every code, handled or not.
        return msg.what;
    }

}
