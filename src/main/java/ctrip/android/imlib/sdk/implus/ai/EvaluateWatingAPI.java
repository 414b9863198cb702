package ctrip.android.imlib.sdk.implus.ai;

import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;

/**
 * The queue estimate of the customer-service chat: whether agents are working, how many people wait and how
 * long the wait is.
 */
public class EvaluateWatingAPI {

    public static class EvaluateWatingResponse extends IMHttpResponse {
        public boolean isWorking;
        public int waitingHumanNumber;
        public int waitingTime;
        public String message;
    }
}
