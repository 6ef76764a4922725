package com.torlarex.pojolib.backendapi.registration;

/**
 * A captcha: its id and the image as a Base64 string.
 */
public class Captcha {

    private String id;
    private String captchaImg;

    public String getId() {
        return id;
    }

    public String getCaptchaImg() {
        return captchaImg;
    }
}
