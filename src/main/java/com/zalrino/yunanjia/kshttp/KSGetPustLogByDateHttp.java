/*
 * Fetches push-log entries by building a request stamped with the current time plus the caller's
 * paging and filter values. It sends the request through the signed path of KSSupportHttp and
 * reads the reply as a list of GetPushLogByDateBean items.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.kshttp.request_bean.GetPushLogByDateRequestBean;
import com.zalrino.yunanjia.kshttp.resphone_bean.GetPushLogByDateBean;
import com.zalrino.yunanjia.utils.TimeUtils;

import java.util.List;

/**
 * 通过日期获取推送日志
 */

public class KSGetPustLogByDateHttp extends KSSupportHttp {
    public void GetPustLogByDate(int EndIndex,boolean IsNew,int Type) {
        GetPushLogByDateRequestBean bean=new GetPushLogByDateRequestBean();
        // The time is formatted only to the minute, so seconds never reach the server.
        bean.setDateTime(TimeUtils.getCurrentTimeByStr("yyyy-MM-dd HH:mm"));
        bean.setEndIndex(EndIndex);
        bean.setIsNew(IsNew);
        bean.setType(Type);
        // Passing List.class and then the element class makes SendHttp build the type
        // SupportResphoneBean<List<GetPushLogByDateBean>>.
        super.SendHttp(bean,
                HttpUtil.url_GetPushLogByDate,
                HttpHandler.KSHTTP_GET_PUSH_LOG_BY_DATE, true, List.class, GetPushLogByDateBean.class);
    }
}
