/*
 * Uploads the last saved location: address, latitude, longitude and position type are all read
 * from shared preferences when the method is called.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.kshttp.request_bean.UpdateUPositionRequstBean;
import com.zalrino.yunanjia.utils.SPUtils;

public class UpdateUPositionHttp extends KSSupportHttp {


    /**
     * 更新用户位置信息
     */
    public void UpdateUPosition() {
        // These values must be stored before this runs for the current position to be sent, since
        // nothing is passed in.
        UpdateUPositionRequstBean bean = new UpdateUPositionRequstBean();
        bean.setAddress(SPUtils.getInstance().GetPreStringValue(SPUtils.SP_ADDRESS));
        // Latitude and longitude are read as floats from preferences.
        bean.setLatitude(SPUtils.getInstance().GetPreFloatValue(SPUtils.SP_LAT));
        bean.setLongitude(SPUtils.getInstance().GetPreFloatValue(SPUtils.SP_LON));
        bean.setPosType(SPUtils.getInstance().GetPreIntValue(SPUtils.SP_POSTYPE));

        // Sent in the signed wrapper; the reply's data is read as a string.
        super.SendHttp(bean,
                HttpUtil.url_UpdateUPostion,
                HttpHandler.KSHTTP_UPDATE_UPOSITION, true, String.class);
    }
}
