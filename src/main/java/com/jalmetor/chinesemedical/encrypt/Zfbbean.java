package com.jalmetor.chinesemedical.encrypt;

/**
 * Reply of alipay_order_create: the signed Alipay order text.
 */
public class Zfbbean {
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
