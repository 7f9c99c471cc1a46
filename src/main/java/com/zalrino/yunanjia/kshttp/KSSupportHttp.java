/*
 * Provides the shared send logic for every request class in this package. SendHttp posts a JSON
 * body, and UploadFiles posts form fields plus files. Both record the success id and response type
 * in instance fields, open the connection, and post a KSHTTP_Start message. Both then run the
 * network call on a new thread and report exactly one outcome per path through HttpHandler
 * messages: success data tagged with the caller's id, a server error, a transport error, or a
 * local setup error. Subclasses set up a request and call one of these once per instance.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.kshttp.request_bean.AccessCodeRequestBean;
import com.zalrino.yunanjia.kshttp.resphone_bean.SupportResphoneBean;
import com.zalrino.yunanjia.utils.JsonUtils;
import com.zalrino.yunanjia.utils.SPUtils;
import com.zalrino.yunanjia.utils.TranceUtil;
import com.zalrino.yunanjia.view_bean.FormFile;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络访问接口统一类
 */

public class KSSupportHttp {
    /**
     * Holds the full parse target, SupportResphoneBean wrapping the caller's types; the background
     * thread reads it after the method returns.
     */
    private Type type;//类型说明
    /**
     * The message id used to deliver a successful result; it is set by the caller of either send
     * method.
     */
    private int mSuccessId;//回调类型
    private HttpURLConnection connect;//Http Vaule
    /**
     * Is never set to true in the code shown here; list replies are detected from the responseType
     * count instead.
     */
    private boolean IsListSource = false;//是否返回List，用于帮助外部是否解析List内部结构类型
    private String Sdata;//请求数据
    /**
     * Holds the form fields for UploadFiles; it is the caller's map, which gets AccessCode and
     * maybe Token added to it.
     */
    private Map<Object, Object> param;//参数

