/*
 * Turns a Retrofit response holding a BaseBean into one of three abstract outcomes: decrypted text
 * when the result is "1", a signed-in-elsewhere notice when it is "3", and a failure message
 * otherwise. Subclasses implement success, othermsg and fail. The body is cast to BaseBean without
 * a check, so this callback fits only calls declared to return BaseBean.
 */
package com.jalmetor.chinesemedical.api;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.encrypt.AesUtil;
import com.jalmetor.chinesemedical.encrypt.BaseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback.
 */

public abstract class JalmetorCallback implements Callback {

    @Override
    public void onResponse(Call call, Response response) {
        if (response.body() != null) {
            BaseBean data = (BaseBean) response.body();
            // Data stays empty when the payload is blank, so success may receive an empty string.
            if (data.getResult().equals("1")) {
                String Data = "";
                if (!TextUtils.isEmpty(data.getData())) {
                    try {
                        // "[/]" in the payload is turned back into "+" before AES decryption; if
                        // decryption throws, fail is reported and the method returns before
                        // success runs.
                        Data = AesUtil.desEncrypt(data.getData().replace("[/]","+"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        fail("NetWork Error");
                        return;
                    }
                }
                // 解密后将转义字符替换回原字符
                Data = Data.replace("&quot;", "\"")
                        .replace("&lt;", "<")
                        .replace("&gt;", ">")
                        .replace("&amp;", "&")
                        .replace("char(10)", "\\r\\n");
                // The unescaping has already run, and &amp; is replaced last, so "&amp;lt;"
                // arrives here as "&lt;" and not as "<".
                success(Data);
                Logger.d(Data);
            }else if (data.getResult().equals("3")){
                // othermsg is notified first and the decrypted payload is only logged: success is
                // never called, and a decryption error is printed without calling fail.
                othermsg("账号已在其他设备登录");
                String Data = "";
                if (!TextUtils.isEmpty(data.getData())) {
                    try {
                        Data = AesUtil.desEncrypt(data.getData().replace("[/]","+"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Logger.d( Data );
            } else {
                // Any other result code forwards the server's msg text to fail.
                Logger.d(data.getMsg());
                fail(data.getMsg());
            }
        } else {
            // A null body, which Retrofit gives for non-2xx responses, is reported as a failure.
            fail("NetWork Error");
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Logger.d(t.getMessage());
        // Transport errors always pass this fixed message; the throwable's own message is only
        // logged.
        fail("网络错误");
    }

    public abstract void success(String data);

    public abstract void othermsg(String data);

    public abstract void fail(String msg);
}
