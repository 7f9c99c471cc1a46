/*
 * Logs out by sending an empty-string body in the signed wrapper; the reply is read as a string.
 */
package com.zalrino.yunanjia.kshttp;

public class KSLoginOutHttp extends KSSupportHttp {
    public void LoginOut(){
        super.SendHttp("",
                HttpUtil.url_LoginOut,
                HttpHandler.KSHTTP_LOGIN_OUT,true,String.class);


    }
}
