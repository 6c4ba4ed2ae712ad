/*
 * Parses a payment result string into its resultStatus and result values and drops memo; a null
 * input leaves both as empty strings.
 */
package com.jalmetor.chinesemedical.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝同步返回结果，格式 resultStatus={9000};memo={...};result={...}。
 */
public class PayResult {
    /**
     * The lazy body ends only right before the next key or the end of the text, so a value may
     * hold braces or semicolons. For example, resultStatus={9000};memo={};result={a;b} gives 9000
     * and a;b.
     */
    private static final Pattern ITEM = Pattern.compile(
            "(resultStatus|memo|result)=\\{(.*?)\\}(?=;resultStatus=|;memo=|;result=|$)", Pattern.DOTALL);

    private String resultStatus = "";
    private String result = "";

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        Matcher m = ITEM.matcher(rawResult);
        // A key that repeats keeps its last value.
        while (m.find()) {
            if (m.group(1).equals("resultStatus")) {
                resultStatus = m.group(2);
            } else if (m.group(1).equals("result")) {
                result = m.group(2);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
