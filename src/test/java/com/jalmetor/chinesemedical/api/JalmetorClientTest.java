package com.jalmetor.chinesemedical.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalmetor.chinesemedical.AppTestBase;
import com.jalmetor.chinesemedical.bean.UploadPicBean;
import com.jalmetor.chinesemedical.encrypt.AesUtil;
import com.jalmetor.chinesemedical.encrypt.BaseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's request/reply path (JalmetorClient, JalmetorCallback, the upload) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class JalmetorClientTest extends AppTestBase {

    /** Records which callback method ran, with its text. */
    static class Result extends JalmetorCallback {
        String kind;
        String text;

        @Override
        public void success(String data) {
            kind = "success";
            text = data;
        }

        @Override
        public void othermsg(String data) {
            kind = "othermsg";
            text = data;
        }

        @Override
        public void fail(String msg) {
            kind = "fail";
            text = msg;
        }
    }

    static void await(BooleanSupplier done) {
        waitFor(done);
        assertTrue("no callback within 10 s", done.getAsBoolean());
    }

    static Result post(String endpoint, String... keysAndValues) {
        JsonParams params = new JsonParams();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        Result r = new Result();
        JalmetorClient.doPost(endpoint, params, r);
        await(() -> r.kind != null);
        return r;
    }

    @Test
    public void requestsAndUpload() throws Exception {
        Result login = post("login", "user_tel", "13800000000", "user_password", "123456");
        assertEquals("success", login.kind);
        JSONObject user = JSON.parseObject(login.text);
        assertEquals("1", user.getString("user_id"));
        assertEquals(SERVER.find("users", "user_id", "1").get("user_login_token"), user.getString("user_login_token"));

        Result wrong = post("login", "user_tel", "13800000000", "user_password", "654321");
        assertEquals("fail", wrong.kind);
        assertEquals("密码错误", wrong.text);

        Result stale = post("card_status", "user_id", "1", "user_token", "seed-token-1");
        assertEquals("othermsg", stale.kind);
        assertEquals("账号已在其他设备登录", stale.text);

        byte[] png = "\u0089PNG test picture".getBytes(StandardCharsets.ISO_8859_1);
        File pic = File.createTempFile("pic", ".png");
        Files.write(pic.toPath(), png);
        Map<String, RequestBody> map = new HashMap<>();
        map.put("file[]\"; filename=\"image 0.png\"", RequestBody.create(MediaType.parse("multipart/form-data"), pic));
        final Response<?>[] reply = new Response<?>[1];
        com.jalmetor.chinesemedical.oldapi.API.SERVICE.postUploadPic(map).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                reply[0] = response;
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        await(() -> reply[0] != null);
        BaseBean body = (BaseBean) reply[0].body();
        assertEquals("1", body.getResult());
        String temp = "{\"data\": " + AesUtil.desEncrypt(body.getData().replace("[/]", "+")) + ",\"msg\": \"\",\"result\": \"1\"}";
        String url = JSON.parseObject(temp, UploadPicBean.class).getData().getList().get(0).getUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:" + SERVER.getPort() + "/files/"));
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                got.write(buf, 0, n);
            }
            assertArrayEquals(png, got.toByteArray());
        }
    }
}
