/*
 * Tests the shared HTTP callback base class with OkGo requests to the test server. It checks that
 * the subclass's type argument decides how the reply is parsed, that a data field of the wrong
 * shape becomes null while the rest still parses, and which error replies produce a toast. A fake
 * screen counts loading shows minus hides and records toasts, so a balanced spinner ends at zero.
 * Results pass from the callbacks to the test through one-element arrays.
 */
package com.misaza.yiding.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.LoginReqBean;
import com.misaza.yiding.bean.resp.LoginMode;
import com.misaza.yiding.bean.resp.RongIMTokenMode;
import com.misaza.yiding.ui.base.IBaseView;
import com.misaza.yiding.util.GsonUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpReqCallbackTest {

    /** A screen as the callbacks see it: spinner state and toasts. */
    static class View implements IBaseView {
        /**
         * Each showLoading adds one and each hideLoading takes one away, so zero after a request
         * means every show was matched by a hide.
         */
        int loading;
        final List<String> toasts = new ArrayList<>();
        public void showLoading() { loading++; }
        public void hideLoading() { loading--; }
        public void showFailedError(String error) { }
        public void showMessageToast(String msg) { toasts.add(msg); }
    }

    View view = new View();
    Object[] result = new Object[1];
    boolean[] done = new boolean[1];

    @Before
    public void setUp() {
        TestServer.get();
    }


    @Test
    public void readsTheResponseTypeFromTheSubclassAndHidesTheSpinner() throws Exception {
        LoginReqBean req = new LoginReqBean("13800000000", "123456");
        OkGo.<BaseBean<LoginMode>>post(HttpPath.getUrl(HttpPath.LOGIN))
                .upJson(GsonUtil.GsonString(req))
                .execute(new HttpReqCallback<BaseBean<LoginMode>>(view) {
                    @Override
                    public void onSuccess(Response<BaseBean<LoginMode>> response) {
                        result[0] = response.body();
                    }

                    @Override
                    public void onFinish() {
                        // super.onFinish runs before the flag is set, so the base class's finish
                        // work is done before the test checks the loading count.
                        super.onFinish();
                        done[0] = true;
                    }
                });
        TestServer.idleUntil(() -> done[0]);
        // The cast is unchecked: the body's type comes only from the callback's type argument.
        BaseBean<LoginMode> body = (BaseBean<LoginMode>) result[0];
        assertTrue(body.status);
        assertNotNull(body.data.customer_token);
        // Zero means the spinner the base class showed was hidden again.
        assertEquals(0, view.loading);
    }

    @Test
    public void aMismatchedDataFieldIsDroppedAndTheRestStillParses() throws Exception {
        // The login reply's data is an object, read here as a list.
        LoginReqBean req = new LoginReqBean("13800000000", "123456");
        OkGo.<BaseBean<ArrayList<RongIMTokenMode>>>post(HttpPath.getUrl(HttpPath.LOGIN))
                .upJson(GsonUtil.GsonString(req))
                .execute(new HttpReqCallback<BaseBean<ArrayList<RongIMTokenMode>>>(view) {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<RongIMTokenMode>>> response) {
                        result[0] = response.body();
                        done[0] = true;
                    }
                });
        TestServer.idleUntil(() -> done[0]);
        BaseBean<?> body = (BaseBean<?>) result[0];
        assertTrue(body.status);
        // The list-typed data cannot hold the object reply, so it comes back null while status
        // still parses, and no toast is shown.
        assertNull(body.data);
        assertTrue(view.toasts.isEmpty());
    }

    /**
     * Posts a body that is not valid JSON to the given URL with a fresh fake screen and waits for
     * onFinish. It checks that the spinner count is back to zero and returns that screen's toasts.
     * onSuccess is empty because only failure handling is observed.
     */
    private List<String> toastsFor(String url) throws Exception {
        View v = new View();
        boolean[] finished = new boolean[1];
        OkGo.<BaseBean>post(url).upJson("{not json").execute(new HttpReqCallback<BaseBean>(v) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finished[0] = true;
            }
        });
        TestServer.idleUntil(() -> finished[0]);
        assertEquals(0, v.loading);
        return v.toasts;
    }

    @Test
    public void errorCodesToastOnlyFor400_404And502() throws Exception {
        // The same bad body gets the generic server-error toast at the login path and at an
        // unknown path, but no toast at the token path.
        assertEquals("[服务器异常]", toastsFor(HttpPath.getUrl(HttpPath.LOGIN)).toString());
        assertEquals("[服务器异常]", toastsFor(HttpPath.getUrl("/rest/YD/no-such-path")).toString());
        assertTrue(toastsFor(HttpPath.getUrl(HttpPath.GET_RONGIM_TOKEN)).isEmpty());

        // A gateway in front of the shop server answers 502.
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", exchange -> {
            // A length of -1 sends the 502 status with no body.
            exchange.sendResponseHeaders(502, -1);
            exchange.close();
        });
        gateway.start();
        try {
            assertEquals("[网关错误]", toastsFor("http://127.0.0.1:" + gateway.getAddress().getPort() + "/").toString());
        } finally {
            gateway.stop(0);
        }
    }
}
