package com.zt.base.mvp;

/**
 * The view side of a contract, bound to its presenter of type T.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
