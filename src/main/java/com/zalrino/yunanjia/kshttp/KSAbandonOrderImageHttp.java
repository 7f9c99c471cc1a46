/*
 * Sends an order abandonment with a description and optional photos as a multipart upload through
 * the inherited UploadFiles, tagged KSHTTP_ABANDON_ORDER_IMAGE.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.photo.util.ImageItem;
import com.zalrino.yunanjia.utils.MathUtils;
import com.zalrino.yunanjia.view_bean.FormFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KSAbandonOrderImageHttp extends KSSupportHttp {

	public void abandonOrderImage(String sid,String contentDesc,ArrayList<ImageItem> imageItems)
	{
		
		FormFile[] formFiles = null;
		// formFiles stays null when the list is null or empty.
		if(imageItems!=null && imageItems.size()!=0){
			formFiles = new FormFile[imageItems.size()];
			int i=0;
			for(ImageItem item : imageItems)
			{
				FormFile formFile1 = new FormFile();
				byte[] datas1 = MathUtils.GetByteByBitmap(item.getBitmap(),item.getImagePath());
				formFile1.setData(datas1);
				// The file name is the text after the last slash, so /x/y/a.jpg gives a.jpg. A
				// path with no slash is used whole, since -1 + 1 is 0.
				int pos = item.getImagePath().lastIndexOf('/');
				String filName1 = item.getImagePath().substring(pos + 1, item.getImagePath().length());
				formFile1.setFilname(filName1);
				formFile1.setFormname("Files");
				formFiles[i] = formFile1;
				i++;
			}
		}
		// HashMap has no fixed order, so these two fields may reach the body in either order.
		Map<Object,Object> params = new HashMap<Object,Object>();
		params.put("AlarmSid", sid);
		params.put("OrderDesc", contentDesc);
		super.UploadFiles(HttpUtil.url_AbandonOrderImage, params, formFiles, HttpHandler.KSHTTP_ABANDON_ORDER_IMAGE, true, List.class, String.class);
	}
}
