/*
 * Wraps the map an Alipay auth call returns: resultStatus is kept as is, and result_code is pulled
 * out of the "&"-separated result text. A null map leaves both fields null, and an empty result
 * leaves only resultCode null.
 */
package com.misaza.yiding.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus，以及 result 字符串中 "&" 分隔的 result_code
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    /**
     * @param removeBrackets 为 true 时去掉值两端的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // A pair must start exactly with result_code=. If the key appears twice, the last one
        // wins.
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                String value = pair.substring("result_code=".length());
                // Example: "200" with its quotes (length 5) becomes 200. The length check keeps a
                // lone quote from being cut.
                if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                resultCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
