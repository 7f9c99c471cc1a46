package com.zalrino.yunanjia.kshttp;

public class KSLoginOutHttp extends KSSupportHttp {
    public void LoginOut(){
        // Empty payload in the access-code envelope. Success id 23 carries a string.
        super.SendHttp("",
                "api/ks/LoginOut/POST",
                HttpHandler.KSHTTP_LOGIN_OUT,true,String.class);


    }
}
