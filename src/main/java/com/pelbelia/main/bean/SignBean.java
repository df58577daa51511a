/*
 * Read-only holder for the face-verification parameters returned by the server. It has no setters
 * and no constructor arguments, so its fields can be filled from outside only by reflection, as
 * JSON parsing does.
 */
package com.pelbelia.main.bean;

/**
 * 人脸核身sdk所需的签名等参数
 */
public class SignBean {

    private String faceid;
    private String appid;
    private String nonce;
    private String orderno;
    private String sign;
    private String licence;

    public String getFaceid() {
        return faceid;
    }

    public String getAppid() {
        return appid;
    }

    public String getNonce() {
        return nonce;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getSign() {
        return sign;
    }

    public String getLicence() {
        return licence;
    }
}
