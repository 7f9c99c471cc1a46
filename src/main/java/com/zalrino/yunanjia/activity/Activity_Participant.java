/*
 * Opens the participant screen on the activity_activity layout, titles it and wires the back icon
 * to close it. initView only looks up the participant list view into a local variable and sets no
 * adapter, and initData is empty, so no entries are loaded here. HTTP and service error codes
 * reaching onKSHttpResult become toasts; other codes are returned without action.
 */
package com.zalrino.yunanjia.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.zalrino.yunanjia.Config;
import com.zalrino.yunanjia.KSNormalActivity;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.kshttp.HttpHandler;
import com.zalrino.yunanjia.utils.StringUtils;
import com.zalrino.yunanjia.utils.TranceUtil;

public class Activity_Participant extends KSNormalActivity implements View.OnClickListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onKsCreate(savedInstanceState,R.layout.activity_activity);

        initTitleLayout();
        setTitleName(StringUtils.GetResStr(R.string.view_participant));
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
        switch (msg.what){
            case HttpHandler.KSHTTP_HTPP_ERROR:
                TranceUtil.ShowToast(msg.getData().getString(Config.DATA));
                break;
            case HttpHandler.KSHTTP_SERVICE_ERROR:
                TranceUtil.ShowToast(msg.getData().getString(Config.DATA));
                break;
            default:
                break;
        }
        return msg.what;
    }

    @Override
    public void onClick(View v) {
    }
    private void initView() {
        // The reference is local to this method, so nothing else in the class can reach the list.
        ListView lv_participant = (ListView) findViewById(R.id.lv_participant);
    }

    private void initData() {

    }
}
