package com.jalmetor.chinesemedical.api;

import com.jalmetor.chinesemedical.encrypt.AesUtil;

/**
 * Posts a request: the JSON of the parameters, AES-encoded ("+" sent as "[/]"), as the form field data.
 */
public class JalmetorClient {

    public static void doPost(String url, JsonParams params, JalmetorCallback callback) {
        String data;
        try {
            data = AesUtil.encrypt(params.toString()).replace("+", "[/]");
        } catch (Exception e) {
            callback.fail("网络错误");
            return;
        }
        API.SERVICE.postData(url, data).enqueue(callback);
    }
}
