/*
 * Declares two generic endpoints whose relative path is supplied at call time: a form POST that
 * sends one "data" field, and a plain GET, both decoding to BaseBean.
 */
package com.jalmetor.chinesemedical.api;

import com.jalmetor.chinesemedical.encrypt.BaseBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MPInterface {

    @FormUrlEncoded
    @POST("{url}")
    Call<BaseBean> postData(@Path("url") String url, @Field("data") String data);

    @GET("{url}")
    Call<BaseBean> getData(@Path("url") String url);
}
