package com.jalmetor.chinesemedical.api;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;

/**
 * The parameters of one request; toString() gives their JSON text.
 */
public class JsonParams extends LinkedHashMap<String, String> {

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
