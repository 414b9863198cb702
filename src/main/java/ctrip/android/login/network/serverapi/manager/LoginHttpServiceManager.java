package ctrip.android.login.network.serverapi.manager;

/**
 * Base of the login HTTP services; a service reports its parsed response through CallBack.
 */
public abstract class LoginHttpServiceManager<T> {

    public interface CallBack<T> {
        void onSuccess(T response);

        void onFailed();
    }
}
