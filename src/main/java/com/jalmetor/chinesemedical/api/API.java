/*
 * Builds one shared Retrofit client with Gson conversion, and exposes the MPInterface proxy made
 * from it so every caller uses the same configured instance.
 */
package com.jalmetor.chinesemedical.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 创建类
 */

public class API {

    /**
     * Used only when the api.base_url system property is unset; Retrofit rejects a base URL that
     * does not end in a slash.
     */
    public static final String BASE_URL = "http://app.herbal-service.example/api/index.php/";
    /**
     * 初始化Retrofit
     */
    public static Retrofit RETROFIT = new Retrofit.Builder().baseUrl(System.getProperty("api.base_url", BASE_URL)).addConverterFactory(GsonConverterFactory.create()).build();
    /**
     * 初始化SERVICE
     */
    public static MPInterface SERVICE = RETROFIT.create(MPInterface.class);
}