    /**
     * Http网络请求接口统一入口
     *
     * @param Data         请求参数实体Bean
     * @param Address      请求操作名称
     * @param successID    请求映射值
     * @param NeedHead     请求是否需要握手信号
     * @param responseType 返回值类型（支持【String，Object，List<Object>】）
     *                     如果responseType长度大于1，则表示为List类型
     *                     且 第一个为List类型，第二个为Object类型
     * @param <D>          参数类型
     */
    public <D> void SendHttp(final D Data, final String Address, int successID, boolean NeedHead, Class<?>... responseType) {
        try {
            // Stored before anything can fail, so the background thread later tags success with
            // this id.
            mSuccessId = successID;
            //链接
            URL url = new URL(HttpUtil.url_baseUrl + Address);
            //封包装载
            connect = ((HttpURLConnection) url.openConnection());

            // When true, the payload is nested as the data of an AccessCodeRequestBean that also
            // carries the saved access code and a token.
            if (NeedHead) {
                AccessCodeRequestBean<D> AccessCode = new AccessCodeRequestBean<D>();
                AccessCode.setData(Data);
                AccessCode.setAccessCode(SPUtils.getInstance().GetPreStringValue(SPUtils.SP_ACCESSCODE));
                // The token is made from the connection before the post and is placed in the body
                // as well.
                String Token = HttpUtil.SetHttpMD5Header(connect);
                AccessCode.setToken(Token);
                Sdata = JsonUtils.getJsonStrByObject(AccessCode);
            } else {
                // Without the header option, the bean itself is the whole JSON body.
                Sdata = JsonUtils.getJsonStrByObject(Data);
            }

            // Example: (List.class, Bean.class) gives ts=[Bean] and the type
            // SupportResphoneBean<List<Bean>>, while (String.class) alone gives
            // SupportResphoneBean<String>. With no types at all, new Type[-1] throws, and the
            // outer catch reports KSHTTP_LOCAL_ERROR.
            if (responseType.length != 1) {//返回为List类型
                Type[] ts = new Type[responseType.length - 1];
                for (int i = 1; i < responseType.length; i++) {
                    ts[i - 1] = responseType[i];
                }
                type = JsonUtils.type(SupportResphoneBean.class,
                        JsonUtils.type(responseType[0], ts));

            } else {//返回为单个类型
                type = JsonUtils.type(SupportResphoneBean.class, responseType[0]);
            }
            // The serialized body is posted as the start message before the thread begins, so
            // listeners see it first.
            HttpHandler.KSHttpHandler.sendMessage(HttpHandler.getHttpMessage(Sdata, HttpHandler.KSHTTP_Start));
            TranceUtil.PrintLog("kshttp",Address, TranceUtil.LOG_ERROR);
            // The post and parse run off the calling thread; every result goes back only as a
            // handler message.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String result = HttpUtil.SendPost(connect, Sdata);
                        SupportResphoneBean<?> object = JsonUtils.ParaseStrToObject(result, type);
                        // A nonzero return code means a server-side failure. Two messages follow:
                        // first the text, then the numeric code.
                        if (object.getReturnCode() != 0) {//失败类型
                            HttpHandler.KSHttpHandler.sendMessage(HttpHandler.getHttpMessage(object.getReturnMessage(), HttpHandler.KSHTTP_SERVICE_ERROR));

                            HttpHandler.KSHttpHandler.sendMessage(HttpHandler.getHttpMessage(object.getReturnCode(), HttpHandler.KSHTTP_SERVICE_ERROR_CODE));

                        } else {//成功类型
                            // Only the inner data is delivered, not the wrapper, tagged with the
                            // caller's success id.
                            HttpHandler.KSHttpHandler.sendMessage(HttpHandler.getHttpMessage(object.getData(), mSuccessId));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        HttpHandler.KSHttpHandler.sendMessage(HttpHandler.getHttpMessage(e.getMessage(), HttpHandler.KSHTTP_HTPP_ERROR));
                    }
                }
            }).start();
        } catch (Exception Ex) {
            Ex.printStackTrace();
            HttpHandler.KSHttpHandler.sendMessage(HttpHandler.getHttpMessage(Ex.getMessage(), HttpHandler.KSHTTP_LOCAL_ERROR));
        }
    }

    /**
     * 上传图片
     *
     * @param Address
     * @param Data
     * @param successID
     * @param needHead
     * @param responseType
     */
    public void UploadFiles(final String Address, Map<Object, Object> Data, final FormFile[] files, int successID, boolean needHead, Class<?>... responseType) {
        try {
            mSuccessId = successID;
            // The caller's map is used directly, so the fields added below remain in it afterward.
            param = Data;
            //链接
            URL url = new URL(HttpUtil.url_baseUrl + Address);
            //封包装载
            connect = ((HttpURLConnection) url.openConnection());

            // A null map is allowed; a new empty map is made so the credential fields can still be
            // added.
            if (param == null) {
                param = new HashMap<Object, Object>();
            }
            // AccessCode is always added here, whereas SendHttp adds it only when the header
            // option is on.
            param.put("AccessCode", SPUtils.getInstance().GetPreStringValue(SPUtils.SP_ACCESSCODE));
            // Only the Token depends on needHead; it is computed from the connection and sent as a
            // form field.
            if (needHead) {
                String Token = HttpUtil.SetHttpMD5Header(connect);
                param.put("Token", Token);
            }

            // Builds the same response type as in SendHttp, with the same list-versus-single rule.
            if (responseType.length != 1) {//返回为List类型
                Type[] ts = new Type[responseType.length - 1];
                for (int i = 1; i < responseType.length; i++) {
                    ts[i - 1] = responseType[i];
                }
                type = JsonUtils.type(SupportResphoneBean.class,
                        JsonUtils.type(responseType[0], ts));

            } else {//返回为单个类型
                type = JsonUtils.type(SupportResphoneBean.class, responseType[0]);
            }
            // The start message carries the form fields as JSON; the file contents are not
            // included.
            HttpHandler.KSHttpHandler.sendMessage(HttpHandler.getHttpMessage(JsonUtils.getJsonStrByObject(param), HttpHandler.KSHTTP_Start));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The form fields and files are posted together over the already opened
                        // connection.
                        String result = KSFileUpLoadHttp.post(connect, param.entrySet(), files);
                        TranceUtil.PrintLog("HttpResult", result, TranceUtil.LOG_ERROR);
                        SupportResphoneBean<?> object = JsonUtils.ParaseStrToObject(result, type);
                        // On a server failure only the message is sent; unlike SendHttp, no
                        // KSHTTP_SERVICE_ERROR_CODE message follows.
                        if (object.getReturnCode() != 0) {//失败类型
                            HttpHandler.KSHttpHandler.sendMessage(HttpHandler.getHttpMessage(object.getReturnMessage(), HttpHandler.KSHTTP_SERVICE_ERROR));
                        } else {//成功类型
                            HttpHandler.KSHttpHandler.sendMessage(HttpHandler.getHttpMessage(object.getData(), mSuccessId));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        HttpHandler.KSHttpHandler.sendMessage(HttpHandler.getHttpMessage(e.getMessage(), HttpHandler.KSHTTP_HTPP_ERROR));
                    }
                }
            }).start();
        } catch (Exception Ex) {
            Ex.printStackTrace();
            HttpHandler.KSHttpHandler.sendMessage(HttpHandler.getHttpMessage(Ex.getMessage(), HttpHandler.KSHTTP_LOCAL_ERROR));
        }
    }
}
