/*
 * Creates the presenter for an activity or fragment class by reading its @BindPresenter annotation
 * and instantiating the named class through its no-argument constructor.
 */
package com.misaza.yiding.presenter.manager;

public class PresenterBuilder {

    @SuppressWarnings( "unchecked")
    public static <PresenterType extends BasePresenter>PresenterType fromViewClass(Class<?> viewClass){
        BindPresenter bindPresenter = viewClass.getAnnotation(BindPresenter.class);
        // A view class without the annotation, on itself or inherited from a superclass, fails
        // here rather than returning null.
        if (bindPresenter == null) {
            throw new RuntimeException("当前界面未添加Presenter的绑定 请自定义Presenter继承于BasePresenter，并在当前Activity或Fragment使用@BindPresenter进行绑定");
        }
        Class<PresenterType> value = (Class<PresenterType>) bindPresenter.value();
        try {
            // InstantiationException and IllegalAccessException are printed and the method falls
            // through to return null.
            return value.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
