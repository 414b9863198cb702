package ctrip.android.imkit.ai.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.implus.ai.CheckStatusAPI;

/**
 * Polls the state of a customer-service chat while its page is open: the chat's status (its mode, the wait for
 * an agent and the place in the queue) and, until the agent is rated, whether a rating is due. Each answer goes to
 * the page's listener.
 */
public class PollingManager {
    /** A wait longer than 15 minutes counts as long (the page then tells "waiting for more than 15 minutes"). */
    private static final long LONG_WAIT_SECS = 15 * 60;
    private static final long POLLING_INTERVAL_MS = 10 * 1000;

    public interface PollingListener {
        void onChatStatusCallBack(CheckStatusAPI.CheckChatStatusResponse response);

        void onRateStatusCallBack(CheckStatusAPI.CheckRateStatusResponse response);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String chatId;
    private final int bizType;
    private PollingListener listener;
    private boolean rateStatusPolling = true;
    private boolean polling;
    private long waitingSecs;
    private long waitingQC;

    private final Runnable pollingTask = new Runnable() {
        @Override
        public void run() {
            if (!polling) {
                return;
            }
            postGetChatStatusOnce();
            if (rateStatusPolling) {
                postGetRateStatusOnce();
            }
            handler.postDelayed(this, POLLING_INTERVAL_MS);
        }
    };

    /** The polling of the chat page shown last (a rating may be due after a robot answer). */
    private static PollingManager current;

    public PollingManager(String chatId, int bizType, PollingListener listener) {
        this.chatId = chatId;
        this.bizType = bizType;
        this.listener = listener;
        current = this;
    }

    /**
     * Asks the rate status of the chat shown once, after the delay.
     */
    public static void tryGetRateStatusOnce(long delayMs) {
        final PollingManager manager = current;
        if (manager == null || !manager.polling) {
            return;
        }
        manager.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                manager.postGetRateStatusOnce();
            }
        }, delayMs);
    }

    public static boolean isLongTimeWait(long waitingSecs) {
        return waitingSecs > LONG_WAIT_SECS;
    }

    public void startPollingSchedule() {
        if (polling) {
            return;
        }
        polling = true;
        handler.post(pollingTask);
    }

    /** Stops the polling of the chat; the answers still on the way are dropped. */
    public void stopPollingSchedule(String chatId) {
        if (!TextUtils.equals(chatId, this.chatId)) {
            return;
        }
        polling = false;
        handler.removeCallbacksAndMessages(null);
        listener = null;
        if (current == this) {
            current = null;
        }
    }

    public void postGetChatStatusOnce() {
        IMHttpClientManager.instance().sendRequest(new CheckStatusAPI.CheckChatStatusRequest(chatId, bizType),
                CheckStatusAPI.CheckChatStatusResponse.class,
                new IMResultCallBack<CheckStatusAPI.CheckChatStatusResponse>() {
                    @Override
                    public void onResult(ErrorCode errorCode, CheckStatusAPI.CheckChatStatusResponse response, Exception e) {
                        if (errorCode != ErrorCode.SUCCESS || response == null) {
                            return;
                        }
                        waitingSecs = response.waitingSecs;
                        waitingQC = response.waitingQC;
                        if (listener != null) {
                            listener.onChatStatusCallBack(response);
                        }
                    }
                });
    }

    public void postGetRateStatusOnce() {
        IMHttpClientManager.instance().sendRequest(new CheckStatusAPI.CheckRateStatusRequest(chatId, bizType),
                CheckStatusAPI.CheckRateStatusResponse.class,
                new IMResultCallBack<CheckStatusAPI.CheckRateStatusResponse>() {
                    @Override
                    public void onResult(ErrorCode errorCode, CheckStatusAPI.CheckRateStatusResponse response, Exception e) {
                        if (errorCode != ErrorCode.SUCCESS || response == null) {
                            return;
                        }
                        if (listener != null) {
                            listener.onRateStatusCallBack(response);
                        }
                    }
                });
    }

    /** Whether the rating state is still polled (off once the agent was rated). */
    public void setRateStatusPolling(boolean rateStatusPolling) {
        this.rateStatusPolling = rateStatusPolling;
    }

    public long getWaitingSecs() {
        return waitingSecs;
    }

    public void setWaitingSecs(long waitingSecs) {
        this.waitingSecs = waitingSecs;
    }

    public long getWaitingQC() {
        return waitingQC;
    }

    public void setWaitingQC(long waitingQC) {
        this.waitingQC = waitingQC;
    }
}
