package com.lanmerio.base.net;

/**
 * 网络请求地址域名
 */
public class DNS {
    /**
     * 正式 域名
     */
    public static final String PUBLIC = "https://mobile.api.example/makerMobileApi/";
    /**
     * 测试 域名
     */
    public static final String BETA = "http://192.168.2.61:80/makerMobileApi/";

}
