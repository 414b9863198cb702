package ctrip.android.imlib.sdk.callback;

/**
 * The result of an SDK call: the error code, the result on success, and the exception on failure.
 */
public interface IMResultCallBack<T> {

    enum ErrorCode {
        SUCCESS,
        FAILED,
        EXCEPTION
    }

    void onResult(ErrorCode errorCode, T result, Exception exception);
}
