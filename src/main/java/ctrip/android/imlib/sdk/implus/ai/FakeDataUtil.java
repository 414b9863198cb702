/*
 * Builds fake test data for the AI chat features: quick-input actions, extra entries in highlight
 * and recommendation JSON, a waiting-queue status, an order-action response and an FAQ string.
 * Each method first asks PatchDispatcher for an interface under its own index and, if one exists,
 * hands the call and its arguments to it and returns that result instead. Otherwise every method
 * but makeFakeComFAQV2 builds fake data only when canGoTestCode passes, and else returns null,
 * leaves the input untouched or returns the given response.
 */
package ctrip.android.imlib.sdk.implus.ai;

import com.alibaba.fastjson.JSON;

import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.login.IMLoginService;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FakeDataUtil {

    private static final boolean testFlag = true;

    /**
     * The result is true only in an IMSDK test environment whose current login account matches a
     * fixed name, ignoring case.
     */
    public static boolean canGoTestCode() {
        if (PatchDispatcher.getInterface("", 1) != null) {
            return (boolean) PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{}, null);
        }
        return IMSDK.isTest() && "".equalsIgnoreCase(IMSDK.getService(IMLoginService.class).currentAccount());

    }

    /**
     * Returns null outside test mode; otherwise builds six quick actions titled "0" to "5", each
     * of type 2 with a new AI info holding a fixed relationGuid.
     */
    public static AIQuickInputAPI.AIQuickInputResponse makeFAkeQuickInput() {
        if (PatchDispatcher.getInterface("", 7) != null) {
            return (AIQuickInputAPI.AIQuickInputResponse) PatchDispatcher.getInterface("", 7).accessFunc(7, new Object[]{}, null);
        }
        if (!canGoTestCode()) {
            return null;
        }
        AIQuickInputAPI.AIQuickInputResponse aiQuickInputResponse = new AIQuickInputAPI.AIQuickInputResponse();
        aiQuickInputResponse.moduleActions = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            AIQuickInput.QuickAction quickAction = new AIQuickInput.QuickAction();
            quickAction.title = "" + i;
            quickAction.aiInfo = new AIQuickInput.AIQ();
            quickAction.aiInfo.relationGuid = "";
            quickAction.type = 2;
            aiQuickInputResponse.moduleActions.add(quickAction);
        }
        return aiQuickInputResponse;
    }

    /**
     * Writes a boolean entry and a string entry into the JSON object. A JSONException is only
     * printed, not rethrown, so callers never see it.
     */
    public static void makeFakeHighLight(JSONObject jsonObject) {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{jsonObject}, null);
            return;
        }
        if (!canGoTestCode()) {
            return;
        }
        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            jsonObject.put("", true);
            jsonObject.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one string entry to the JSON object; a JSONException is printed and swallowed.
     */
    public static void makeFakeRecData(JSONObject jsonObject) {
        if (PatchDispatcher.getInterface("", 3) != null) {
            PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[]{jsonObject}, null);
            return;
        }
        if (!canGoTestCode()) {
            return;
        }
        JSONObject ext = jsonObject;
        if (jsonObject == null) {
            ext = new JSONObject();
        }
        try {
            ext.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the response as working, with a new status of code 0, two people waiting and a
     * waitingTime of 181. Any status object already there is replaced.
     */
    public static void makeFakeWaiting(EvaluateWatingAPI.EvaluateWatingResponse evaluateWatingResponse) {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[]{evaluateWatingResponse}, null);
            return;
        }
        if (!canGoTestCode()) {
            return;
        }
        EvaluateWatingAPI.EvaluateWatingResponse response = evaluateWatingResponse;
        if (evaluateWatingResponse == null) {
            response = new EvaluateWatingAPI.EvaluateWatingResponse();
        }
        response.isWorking = true;
        response.status = new Status();
        response.status.code = 0;
        response.waitingHumanNumber = 2;
        response.waitingTime = 181;
        response.message = "";
    }

    /**
     * Outside test mode the given response passes through unchanged. In test mode it is ignored
     * and a new response is parsed by fastjson from a fixed string.
     */
    public static ActionMenuAPI.OrderActionResponse makeFakeOrderAction(ActionMenuAPI.OrderActionResponse orderActionResponse) {
        if (PatchDispatcher.getInterface("", 5) != null) {
            return (ActionMenuAPI.OrderActionResponse) PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[]{orderActionResponse}, null);
        }
        if (!canGoTestCode()) {
            return orderActionResponse;
        }

        return JSON.parseObject("", ActionMenuAPI.OrderActionResponse.class);
    }

    /**
     * No canGoTestCode check applies here, so without a dispatcher this always returns the same
     * fixed string.
     */
    public static String makeFakeComFAQV2() {
        if (PatchDispatcher.getInterface("", 6) != null) {
            return (String) PatchDispatcher.getInterface("", 6).accessFunc(6, new Object[]{}, null);
        }
        return "";
    }
}
