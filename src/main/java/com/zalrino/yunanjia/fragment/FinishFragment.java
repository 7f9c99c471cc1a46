/*
 * Shows a pull-to-refresh list of orders, fetched in pages of 10 by KSHttpAction.GetOrder with a
 * last argument of 2, and opens a navigation screen for the order that is tapped. Replies arrive
 * as local broadcasts caught by FinishReceiver, which hands the list to the Handler. The
 * isRefreshOrLoadMore flag is set just before each request and read in the Handler, where it
 * decides whether the reply replaces the list or is appended to it. The receiver is registered in
 * onCreateView and unregistered in onDestroyView. onStop and onResume together re-request the
 * first page after a long absence.
 */
package com.zalrino.yunanjia.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalrino.yunanjia.Config;
import com.zalrino.yunanjia.KSActivity;
import com.zalrino.yunanjia.KSApplication;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.activity.Activity_GDNav;
import com.zalrino.yunanjia.adapters.OrderAdapter;
import com.zalrino.yunanjia.kshttp.KSHttpAction;
import com.zalrino.yunanjia.kshttp.resphone_bean.OrderContentReturnBean;
import com.zalrino.yunanjia.utils.StringUtils;
import com.zalrino.yunanjia.utils.TimeUtils;
import com.zalrino.yunanjia.utils.TranceUtil;
import com.zalrino.yunanjia.utils.dialog_utils.DialogUtil;
import com.zalrino.yunanjia.view.XListView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class FinishFragment extends Fragment implements XListView.IXListViewListener {

    // 控件及变量
    private View view;
    /**
     * Set in onCreateView from KSActivity's current activity. The same object must reach
     * registerReceiver and unregisterReceiver, and it also builds the adapter and the navigation
     * Intent.
     */
    private Context context;
    private XListView mListView;
    private OrderAdapter finishAdapter;
    /**
     * Shared with the adapter. It starts empty, is swapped for the received list on a refresh and
     * grown on a load-more, and its size is the offset for the next page.
     */
    private List<OrderContentReturnBean> finishDataList = new ArrayList<OrderContentReturnBean>();
    private FinishReceiver finishReceiver;
    /**
     * 退出当前界面的具体时间
     **/
    private long millis;
    /**
     * 判断当前加载数据是刷新还是加载更多,刷新为0，加载更多为1
     **/
    private int isRefreshOrLoadMore = 0;

    /**************************************** Handler处理 ****************************************/
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Handles messages with what 0, which FinishReceiver posts with the received list in obj;
        // other values are ignored. The branch follows isRefreshOrLoadMore as it stands when the
        // message is handled, so it reflects the latest request made.
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // loadMore
                    if (isRefreshOrLoadMore == 1) {
                        // Load-more appends the page, so holding 10 rows and receiving 10 gives
                        // 20.
                        finishDataList
                                .addAll((List<OrderContentReturnBean>) msg.obj);
                    }
                    // refresh
                    else if (isRefreshOrLoadMore == 0) {
                        // The loading dialog shown in onCreateView is hidden only in this branch,
                        // because the first request is a refresh.
                        DialogUtil.HiddenDialog();
                        // The field now points at the received list object itself, and later pages
                        // are appended to that object.
                        finishDataList = (List<OrderContentReturnBean>) msg.obj;
                    }
                    // The current reference is passed in both branches, because after a refresh it
                    // is no longer the list given to the adapter in initView.
                    finishAdapter.updateDataNotify(finishDataList);
                    // Ends whichever pull animation started the request.
                    onLoad();
                    break;
            }
        }
    };

    // 图片加载监听
    private ImageLoadingListener listener = new ImageLoadingListener() {

        // All four image-loading callbacks are empty; the listener is only handed to the adapter
        // in initView.
        @Override
        public void onLoadingStarted(String arg0, View arg1) {

        }

        @Override
        public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {

        }

        @Override
        public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {

        }

        @Override
        public void onLoadingCancelled(String arg0, View arg1) {

        }
    };

    /**
     * The receiver is registered before the first-page request is sent, so it is in place for the
     * reply's broadcast. The loading dialog is made non-cancelable before it is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            context = KSActivity.getInstance().getCurrentActivty();
            // 加载布局
            view = inflater.inflate(R.layout.fragment_finish, null);
            // 初始化UI相关
            initView();
            // 设置dialog属性
            DialogUtil.setCancelAble(false);
            // 显示加载数据对话框
            DialogUtil.showLoadingDialog(StringUtils
                    .GetResStr(R.string.dialog_title_loaddata));
            // 实例化广播
            finishReceiver = new FinishReceiver();
            // 指定广播对应Action
            IntentFilter intentFilter = new IntentFilter();
            // Besides this list's own data action, the shared no-data action is caught, which the
            // other order fragments also register for; FinishReceiver checks whether it concerns
            // this screen.
            intentFilter.addAction(Config.BROADCAST_ACTION_FINISH_DATA);
            intentFilter.addAction(Config.BROADCAST_ACTION_NO_DATA);
            // 注册广播
            LocalBroadcastManager.getInstance(context).registerReceiver(finishReceiver, intentFilter);
            // 请求数据
            KSHttpAction.GetOrder(0, 10, 2);
        } catch (Exception e) {
            // A failure at any step is only printed, and the view is still returned, which is null
            // if inflation itself failed.
            e.printStackTrace();
        }
        return view;
    }

    /********************************************************************************
     * ----------------------------------------------------------------------------------------- |
     * 方法名: initView | 功能: 初始化UI相关 | 参数: 无 | 返回值: 无
     * -----------------------------
     * -------------------------------------------------------------------------------------------
     **********************************************************************************
     */
    private void initView() {
        // 下拉刷新控件
        mListView = (XListView) view.findViewById(R.id.xlv_finish_fragment);
        // A transparent selector removes the pressed-row highlight.
        mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // 设置能否加载更多
        mListView.setPullLoadEnable(true);
        // 实例化适配器
        finishAdapter = new OrderAdapter(context, finishDataList, listener);
        // 设置适配器
        mListView.setAdapter(finishAdapter);
        // 设置监听
        mListView.setXListViewListener(this);
        // item点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // The clicked position is reduced by one before indexing the adapter, so position
                // 1 reads item 0.
                OrderContentReturnBean dataBean = (OrderContentReturnBean) finishAdapter
                        .getItem(arg2 - 1);
                // Only the order's longitude and latitude go to Activity_GDNav, under the keys lon
                // and lat.
                Intent intent = new Intent(context, Activity_GDNav.class);
                intent.putExtra("lon", dataBean.getLongitude());
                intent.putExtra("lat", dataBean.getLatitude());
                startActivity(intent);
            }
        });
    }

    /********************************************************************************
     * ----------------------------------------------------------------------------------------- |
     * 方法名: onLoad | 功能: 停止刷新，显示刷新时间 | 参数: 无 | 返回值: 无
     * ---------------------------------------
     * ------------------------------------------------------------------
     **********************************************************************************
     */
    private void onLoad() {
        // Both pull states are stopped because the caller does not track which gesture started the
        // request. The header then shows the current time as HH:mm:ss.
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(TimeUtils.getCurrentTimeByStr("HH:mm:ss"));
    }

    /********************************************************************************
     * ----------------------------------------------------------------------------------------- |
     * 方法名: onDestroyView | 功能: 注销广播 | 参数: 无 | 返回值: 无
     * --------------------------------------
     * --------------------------------------------------------------------------------
     **********************************************************************************
     */
    @Override
    public void onDestroyView() {
        // 注销广播
        LocalBroadcastManager.getInstance(context).unregisterReceiver(finishReceiver);
        // Pairs with the registration in onCreateView, so a recreated view registers a new
        // receiver while the old one is detached.
        super.onDestroyView();
    }

    /**********************************************************************************
     * ----------------------------------------------------------------------------------------- |
     * 方法名: onStop | 功能: 记录退出当前界面时间 | 参数: 无 | 返回值: 无
     * ------------------------------------------
     * ----------------------------------------------------------------------------- |
     **********************************************************************************
     */
    @Override
    public void onStop() {
        // Recorded here and read by onResume to judge whether the shown data is stale.
        millis = System.currentTimeMillis();
        super.onStop();
    }

    /********************************************************************************
     * ----------------------------------------------------------------------------------------- |
     * 方法名: onResume | 功能: 判断时间差 | 参数: 无 | 返回值: 无
     * ---------------------------------------
     * ------------------------------------------------------------------ |
     **********************************************************************************
     */
    @Override
    public void onResume() {
        // Re-requests the first page as a refresh when more than 3 * 60 * 1000 = 180000 ms have
        // passed since onStop. Before any onStop, millis is 0, so the difference equals the
        // current epoch time, and the first resume sends this request as well as the one from
        // onCreateView.
        if ((System.currentTimeMillis() - millis) > 3 * 60 * 1000) {
            // 重新请求第一页，按刷新处理
            isRefreshOrLoadMore = 0;
            // 请求网络
            KSHttpAction.GetOrder(0, 10, 2);
        }
        super.onResume();
    }

    /***********************************************************************************
     * ----------------------------------------------------------------------------------------- |
     * 方法名： onRefresh | 功能： 请求刷新| 参数：无 | 返回值：无
     * ---------------------------------------
     * ---------------------------------------------------------------------- |
     ***********************************************************************************
     */
    @Override
    public void onRefresh() {
        // 刷新
        isRefreshOrLoadMore = 0;
        // 请求网络消息
        KSHttpAction.GetOrder(0, 10, 2);
    }

    /************************************************************************************
     * ----------------------------------------------------------------------------------------- |
     * 方法名： onLoadMore | 功能： 加载更多 | 参数：无 | 返回值：无
     * ------------------------------------
     * -----------------------------------------------------------------------------
     * |
     ************************************************************************************
     */
    @Override
    public void onLoadMore() {
        // The number of rows already held becomes the start offset, so holding 20 rows sends
        // GetOrder(20, 10, 2). The null check keeps the offset at 0 if a refresh delivered no
        // list.
        int dataIndex = 0;
        // 如果消息集合不为空，设置开始的索引为集合大小
        if (finishDataList != null && finishDataList.size() > 0) {
            dataIndex = finishDataList.size();
        }
        // 加载更多
        isRefreshOrLoadMore = 1;
        // 请求网络消息
        KSHttpAction.GetOrder(dataIndex, 10, 2);
    }

    /********************************************************************************
     * ----------------------------------------------------------------------------------------- |
     * 类名: FinishReceiver | 功能: 完成广播 | 参数: 无 |
     * 返回值: 无 |
     * -----------------------------------------------------------------------
     * ---------------------------- |
     */
    class FinishReceiver extends BroadcastReceiver {

        /**
         * Called for both registered actions. Data is passed to the Handler rather than applied
         * here, so the list changes only inside handleMessage.
         */
        @Override
        public void onReceive(Context arg0, Intent intent) {
            String action = intent.getAction();
            // 数据广播
            if (action.equals(Config.BROADCAST_ACTION_FINISH_DATA)) {
                Message msg = new Message();
                msg.what = 0;
                // The list is read from the serializable extra under Config.DATA; handleMessage
                // casts it to a list of OrderContentReturnBean.
                msg.obj = intent.getSerializableExtra(Config.DATA);
                handler.sendMessage(msg);
            }
            // 完成类型快递无数据广播
            else if (action.equals(Config.BROADCAST_ACTION_NO_DATA)) {
                // The no-data action is shared, so it is acted on only when
                // KSApplication.currentFragment is 2, the same number passed as GetOrder's last
                // argument. It then shows a toast, hides the loading dialog and stops the pull
                // animations, and the list is left as it was.
                if (KSApplication.currentFragment == 2) {
                    // 吐司提示
                    TranceUtil.ShowToast(StringUtils
                            .GetResStr(R.string.info_notify_no_data));
                    // 隐藏dialog
                    DialogUtil.HiddenDialog();
                    // 停止刷新
                    onLoad();
                }
            }
        }

    }

}
