/*
 * Binds push-log entries to rows of item_push_alarm, showing a title, content, creation time and a
 * read-state label. Row views are recycled: a ViewHolder is built once per inflated view and kept
 * in its tag. updateDateNotify swaps in a new list and asks the list to redraw.
 */
package com.zalrino.yunanjia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.kshttp.resphone_bean.GetPushLogByDateBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<GetPushLogByDateBean> data;

    public NoticeAdapter(Context context, List<GetPushLogByDateBean> data) {
        this.data = data;
        // A null list from the caller becomes an empty list, so getCount returns 0 instead of
        // failing.
        if (this.data == null)
            this.data = new ArrayList<GetPushLogByDateBean>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * 更新数据
     *
     * @param data
     */
    public void updateDateNotify(List<GetPushLogByDateBean> data) {
        this.data = data;
        // notifyDataSetChanged makes the list query getCount and getView again against the new
        // list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size() <= 0 ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the item id, so ids follow list order rather than the entries
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder vh = null;
            // A new view is inflated only when there is no recycled one. A recycled view already
            // holds its ViewHolder in its tag, so the lookups are skipped.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_push_alarm, null);
                vh.title = (TextView) convertView.findViewById(R.id.tv_title);
                vh.state = (TextView) convertView.findViewById(R.id.tv_state);
                vh.content = (TextView) convertView.findViewById(R.id.tv_content);
                vh.time = (TextView) convertView.findViewById(R.id.tv_create_time);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            GetPushLogByDateBean bean = data.get(position);
            vh.title.setText(bean.getP_Title());
            vh.content.setText(bean.getP_Content());
            vh.time.setText(bean.getP_CreateTime());
            // State codes map to labels: 0 unread, 1 read, 2 ignored. Any other value leaves the
            // label as it was.
            switch (bean.getP_State()) {
                case 0:
                    vh.state.setText("状态：未读");
                    break;
                case 1:
                    vh.state.setText("状态：已读");
                    break;
                case 2:
                    vh.state.setText("状态：忽略");
                    break;
            }

        } catch (Exception e) {
            // Any exception is printed, and the view is still returned so the list always gets a
            // row.
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView state;
        TextView content;
        TextView time;
    }
}
