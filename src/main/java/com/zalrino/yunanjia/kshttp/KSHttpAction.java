/*
 * Offers static entry points for every server call in this package. Each method creates a fresh
 * request object and calls its single send method, then returns at once. Results never come back
 * as return values; they arrive later as HttpHandler messages tagged with each request's id. A new
 * instance per call keeps each request's connection, payload and response type in its own object.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.photo.util.ImageItem;

import java.util.ArrayList;

public class KSHttpAction {
    /**
     * The credentials are passed straight through; KSLoginHttp adds the stored CID and the phone
     * serial itself.
     */
    public static void Login(String UserName, String Password) {
        KSLoginHttp login = new KSLoginHttp();
        login.Login(UserName, Password);
    }

    /**
     * The gap value is handed on unchanged to the device-list request.
     */
    public static void GetDevListByPosition(int gap) {
        KSGetDeviceListByPositionHttp dev = new KSGetDeviceListByPositionHttp();
        dev.GetDeviceList(gap);
    }

    /**
     * Takes no arguments because the location is read from saved preferences inside
     * UpdateUPositionHttp.
     */
    public static void UpdateUPosition() {
        UpdateUPositionHttp u = new UpdateUPositionHttp();
        u.UpdateUPosition();
    }

    public static void GetVerify(String numbre) {
        KSGetVerifyHttp getVerify = new KSGetVerifyHttp();
        getVerify.GetVerify(numbre);
    }

    public static void RegUserPhone(String PhoneCode,String Phone,String PassWord,String Code,String Serial){
        KSRegUserPhoneHttp regUserPhoneHttp=new KSRegUserPhoneHttp();
        regUserPhoneHttp.RegUserPhone(PhoneCode,Phone,PassWord,Code,Serial);
    }

    public static void ForgetPassWord(String Phone,String NewPassWord,String SMSCode,String SMSSerial){
        KSForgetPasswordHttp forgetPasswordHttp=new KSForgetPasswordHttp();
        forgetPasswordHttp.ForgetPassword(Phone,NewPassWord,SMSCode,SMSSerial);
    }

    /**
     * Forwards the page size, group index and task-state filter unchanged to the order-list
     * request.
     */
    public static void GetOrder(int pagesize,int GroupIndex,int TaskState){
        KSGetOrderHttp ksGetOrderHttp=new KSGetOrderHttp();
        ksGetOrderHttp.GetOrder(pagesize,GroupIndex,TaskState);
    }

    public static void CreaterOrder(String Sid){
        KSCreateOrderHttp ks=new KSCreateOrderHttp();
        ks.CreaterOrder(Sid);
    }

    public static void GetUserByDev(String DeviceSerial){
        GetUserInfoByDeviceHttp ks=new GetUserInfoByDeviceHttp();
        ks.GetUserInfo(DeviceSerial);
    }

    /**
     * This overload sends only the text reason; the overload below with an image list uses a
     * separate request class.
     */
    public static void AbandonOrder(String sid,String complete_desc){
        KSAbandonOrderHttp abandonOrderHttp=new KSAbandonOrderHttp();
        abandonOrderHttp.abandonOrder(sid,complete_desc);
    }

    /**
     * Same as the text-only overload but also takes ImageItem attachments, which it passes to
     * KSAbandonOrderImageHttp.
     */
    public static void AbandonOrder(String sid, String complete_desc, ArrayList<ImageItem> list){
        KSAbandonOrderImageHttp abandonOrderImageHttp=new KSAbandonOrderImageHttp();
        abandonOrderImageHttp.abandonOrderImage(sid,complete_desc,list);
    }

    /**
     * The text-only completion; to send photos as well, use the overload below with an image list.
     */
    public static void CompleteOrder(String sid,String complete_desc){
        KSCompleteOrderHttp orderHttp=new KSCompleteOrderHttp();
        orderHttp.completeOrder(sid,complete_desc);
    }

    /**
     * Passes the ImageItem list to KSCompleteOrderImageHttp along with the order id and content.
     */
    public static void CompleteOrder(String Sid,String Content,ArrayList<ImageItem> list){
        KSCompleteOrderImageHttp http=new KSCompleteOrderImageHttp();
        http.CompleteOrder(Sid,Content,list);
    }

    /**
     * Only the state is supplied here; UpdateUGTHttp reads the push CID from preferences.
     */
    public static void UpDateUGT(int State){
        UpdateUGTHttp ucidHttp=new UpdateUGTHttp();
        ucidHttp.UpdateUgt(State);
    }

    public static void GetOrderDetaiBySid(String Sid){
        KSGetOrderDetailBySidHttp orderDetailBySidHttp=new KSGetOrderDetailBySidHttp();
        orderDetailBySidHttp.GetOrderDetailBySid(Sid);
    }

    /**
     * The CID given here is sent as is, unlike UpDateUGT, which uses the stored CID.
     */
    public static void UpdateCid(String Cid){
        KSUpdateCidHttp updateCid=new KSUpdateCidHttp();
        updateCid.UpdateCid(Cid);
    }

    public static void LoginOut(){
        KSLoginOutHttp loginOutHttp=new KSLoginOutHttp();
        loginOutHttp.LoginOut();
    }

    public static void GetUserLoginInfo(){
        KSGetUserLoginInfoHttp getUserLoginInfoHttp=new KSGetUserLoginInfoHttp();
        getUserLoginInfoHttp.GetUserLoginInfo();
    }

    /**
     * The New flag becomes the request's IsNew field; the request time is stamped inside
     * KSGetPustLogByDateHttp.
     */
    public static void GetPushLogByDate(int EndIndex,boolean New,int Type){
        KSGetPustLogByDateHttp getPustLogByDateHttp=new KSGetPustLogByDateHttp();
        getPustLogByDateHttp.GetPustLogByDate(EndIndex,New,Type);
    }

    public static void UpdatePushLogByState(String P_SerialNo,int State){
        KSUpdatePushLogByStateHttp http=new KSUpdatePushLogByStateHttp();
        http.UpdatePushLogByState(P_SerialNo,State);
    }

    /**
     * Delegates to KSGetAndroidVersion; as with every method here, the result comes only through
     * HttpHandler.
     */
    public static void GetAndroidVersion(){
        KSGetAndroidVersion androidVersion=new KSGetAndroidVersion();
        androidVersion.GetAndroidVersion();
    }
}
