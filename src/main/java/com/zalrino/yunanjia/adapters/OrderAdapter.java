/*
 * Order list adapter. Each row shows an alarm description, a distance, an address, a relative
 * time, an action label and an icon chosen by alarm type. Rows are recycled through a ViewHolder
 * kept in the view's tag. Tapping the action label copies the order's alarm fields into a
 * PushAlarmBean and opens Activity_AlarmAction with it and the order state. updateDataNotify
 * replaces the list and triggers a redraw.
 */
package com.zalrino.yunanjia.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrino.yunanjia.Config;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.activity.Activity_AlarmAction;
import com.zalrino.yunanjia.gdmap.GDUtils;
import com.zalrino.yunanjia.kshttp.push_bean.PushAlarmBean;
import com.zalrino.yunanjia.kshttp.resphone_bean.OrderContentReturnBean;
import com.zalrino.yunanjia.utils.StringUtils;
import com.zalrino.yunanjia.utils.TimeUtils;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderAdapter extends BaseAdapter {

    /**
     * This context is used both to build the inflater and to start Activity_AlarmAction from a row
     * tap.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<OrderContentReturnBean> allData;
    private ImageLoadingListener listener;

    public OrderAdapter(Context context, List<OrderContentReturnBean> allData, ImageLoadingListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        // The list is kept exactly as given; a null list is handled by getCount, which then
        // reports zero rows.
        this.allData = allData;
        if (allData == null)
            new ArrayList<OrderContentReturnBean>();
    }

    /**
     * 更新数据
     *
     * @param allData
     */
    public void updateDataNotify(List<OrderContentReturnBean> allData) {
        this.allData = allData;
        // notifyDataSetChanged makes the list call getCount and getView again, so the new
        // reference takes effect at once.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields 0 rows, so getView and getItem are not reached for it.
        return allData == null ? 0 : allData.size();
    }

    @Override
    public Object getItem(int position) {
        return allData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder viewHolder;
            // Inflation and view lookups happen only for new views; a recycled view brings its
            // ViewHolder back through its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_order, null);
                viewHolder = new ViewHolder();
                viewHolder.ivImage = (ImageView) convertView.findViewById(R.id.iv_work_item_image);
                viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_work_item_title);
                viewHolder.tvRange = (TextView) convertView.findViewById(R.id.tv_work_item_range);
                viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tv_work_item_address);
                viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_work_item_time);
                viewHolder.tvOperation = (TextView) convertView.findViewById(R.id.tv_work_item_operation);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The image view's tag is reset to the current position on every bind, because the
            // same view serves different positions as rows scroll.
            viewHolder.ivImage.setTag(position);
            // The order is final so that the click listener below captures this row's order, not
            // whatever the view shows later.
            final OrderContentReturnBean order = allData.get(position);
            //标题
            if (StringUtils.StringIsNotNullOrEmpty(order.getAlarm_Desc()))
                viewHolder.tvTitle.setText(order.getAlarm_Desc());
            //距离
            if (0 != order.getLongitude() && 0 != order.getLatitude()) {
                // Distance is computed only when both coordinates are non-zero. If either is 0,
                // the row shows "X" instead. The result is formatted with StringUtils.FloatByStr.
                float distance = GDUtils.GetDistance(order.getLongitude(), order.getLatitude(), 2);
                viewHolder.tvRange.setText(StringUtils.FloatByStr(distance));
            } else {
                viewHolder.tvRange.setText("X");
            }
            //地址
            if (StringUtils.StringIsNotNullOrEmpty(order.getAddress()))
                viewHolder.tvAddress.setText(order.getAddress());
            else
                viewHolder.tvAddress.setText(StringUtils.GetResStr(R.string.view_nogetaddress));
            //状态
            String operation = "";
            String strTime = "";
            // The state chooses both the label and the time source. 0 (triggered) gives the
            // alarm-action label and the trigger time. 1 (dispatched) gives the detail label and
            // the start time. 2 (completed) gives the detail label and the completion time. Any
            // other value leaves both strings empty.
            switch (order.getState()) {
                //触发
                case 0:
                    operation = StringUtils.GetResStr(R.string.view_alarm_action);
                    strTime = order.getAlarm_TriggerTime();
                    break;
                //已经出动
                case 1:
                    operation = StringUtils.GetResStr(R.string.view_detail);
                    strTime = order.getStart_Time();
                    break;
                //已经完成
                case 2:
                    operation = StringUtils.GetResStr(R.string.view_detail);
                    strTime = order.getComplete_Time();
                    break;
            }
            viewHolder.tvOperation.setText(operation);
            //时间
            String time = TimeUtils.getTimeDifferenceByCurrentTime(strTime);
            viewHolder.tvTime.setText(time);
            //类型
            switch (order.getAlarm_Type()) {
                // Alarm type 0 uses the bounds icon and 1 the moving-objects icon; every other
                // type falls back to the generic icon.
                case 0:
                    viewHolder.ivImage.setImageResource(R.drawable.ks_bounds_alarm);
                    break;
                case 1:
                    viewHolder.ivImage.setImageResource(R.drawable.ks_moving_objects_alarm);
                    break;
                default:
                    viewHolder.ivImage.setImageResource(R.drawable.ks_currency_alarm);
                    break;
            }
            // Each bind installs a listener for the current order, replacing the one left from the
            // row's earlier position.
            viewHolder.tvOperation.setOnClickListener(null);
            viewHolder.tvOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        //操作
                        openAlarm(order);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Any exception during binding is printed, and the view is still returned so the list
            // keeps a row for this position.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * 跳入到报警事件
     *
     * @param order
     */
    private void openAlarm(OrderContentReturnBean order) {
        // Copies the order's address, description, image URL, trigger time, type, alarm id, device
        // serial number and coordinates into a PushAlarmBean. The image URL comes from
        // getDisImageUrl. The bean goes to the alarm screen under Config.DATA, and the order state
        // goes under the "orderState" key.
        PushAlarmBean pushAlarmBean = new PushAlarmBean();
        //报警地址
        pushAlarmBean.setAddress(order.getAddress());
        //报警描述
        pushAlarmBean.setAlarm_Desc(order.getAlarm_Desc());
        //报警缩略图
        pushAlarmBean.setAlarm_ImageUrl(order.getDisImageUrl());
        //报警触发时间
        pushAlarmBean.setAlarm_TriggerTime(order.getAlarm_TriggerTime());
        //报警类型
        pushAlarmBean.setAlarm_Type(order.getAlarm_Type());
        //报警编号
        pushAlarmBean.setAlarmSid(order.getAlarmSid());
        //设备序列号
        pushAlarmBean.setDevice_SerialNo(order.getDevice_SerialNo());
        //纬度
        pushAlarmBean.setLatitude(order.getLatitude());
        //经度
        pushAlarmBean.setLongitude(order.getLongitude());
        Intent intent = new Intent(context, Activity_AlarmAction.class);
        intent.putExtra(Config.DATA, pushAlarmBean);
        //订单状态
        intent.putExtra("orderState", order.getState());
        context.startActivity(intent);
    }

    class ViewHolder {
        LinearLayout layout;
        ImageView ivImage;
        TextView tvTitle;
        TextView tvRange;
        TextView tvAddress;
        TextView tvTime;
        TextView tvOperation;
    }

}
