package ctrip.android.imkit.presenter;

/**
 * Base of the chat presenters: each drives one page.
 */
public abstract class BasePresenter<V> {

    protected V mView;

    public BasePresenter(V view) {
        this.mView = view;
    }
}
