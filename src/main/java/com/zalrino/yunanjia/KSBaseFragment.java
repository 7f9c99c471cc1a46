/*
 * Abstract fragment that wires a shared title bar. initTitleLayout looks up the bar's views in the
 * fragment's inflated view and routes clicks on the left and right areas to onClickLeft and
 * onClickRight. initTitleLayout has to run before any setter, because the setters use the fields
 * it fills. On the right side, text and icon exclude each other, since each setter hides the other
 * view.
 */
package com.zalrino.yunanjia;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrino.yunanjia.utils.StringUtils;

public abstract class KSBaseFragment extends Fragment {

	/**
	 * 标题栏控件
	 */
	private ImageView iv_left, iv_right;
	private TextView tv_titleName, tv_rightName;
	private RelativeLayout leftLayout;
	private FrameLayout rightLayout;
	
	/**
	 * 初始化标题栏控件
	 */
    protected void initTitleLayout(View view){
    	
    	iv_left = (ImageView) view.findViewById(R.id.iv_top_title_left);
    	iv_right = (ImageView) view.findViewById(R.id.iv_top_title_right);  	
        tv_titleName = (TextView) view.findViewById(R.id.tv_top_title_name);
		tv_rightName = (TextView) view.findViewById(R.id.tv_top_title_right);
		leftLayout = (RelativeLayout)view.findViewById(R.id.rl_left_layout);
		rightLayout = (FrameLayout)view.findViewById(R.id.fl_right_layout);

		leftLayout.setOnClickListener(listener);
		rightLayout.setOnClickListener(listener);

        
    }
	
    /**
     * 设置标题名称
     * @param titleName 名称
     */
	protected void setTitleName(String titleName){
		// When StringUtils.StringIsNotNullOrEmpty rejects the title, the current text is left
		// unchanged.
		if(StringUtils.StringIsNotNullOrEmpty(titleName))
			tv_titleName.setText(titleName);
	}
	
	/**
	 * 设置标题 右部 文本
	 * @param rightText 文本
	 */
	protected void setTitleRightText(String rightText){
		if(StringUtils.StringIsNotNullOrEmpty(rightText)){
			tv_rightName.setVisibility(View.VISIBLE);
			rightLayout.setVisibility(View.VISIBLE);
			iv_right.setVisibility(View.GONE);
			tv_rightName.setText(rightText);
		}
	}
	
	protected void setLeftIcon(int resId){
		leftLayout.setVisibility(View.VISIBLE);
		iv_left.setImageResource(resId);
	}
	
	/**
	 * Shows the icon and hides the right text, the reverse of setTitleRightText.
	 */
	protected void setRightIcon(int resId){
		rightLayout.setVisibility(View.VISIBLE);
		iv_right.setVisibility(View.VISIBLE);
		iv_right.setImageResource(resId);
		tv_rightName.setVisibility(View.GONE);
	}
	
	/**
	 * 抽象 左部按键 data
	 */
	protected abstract void onClickLeft();
	/**
	 * 抽象 右部 按键 data
	 */
	protected abstract void onClickRight();
	
    /**
     * 标题左右按钮 的点击监听
     */
    protected View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Exceptions thrown by the subclass handlers are caught and printed, so a failing
			// click does not propagate out of the view.
			try{
				switch (v.getId()) {
				case R.id.rl_left_layout:
						onClickLeft();
					break;
				case R.id.fl_right_layout:
						onClickRight();
					break;
				default:
					break;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	};
}
