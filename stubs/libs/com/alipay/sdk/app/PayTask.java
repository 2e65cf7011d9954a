package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app), a payment service that is not rebuilt here.
 * payV2 takes no money: it returns what answer gives, by default UNPAID (resultStatus "6001",
 * the user left the payment). Only test code sets answer, e.g. to make a payment succeed.
 */
public class PayTask {

    public interface Answer {
        Map<String, String> pay(String orderInfo);
    }

    public static final Answer UNPAID = new Answer() {
        @Override
        public Map<String, String> pay(String orderInfo) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "支付未完成");
            return result;
        }
    };

    /** Set only by tests; the app never changes it. */
    public static Answer answer = UNPAID;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return answer.pay(orderInfo);
    }
}
