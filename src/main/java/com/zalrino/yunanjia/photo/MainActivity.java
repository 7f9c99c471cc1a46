/*
 * Screen for handling an alarm. The user writes a description, chooses finish or abandon, and can
 * attach photos from the camera or the gallery. Photos are decoded into ImageItem entries and
 * shown in a grid, whose extra last cell opens the source popup. send checks the text and calls
 * one of four KSHttpAction requests. The reply arrives in onKSHttpResult, which closes the screen
 * on success. The alarm comes from the "AlarmSid" extra, read once in onCreate.
 */
package com.zalrino.yunanjia.photo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.zalrino.yunanjia.Config;
import com.zalrino.yunanjia.KSNormalActivity;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.kshttp.HttpHandler;
import com.zalrino.yunanjia.kshttp.KSHttpAction;
import com.zalrino.yunanjia.photo.util.ImageItem;
import com.zalrino.yunanjia.photo.util.PublicWay;
import com.zalrino.yunanjia.utils.KSException;
import com.zalrino.yunanjia.utils.StringUtils;
import com.zalrino.yunanjia.utils.TranceUtil;
import com.zalrino.yunanjia.utils.dialog_utils.DialogUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 功能：处理警情，完成或放弃，附描述和照片
 */
public class MainActivity extends KSNormalActivity implements View.OnClickListener {
	/**
	 * Request codes that let onActivityResult tell a camera shot from a gallery pick.
	 */
	private static final int TAKE_PICTURE = 1;
	private static final int PICK_PICTURE = 2;

