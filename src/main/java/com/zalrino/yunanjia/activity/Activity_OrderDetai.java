/*
 * Shows the handling result of an order passed in the intent under Config.DATA: the stored user
 * name, the completion description, a grid of result images and the completion time relative to
 * now. onCreate reads the bean and its inner Order before initView, which needs both. Any
 * exception during setup is caught and printed, and the rest of the screen is then left unfilled.
 * Images are loaded by the inner ImageAdapter, and tapping a grid cell opens DialogUtil's image
 * dialog at that position. HTTP and service errors arriving in onKSHttpResult are shown as toasts.
 */
package com.zalrino.yunanjia.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrino.yunanjia.Config;
import com.zalrino.yunanjia.KSNormalActivity;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.kshttp.HttpHandler;
import com.zalrino.yunanjia.kshttp.resphone_bean.GetOrderDetailReturnBean;
import com.zalrino.yunanjia.utils.ImageUtils;
import com.zalrino.yunanjia.utils.SPUtils;
import com.zalrino.yunanjia.utils.StringUtils;
import com.zalrino.yunanjia.utils.TimeUtils;
import com.zalrino.yunanjia.utils.TranceUtil;
import com.zalrino.yunanjia.utils.dialog_utils.DialogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class Activity_OrderDetai extends KSNormalActivity implements View.OnClickListener{
    private GetOrderDetailReturnBean order;
    private ImageAdapter adapter;
    private GetOrderDetailReturnBean.Order orderInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onKsCreate(savedInstanceState,R.layout.activity_order_detail);
        try {
            initTitleLayout();
            setTitleName(StringUtils.GetResStr(R.string.view_handle_result));
            setTitleLeft(R.drawable.ks_return);
            // Both order and orderInfo must be set before initView. A missing extra makes
            // order.getOrder() throw, and the catch below absorbs it.
            order = (GetOrderDetailReturnBean)getIntent().getSerializableExtra(Config.DATA);
            orderInfo = order.getOrder();
            initView();
            initData();
        }catch (Exception e){
            e.printStackTrace();
        }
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
    private void initView() throws Exception{
        String user = SPUtils.getInstance().GetPreStringValue(SPUtils.SP_USERNAME);
        // Text views are filled only for non-empty values; otherwise they keep whatever the layout
        // defines.
        if (StringUtils.StringIsNotNullOrEmpty(user)){
            TextView tv_name = findViewById(R.id.tv_user_name);
            tv_name.setText(user);
        }
        String txt = orderInfo.getComplete_Desc();
        if (StringUtils.StringIsNotNullOrEmpty(txt)){
            TextView tv_content = findViewById(R.id.tv_text);
            tv_content.setText(txt);
        }
        GridView gv = (GridView) findViewById(R.id.gv_image);
        // A colour value of 0 is fully transparent, so tapped cells show no selection highlight.
        gv.setSelector(new ColorDrawable(0));
        // With no images the grid is set to GONE and adapter stays null. The click listener is
        // still attached, but a GONE view receives no taps.
        if ( order.getListImage() != null && order.getListImage().length>0){
            adapter = new ImageAdapter(this, order.getListImage());
            gv.setAdapter(adapter);
        }else {
            gv.setVisibility(View.GONE);
        }
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //显示图片
                DialogUtil.showImageDialog(Activity_OrderDetai.this,order.getListImage(),position);
            }
        });
        // TimeUtils converts the raw completion time string into a difference from the current
        // time before it is displayed.
        String time = orderInfo.getComplete_Time();
        if (StringUtils.StringIsNotNullOrEmpty(time)){
            TextView tv_time = findViewById(R.id.tv_time);
            String str_time = TimeUtils.getTimeDifferenceByCurrentTime(orderInfo.getComplete_Time());
            tv_time.setText(str_time);

        }

    }
    /**
     * Adapts the image path array to grid cells. The array is non-null here because initView
     * creates the adapter only for a non-empty array, and getCount returns its length.
     */
    class ImageAdapter extends BaseAdapter {

        /**
         * 图片
         */
        private String[] imageUrl;

        /**
         * 布局加载器
         */
        private LayoutInflater inflater;

        /**
         * 配置
         */
        private DisplayImageOptions options;

        public ImageAdapter(Context context,String[] imageUrl) {
            this.imageUrl = imageUrl;
            inflater = LayoutInflater.from(context);
            // One display-options object is built here and reused for every cell.
            options = ImageUtils.GetDisplayImageOptions();
        }

        @Override
        public int getCount() {
            return imageUrl.length;
        }

        @Override
        public Object getItem(int position) {
            return imageUrl[position];
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since the paths have no other key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            try {
                // Recycled cells carry their ViewHolder as the tag, so the ImageView lookup runs
                // only when a new cell is inflated.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_image,null);
                    holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                String url = imageUrl[position];
                // Each entry is a relative path. It is prefixed with the base address from the
                // ks.appUrl system property, or its built-in default, before ImageLoader fetches
                // it into the cell.
                ImageLoader.getInstance().displayImage(System.getProperty("ks.appUrl", "https://app.example/")+url, holder.image,options);

            }catch (Exception e){
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Caches the cell's ImageView so recycled cells skip findViewById.
         */
        class ViewHolder{
            ImageView image;
        }
    }
    private void initData() {

    }
}
