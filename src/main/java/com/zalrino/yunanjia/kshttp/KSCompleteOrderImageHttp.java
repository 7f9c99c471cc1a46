/*
 * Completes an order with a description and optional photos as a multipart upload through the
 * inherited UploadFiles, tagged KSHTTP_COMPLETED_ORDER_IMAGE.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.photo.util.ImageItem;
import com.zalrino.yunanjia.utils.MathUtils;
import com.zalrino.yunanjia.view_bean.FormFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KSCompleteOrderImageHttp extends KSSupportHttp {

	public void CompleteOrder(String serialNo,String ContentDesc,ArrayList<ImageItem> imageItems)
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
				// The file name is the text after the last slash, so /x/y/b.png gives b.png. A
				// path with no slash is used whole.
				int pos = item.getImagePath().lastIndexOf('/');
				String filName1 = item.getImagePath().substring(pos + 1, item.getImagePath().length());
				formFile1.setFilname(filName1);
				formFile1.setFormname("Files");
				formFiles[i] = formFile1;
				i++;
			}
		}
		Map<Object,Object> params = new HashMap<Object,Object>();
		// serialNo is sent under the AlarmSid key, the same key the abandon upload uses, and
		// HashMap leaves field order unfixed.
		params.put("AlarmSid", serialNo);
		params.put("OrderDesc", ContentDesc);
		super.UploadFiles(HttpUtil.url_CompleteOrderImage, params, formFiles, HttpHandler.KSHTTP_COMPLETED_ORDER_IMAGE, true, List.class, String.class);
	}
}
