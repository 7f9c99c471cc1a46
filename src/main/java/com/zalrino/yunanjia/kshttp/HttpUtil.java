/*
 * Holds the server base URL, the relative API paths and two helpers for JSON posts.
 * SetHttpMD5Header stamps a KS_AUTH hash of the current time on a connection and returns that time
 * in Base64, so it must run before the connection is used. SendPost then writes the body, requires
 * status 200 and returns the response text.
 */
package com.zalrino.yunanjia.kshttp;

import android.util.Base64;

import com.zalrino.yunanjia.utils.MD5Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Http请求工具
 */
public class HttpUtil {
    /**
     * Base路径
     */
     public static final String url_baseUrl = System.getProperty("ks.baseUrl", "https://api.example/");//正式服务器的地址，系统属性 ks.baseUrl 可改
    
    
    
     public static final String url_UserPrevacy = "User/UserView/UserPrevacy";
     
     /**
      * Ends in accessCode=, so a code value has to be appended.
      */
     public static final String url_FeedBack = "User/UserView/UserFeedBack?accessCode=";
     
     public static final String url_SecUserPrevacy = "User/UserView/SecUserPrevacy";
    /**
     * 用户登录
     */
    public static final String url_loginUrl = "api/ks/userlogin/post";
    public static final String url_UpdateUPostion = "api/ks/UpdateUPostion/post";
    public static final String url_UpdateUGT = "api/ks/UpdateUGT/post";
    public static final String url_GetVerify = "api/ks/GetSMS/post";
    public static final String url_RegUserPhone = "api/ks/RegUserPhone/post";
    public static final String url_ForgetPassword = "api/ks/ForgetPassWord/POST";
    public static final String url_GetOrder = "api/ks/GetOrderByUserIndex/POST";
    public static final String url_CreateOrder = "api/ks/CreateOrder/POST";
    /**
     * 查询用户设备信息
     */
    public static final String url_GetUserByDev = "api/ks/GetUserInfoByDevice/POST";
    public static final String url_GetDevListPosUrl = "api/ks/GetDevicePositionByUserPosition/POST";
    /**
     * 放弃订单图片加文字
     */
    public static final String url_AbandonOrderImage = "api/ks/AbortOrderByUserImage/POST";
    /**
     * 放弃订单文字
     */
    public static final String url_AbandonOrder = "api/ks/AbortOrderByUser/POST";
    /**
     * 完成订单图片加文字
     */
    public static final String url_CompleteOrderImage = "api/ks/CompleteOrderImage/POST";
    /**
     * 完成订单 文字
     */
    public static final String url_CompleteOrder = "api/ks/CompleteOrderDesc/POST";
    /**
     * 根据SID查询订单历史
     */
    public static final String url_GetOrderDetailBySid = "api/ks/GetOrderDetailBySid/POST";
	/**
	 * 更新用户的CID
	 */
    public static final String url_UpdateCid = "api/ks/UpdateCid/POST";
    /**
     * 注销用户的登录状态
     */
    public static final String url_LoginOut = "api/ks/LoginOut/POST";
    /**
     * 获取用户的登录状态
     */
    public static final String url_GetUserLoginInfo = "api/ks/GetUserLoginInfo/POST";
	/**
	 * 按日期获取推送返回信息
	 */
	public static final String url_GetPushLogByDate = "api/ks/GetPushLogByDate/POST";
	/**
	 * 根据推送的状态获取返回的信息
	 */
	public static final String url_UpdatePushLogState = "api/ks/UpdatePushLogState/POST";
	/**
	 * 获取最新的安卓信息
	 */
	public static final String url_GetAndroidVersion = "api/ks/GetAndroidVersion/POST";
    
    /**
     * 获得MD5验证的通用头部Base64
     * @param conn
     */
    public static String SetHttpMD5Header(HttpURLConnection conn)
    {
    	DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String curTime = format.format(new Date());
		// The 14 ASCII digits encode to 20 characters. Base64.DEFAULT then adds a trailing
		// newline, so the returned string is 21 characters long.
		String keyBase64 = Base64.encodeToString((curTime).getBytes(), Base64.DEFAULT);
		// The hashed text is the timestamp, an @, and its first five characters, which are the
		// four year digits plus the first month digit; the value changes every second.
		String keyMD5 = MD5Util.ToMD5(curTime+"@"+curTime.substring(0, 5));
		// setRequestProperty throws IllegalStateException once the connection is open, so this
		// call must come before SendPost.
		conn.setRequestProperty("KS_AUTH", keyMD5);
		
		return keyBase64;
    }
    
    
    /**
     * 使用Http请求向服务器发送数据
     * @param conn Http请求的表头信息
     * @param postParma 传递内容的字符串
     * @return
     * @throws Exception
     */
    public static String SendPost(HttpURLConnection conn, String postParma) throws Exception {
        PrintWriter out = null;
        BufferedReader in = null;
        String result = "";
        try {
        	/**
        	 * 设置超时时间
        	 */
        	System.setProperty("sun.net.client.defaultConnectTimeout", "30000");
            // System.setProperty changes both values for the whole process, not only for this
            // connection.
            System.setProperty("sun.net.client.defaultReadTimeout", "30000");
            conn.setConnectTimeout(3000);//连接服务器最大时间
            conn.setReadTimeout(30000);//响应时间
            
            /**
             * 设置通用的请求属性
             */
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type","application/json; charset=utf-8");
           
            /**
             * 发送post请求必须设置如下两行
             */
            conn.setDoOutput(true);
            // No request method is set; on HttpURLConnection, enabling output turns the default
            // GET into POST.
            conn.setDoInput(true);
            /**
             * 获取URLConnection对象对应的输出流
             */
            out = new PrintWriter(conn.getOutputStream());
            // postParma is written as given, so the caller must pass already serialised JSON to
            // match the Content-Type header.
            out.print(postParma);
            /**
             * 进行所有的输出
             */
            out.flush();
            /**
             * 根据ResponseCode判断连接是否成功
             */
            int responseCode = conn.getResponseCode();
            // Any other status, including other 2xx codes, fails. For example, a 404 ends as
            // Exception("404") after the catch below rewraps it.
            if (responseCode != 200) {
                throw new RuntimeException(String.valueOf(responseCode));
            }
            /**
             * 定义BufferedReader输入流来读取URL的响应
             */
            in = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()));
            String line;
            // readLine drops line breaks, so a two-line body of a and b comes back as ab.
            while ((line = in.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure leaves as a plain Exception carrying only the message; the original
            // type is printed but not chained.
            throw new Exception(e.getMessage());
        }finally{
            // Closing the reader can throw IOException, which is rethrown and replaces any
            // exception already leaving the try block.
            try{
                if(out!=null){
                    out.close();
                }
                if(in!=null){
                    in.close();
                }
            }catch(IOException ex){
                ex.printStackTrace();
                throw new Exception(ex.getMessage());
            }
        }
        return result;
    }
}
