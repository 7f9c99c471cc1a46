/*
 * Acts as a menu for the ranking lists: three entries in the layout each open a separate screen
 * for praise, attendance or income rankings. initView registers this activity as the click
 * listener for all three. onClick picks the target class by view id, then makes one shared
 * startActivity call. initData is empty, and HTTP or service errors arriving in onKSHttpResult are
 * toasted.
 */
package com.zalrino.yunanjia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.zalrino.yunanjia.Config;
import com.zalrino.yunanjia.KSNormalActivity;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.kshttp.HttpHandler;
import com.zalrino.yunanjia.utils.StringUtils;
import com.zalrino.yunanjia.utils.TranceUtil;

public class Activity_Ranking extends KSNormalActivity implements View.OnClickListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onKsCreate(savedInstanceState,R.layout.activity_ranking);

        initTitleLayout();
        setTitleName(StringUtils.GetResStr(R.string.view_rankinglist));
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
    private void initView() {
        // Each entry must exist in activity_ranking and have a matching case in onClick.
        findViewById(R.id.ll_praise_list).setOnClickListener(this);
        findViewById(R.id.ll_attendance_list).setOnClickListener(this);
        findViewById(R.id.ll_income_list).setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        try{
            // Starts as null and is set by whichever case matches the clicked id.
            Intent intent = null;
            switch (v.getId()){
                case R.id.ll_praise_list:
                    intent = new Intent(this, Activity_PraiseList.class);
                    break;
                case R.id.ll_attendance_list:
                    intent = new Intent(this,Activity_AttendanceList.class);
                    break;
                case R.id.ll_income_list:
                    intent = new Intent(this,Activity_IncomeList.class);
                    break;
                default:
                    break;
            }
            // Any exception from starting the screen is caught and printed rather than propagated.
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
