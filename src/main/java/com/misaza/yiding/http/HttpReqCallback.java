/*
 * Base OkGo callback that uses Gson to turn a response body into the type given by the subclass's
 * type argument, and ties the request lifecycle to an optional view: onStart shows loading,
 * onFinish hides it, and onError shows a toast for codes 400, 404 and 502. Subclasses supply only
 * onSuccess and must be direct generic subclasses, usually anonymous ones, so that the type
 * argument can be read at run time.
 */
package com.misaza.yiding.http;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.$Gson$Types;
import com.misaza.yiding.ui.base.IBaseView;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

public abstract class HttpReqCallback<T> implements Callback<T> {

    /**
     * Null when built with the no-argument constructor; then no loading indicator or toast is
     * shown.
     */
    IBaseView iBaseView;

    public HttpReqCallback(IBaseView iBaseView) {
        this.iBaseView = iBaseView;
    }

    public HttpReqCallback() {
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        if (iBaseView != null) {
            iBaseView.showLoading();
        }
    }

    @Override
    public abstract void onSuccess(Response<T> response);

    @Override
    public void onCacheSuccess(Response<T> response) {
    }

    @Override
    public void onFinish() {
        if (iBaseView != null) {
            iBaseView.hideLoading();
        }
    }

    public void onBusinessFailed() {

    }

    @Override
    public void onError(Response<T> response) {
        if (iBaseView != null) {
            // Any other code, such as 500, shows nothing.
            switch (response.code()) {
                case 400:
                    iBaseView.showMessageToast("服务器异常");
                    break;
                case 404:
                    iBaseView.showMessageToast("服务器异常");
                    break;
                case 502:
                    iBaseView.showMessageToast("网关错误");
                    break;
            }
        }
    }

    @Override
    public void uploadProgress(Progress progress) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // The body string is read once here, and the reparse below works on this copy.
        String body = response.body().string();
        Type type = getSuperclassTypeParameter(this.getClass());
        T data = null;
        try {
            data = new Gson().fromJson(body, type);
        } catch (JsonSyntaxException e) {
            // Retry without the "data" field when it doesn't match the expected type
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.has("data")) {
                jsonObject.remove("data");
            }
            try {
                // Fields other than "data" still parse, and "data" keeps its default. If this
                // parse also fails, the error goes on to onError.
                data = new Gson().fromJson(jsonObject.toString(), type);
            } catch (Exception e1) {
                if (iBaseView != null) {
                    iBaseView.showMessageToast("数据异常");
                }
                throw e1;
            }
        }
        return data;
    }


    /**
     * Reads only the direct superclass: for new HttpReqCallback<UserBean>(v){} it returns
     * UserBean, but for class B extends A, where A extends HttpReqCallback<UserBean>, B's
     * superclass is the plain class A, and the exception is thrown.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterizedType = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterizedType.getActualTypeArguments()[0]);
    }
}
