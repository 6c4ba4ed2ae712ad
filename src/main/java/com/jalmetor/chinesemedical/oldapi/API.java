/*
 * Builds one Retrofit instance with a Gson converter when the class loads, and from it the service
 * whose single call posts a multipart upload.
 */
package com.jalmetor.chinesemedical.oldapi;

import com.jalmetor.chinesemedical.encrypt.BaseBean;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Retrofit for the picture upload (multipart).
 */
public class API {

    /**
     * The api.base_url system property is read once, at class initialisation, so setting it later
     * has no effect; Retrofit rejects a base URL whose path does not end in a slash.
     */
    public static Retrofit RETROFIT = new Retrofit.Builder().baseUrl(System.getProperty("api.base_url", com.jalmetor.chinesemedical.api.API.BASE_URL)).addConverterFactory(GsonConverterFactory.create()).build();

    /**
     * Created from RETROFIT at the same time; reassigning RETROFIT afterwards does not change this
     * service.
     */
    public static UploadInterface SERVICE = RETROFIT.create(UploadInterface.class);

    public interface UploadInterface {
        /**
         * Each map entry becomes one part named by its key; the reply body is converted to
         * BaseBean through Gson.
         */
        @Multipart
        @POST("upload")
        Call<BaseBean> postUploadPic(@PartMap Map<String, RequestBody> map);
    }
}
