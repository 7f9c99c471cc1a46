/*
 * Shows one push message passed in the launching intent under Config.DATA. Its content and
 * creation time fill two text views, then the message's sid is reported through
 * KSHttpAction.UpdatePushLogByState with state 1. The back icon in the title bar closes the
 * screen.
 */
package com.zalrino.yunanjia.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zalrino.yunanjia.Config;
import com.zalrino.yunanjia.KSNormalActivity;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.kshttp.KSHttpAction;
import com.zalrino.yunanjia.kshttp.push_bean.PushMessageBean;
import com.zalrino.yunanjia.utils.StringUtils;

public class Activity_MsgDetai extends KSNormalActivity {
    private PushMessageBean pm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onKsCreate(savedInstanceState,R.layout.activity_msg_detai);
        try {
            initTitleLayout();
            setTitleName(StringUtils.GetResStr(R.string.view_msg_detail));
            setTitleLeft(R.drawable.ks_return);
            // Both initView and the state update read pm, so it must be set first. If the extra is
            // absent, the resulting exception is caught below and neither step runs.
            pm = (PushMessageBean) getIntent().getSerializableExtra(Config.DATA);
            initView();
            KSHttpAction.UpdatePushLogByState(pm.getSid(),1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void initView(){
        TextView tv_content = findViewById(R.id.tv_content);
        tv_content.setText(pm.getContent());
        TextView tv_time = findViewById(R.id.tv_time);
        tv_time.setText(pm.getCreateTime());
    }
    @Override
    protected void onClickRight() {

    }

    @Override
    protected void onClickLeft() {
        onKsFinish();
    }

}
