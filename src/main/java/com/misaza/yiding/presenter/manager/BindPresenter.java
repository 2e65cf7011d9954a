/*
 * Names, at runtime, the presenter class to create for a view class; @Inherited lets subclasses
 * reuse their parent's binding.
 */
package com.misaza.yiding.presenter.manager;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface BindPresenter {

    Class<? extends BasePresenter>value();
}
