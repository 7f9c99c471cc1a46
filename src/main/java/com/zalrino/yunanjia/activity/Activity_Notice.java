/*
 * Lists push-log notices. On creation it shows a non-cancelable loading dialog, requests the log
 * through KSHttpAction.GetPushLogByDate, then binds an empty NoticeAdapter to the list view. The
 * reply arrives in onKSHttpResult, which hides the dialog and, on the push-log code, passes the
 * received list to the adapter. HTTP and service errors are shown as toasts carrying the message
 * text.
 */
package com.zalrino.yunanjia.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.zalrino.yunanjia.Config;
import com.zalrino.yunanjia.KSNormalActivity;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.adapters.NoticeAdapter;
import com.zalrino.yunanjia.kshttp.HttpHandler;
import com.zalrino.yunanjia.kshttp.KSHttpAction;
import com.zalrino.yunanjia.kshttp.resphone_bean.GetPushLogByDateBean;
import com.zalrino.yunanjia.utils.StringUtils;
import com.zalrino.yunanjia.utils.TranceUtil;
import com.zalrino.yunanjia.utils.dialog_utils.DialogUtil;

import java.util.List;

public class Activity_Notice extends KSNormalActivity implements View.OnClickListener{
    private ListView lv_notice;
    private NoticeAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onKsCreate(savedInstanceState,R.layout.activity_notice);

        initTitleLayout();
        setTitleName(StringUtils.GetResStr(R.string.view_notice));
        setTitleLeft(R.drawable.ks_return);
        // The request is sent before initView creates adapter, so the result handler relies on
        // initView having run by the time the reply is delivered.
        initData();
        initView();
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
            // Reached for every code other than KSHTTP_Start, so a success reply and both error
            // codes all close the loading dialog opened in initData.
            DialogUtil.HiddenDialog();
        }
        switch (msg.what){
            case HttpHandler.KSHTTP_GET_PUSH_LOG_BY_DATE:
                TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_notify_getdatasuccess));
                // The payload is the serialized list stored under Config.DATA; the cast to the
                // generic list type is unchecked.
                List<GetPushLogByDateBean> notice = (List<GetPushLogByDateBean>) msg.getData().getSerializable(Config.DATA);

                adapter.updateDateNotify(notice);
                break;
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
    private void initData() {
        DialogUtil.setCancelAble(false);
        DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_loaddata));
        KSHttpAction.GetPushLogByDate(10,false,1);
    }
    private void initView() {
        lv_notice = findViewById(R.id.lv_notice);
        // The adapter starts with no data; the fetched list is handed to it later through
        // updateDateNotify.
        adapter = new NoticeAdapter(this,null);
        lv_notice.setAdapter(adapter);
    }
}