	private String alarmSid;
	private EditText txt_desc;
	private RadioButton rb_finish;
	/**
	 * Chosen photos in the order they were added; addImage caps the list at PublicWay.num.
	 */
	private ArrayList<ImageItem> images = new ArrayList<ImageItem>();
	private GridAdapter adapter = new GridAdapter();
	private PopupWindow pop;
	/**
	 * The file the camera is told to write. It is set just before launching the camera and read
	 * back when the result arrives.
	 */
	private File photoFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onKsCreate(savedInstanceState, R.layout.activity_selectimg);
		initTitleLayout();
		setTitleName(StringUtils.GetResStr(R.string.view_handle));
		setTitleLeft(R.drawable.ks_return);
		alarmSid = getIntent().getStringExtra("AlarmSid");
		txt_desc = (EditText) findViewById(R.id.txt_desc);
		rb_finish = (RadioButton) findViewById(R.id.rb_finish);
		findViewById(R.id.activity_selectimg_send).setOnClickListener(this);
		GridView grid = (GridView) findViewById(R.id.noScrollgridview);
		grid.setAdapter(adapter);
		// Only the trailing add cell reacts. That cell exists only while fewer than PublicWay.num
		// photos are chosen, so tapping a full grid opens nothing.
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 最后一格是添加照片
				if (position == images.size())
					pop.showAtLocation((View) findViewById(R.id.activity_selectimg_send), Gravity.BOTTOM, 0, 0);
			}
		});
		// The popup is built once here, and both the grid and its own buttons reuse that window.
		initPopupWindow();
	}

	@SuppressWarnings("deprecation")
	private void initPopupWindow() {
		View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
		// A focusable popup: with a background set and outside touches allowed, a tap outside
		// dismisses it.
		pop = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		// Tapping the popup's root view dismisses it, the same as cancel.
		view.findViewById(R.id.parent).setOnClickListener(this);
		view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(this);
		view.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(this);
		view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every exception from these branches ends here and is printed. This includes the
		// KSException that send throws for an empty description.
		try {
			switch (v.getId()) {
			case R.id.item_popupwindows_camera:
				pop.dismiss();
				// The file is named by timestamp in the app's external files directory, so each
				// shot gets its own file.
				photoFile = new File(getExternalFilesDir(null), System.currentTimeMillis() + ".jpg");
				Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
				startActivityForResult(camera, TAKE_PICTURE);
				break;
			case R.id.item_popupwindows_Photo:
				pop.dismiss();
				startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
						PICK_PICTURE);
				break;
			case R.id.parent:
			case R.id.item_popupwindows_cancel:
				pop.dismiss();
				break;
			case R.id.activity_selectimg_send:
				send();
				break;
			}
		} catch (KSException ksEx) {
			ksEx.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void send() throws KSException {
		String text = txt_desc.getText().toString();
		// A null or empty description stops here, before the loading dialog appears.
		if (!StringUtils.StringIsNotNullOrEmpty(text))
			throw new KSException(StringUtils.GetResStr(R.string.error_no_describe));
		// The user cannot dismiss the loading dialog. onKSHttpResult hides it on any reply except
		// the start message.
		DialogUtil.setCancelAble(false);
		DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.info_being_operated));
		boolean finish = rb_finish.isChecked();
		// Example: finish checked with 2 photos calls CompleteOrder(alarmSid, text, images).
		// Abandon with no photos calls the text-only AbandonOrder(alarmSid, text).
		if (images.size() > 0) {
			if (finish)
				KSHttpAction.CompleteOrder(alarmSid, text, images);
			else
				KSHttpAction.AbandonOrder(alarmSid, text, images);
		} else {
			if (finish)
				KSHttpAction.CompleteOrder(alarmSid, text);
			else
				KSHttpAction.AbandonOrder(alarmSid, text);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed pick leaves the photo list unchanged.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == TAKE_PICTURE)
				addImage(photoFile.getPath());
			else if (requestCode == PICK_PICTURE && data != null && data.getData() != null)
				addImage(getPath(data.getData()));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A file URI gives its path directly. Other URIs are looked up through the MediaStore DATA
	 * column, which returns null when the cursor is null or empty.
	 */
	private String getPath(Uri uri) {
		if ("file".equals(uri.getScheme()))
			return uri.getPath();
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		String path = null;
		if (cursor != null) {
			if (cursor.moveToFirst())
				path = cursor.getString(0);
			cursor.close();
		}
		return path;
	}

	private void addImage(String path) {
		// A null path or a full list is ignored. A file that does not decode to a bitmap is
		// skipped, so only loadable photos reach the grid.
		if (path != null && images.size() < PublicWay.num) {
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			if (bitmap != null) {
				images.add(new ImageItem(path, bitmap));
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public int onKSHttpResult(Message msg) {
		// The loading dialog stays up only for the start message; every other result hides it.
		if (msg.what != HttpHandler.KSHTTP_Start)
			DialogUtil.HiddenDialog();
		switch (msg.what) {
		case HttpHandler.KSHTTP_HTPP_ERROR:
		case HttpHandler.KSHTTP_SERVICE_ERROR:
			// The error text is read from the message bundle under Config.DATA.
			TranceUtil.ShowToast(msg.getData().getString(Config.DATA));
			break;
		case HttpHandler.KSHTTP_ABANDON_ORDER:
		case HttpHandler.KSHTTP_ABANDON_ORDER_IMAGE:
			TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_abandon_success));
			// Finishing and abandoning both report result code 103 to the caller before closing.
			setResult(103);
			onKsFinish();
			break;
		case HttpHandler.KSHTTP_COMPLETED_ORDER:
		case HttpHandler.KSHTTP_COMPLETED_ORDER_IMAGE:
			TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_finish_order));
			setResult(103);
			onKsFinish();
			break;
		}
		// Returns the message type unchanged.
		return msg.what;
	}

	@Override
	protected void onClickLeft() {
		onKsFinish();
	}

	@Override
	protected void onClickRight() {

	}

	/**
	 * 已选照片，最后一格（未满 PublicWay.num 张时）用来添加
	 */
	class GridAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Example: with a limit of 3 and 2 photos there are 3 cells, and the third is the add
			// cell. With 3 photos there are 3 cells and no add cell.
			return images.size() < PublicWay.num ? images.size() + 1 : images.size();
		}

		@Override
		public Object getItem(int position) {
			// The add cell has no backing item, so it returns null.
			return position < images.size() ? images.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled and the image is set again each time, so a reused cell never keeps
			// a stale picture.
			if (convertView == null)
				convertView = getLayoutInflater().inflate(R.layout.item_published_grida, parent, false);
			ImageView image = (ImageView) convertView.findViewById(R.id.item_grida_image);
			if (position < images.size())
				image.setImageBitmap(images.get(position).getBitmap());
			else
				image.setImageResource(R.drawable.icon_addpic_unfocused);
			return convertView;
		}
	}
}
