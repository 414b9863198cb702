/*
 * Records what JSContext hands the script engine, so native answers can be checked as text. setUp
 * points both the app context and BaseRuleMethod's context at one recording context and registers
 * a live activity, and tearDown puts all three back. The tests cover an openDialog whose button
 * answers the script, an empty clipboard read, and rule calls from a web page through JsInteractor
 * answered by "callback" messages. The last test writes a real rule script to the script folder,
 * so the engine runs it and it calls back into JSBridge.
 */
package com.ixvefen.jsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebView;

import com.zt.base.AppManager;
import com.zt.base.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The script side's link to native code through JSContext (the script engine itself is absent, so what the
 * context hands the engine is recorded): a script's "method" message reaches the bridge the app registers
 * (JSBridge.openDialog shows a CommonDialog, whose button answers the script's callback), and a web page's rule
 * call (JsInteractor) gets the script's answer, or its error, back as handleCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class JSContextTest {

    /**
     * Scripts handed to the engine, in order. Assertions read the last entry as the newest.
     */
    private final List<String> toEngine = new ArrayList<>();
    private Activity activity;
    /**
     * The app's context and BaseRuleMethod's context before setUp, restored in tearDown.
     */
    private JSContextInterface appContext, ruleContext;

    @Before
    public void setUp() {
        BaseService.getInstance();
        appContext = JsFactory.jsContext();
        ruleContext = BaseRuleMethod.jsContext;
        JsFactory.jsContext = new JSContext() {
            @Override
            public String evalScript(String jsScript, String url) {
                toEngine.add(jsScript);
                return super.evalScript(jsScript, url);
            }
        };
        // Rule calls go through BaseRuleMethod's own static context, so pointing it at the
        // recording context records them too.
        BaseRuleMethod.jsContext = JsFactory.jsContext;
        // A started activity, registered with AppManager and finished in tearDown.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().addActivity(activity);
    }

    @After
    public void tearDown() {
        AppManager.getAppManager().finishActivity(Activity.class);
        JsFactory.jsContext = appContext;
        BaseRuleMethod.jsContext = ruleContext;
    }

    @Test
    public void scriptDialogAnswersTheScript() throws Exception {
        // Type 2 with a single input prefilled "abc". Clicking the positive button answers which =
        // BUTTON_POSITIVE and a value array holding each input's text.
        JSONObject options = new JSONObject().put("type", 2).put("title", "T").put("message", "M")
                .put("button", new JSONArray().put("OK").put("Cancel"))
                .put("input", new JSONArray().put(new JSONObject().put("inputTitle", "Name").put("inputValue", "abc")));
        JsFactory.jsContext().send("method",
                new JSONArray().put("openDialog").put(options).put(9).put(JSBridge.class.getName()).toString());
        // The dialog is already showing right after send returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String script = toEngine.get(toEngine.size() - 1);
        assertTrue(script, script.startsWith("_callJSCallback(9,"));
        // Strips the prefix and the trailing ");" to get [error, result], then reads the result at
        // index 1.
        JSONObject answer = new JSONArray(script.substring("_callJSCallback(9,".length(), script.length() - 2)).getJSONObject(1);
        assertEquals(DialogInterface.BUTTON_POSITIVE, answer.getInt("which"));
        assertEquals("abc", answer.getJSONArray("value").getString(0));
    }

    @Test
    public void anEmptyClipboardStillAnswersTheScript() throws Exception {
        // The clipboard argument is JSON null.
        JsFactory.jsContext().send("method",
                new JSONArray().put("getClipboardData").put(JSONObject.NULL).put(5).put(JSBridge.class.getName()).toString());
        // With nothing on the clipboard, the answer still comes, as an empty string in the result
        // slot: "_callJSCallback(5,[null,\"\"]);".
        assertTrue(toEngine.contains("_callJSCallback(5,[null,\"\"]);"));
    }

    @Test
    public void webPageRuleCallGetsScriptAnswer() throws Exception {
        WebView web = new WebView(activity);
        JsInteractor interactor = new JsInteractor(web);
        JSContextInterface context = JsFactory.jsContext();

        // Callback ids come from one increasing counter, so the probe's id plus one is the id the
        // rule call takes. For example, probe 17 means the rule call uses 18.
        long probe = context.callJSMethod("probe", null, null);
        interactor.invokeNative("{\"ruleName\":\"getPrice\",\"callbackId\":\"c1\",\"data\":{\"a\":1}}");
        String call = toEngine.get(toEngine.size() - 1);
        assertTrue(call, call.contains("callWebAPI") && call.contains("getPrice"));
        long ruleCb = probe + 1;
        // The recorded callWebAPI script ends with ",<id>]);", which shows the rule call took the
        // expected id.
        assertTrue(call, call.endsWith("," + ruleCb + "]);"));

        // The message is [id, [error, result, true]], so a null error with result {"price":12}
        // reaches the page as code 0 with data.
        context.send("callback", "[" + ruleCb + ",[null,{\"price\":12},true]]"); // answered for good, as the bundle does
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject result = handleCallback(web);
        assertEquals("c1", result.getString("callbackId"));
        assertEquals(0, result.getInt("code"));
        assertEquals(12, result.getJSONObject("data").getInt("price"));

        interactor.invokeNative("{\"ruleName\":\"getPrice\",\"callbackId\":\"c2\",\"data\":{}}");
        // No call comes between the two rule calls, so the second takes the next id. A script
        // error object reaches the page as code -1 with its message, not the script's own code 5.
        context.send("callback", "[" + (ruleCb + 1) + ",[{\"code\":5,\"message\":\"busy\"},null,true]]");
        shadowOf(Looper.getMainLooper()).idle();
        result = handleCallback(web);
        assertEquals("c2", result.getString("callbackId"));
        assertEquals(-1, result.getInt("code"));
        assertEquals("busy", result.getString("message"));
    }

    /**
     * Reads the page's answer from the last loaded URL "javascript:handleCallback('{...}')",
     * cutting the prefix and the trailing "')".
     */
    private static JSONObject handleCallback(WebView web) throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        String prefix = "javascript:handleCallback('";
        assertTrue(url, url.startsWith(prefix));
        return new JSONObject(url.substring(prefix.length(), url.length() - 2));
    }
    /**
     * The engine host runs the rule scripts (a small one of this test's, after the app's bundle) found where the app keeps
     * them, loaded the way JSManager reloads them: a rule call reaches the script, the script calls the native bridge
     * (JSBridge.md5) through callNative, and its answer comes back to the Java caller.
     */
    @Test
    public void ruleScriptRunsInTheEngineAndCallsTheNativeBridge() throws Exception {
        // Writes rule.js into the app's script folder. For "digest" it keeps the Java callback id
        // under 501 and calls native md5 with callback 501, and on that answer it returns {md5:
        // result} to the kept id.
        java.io.File dir = new java.io.File(com.zt.base.config.ZTConfig.SCRIPT_PATH);
        dir.mkdirs();
        java.nio.file.Files.write(new java.io.File(dir, "rule.js").toPath(), ("var waiting = {};\n"
                + "function _callJSMethod(name, data, cbId) {\n"
                + "  if (name == 'digest') { waiting[501] = cbId;"
                + "    callNative('method', JSON.stringify(['md5', data, 501, 'com.ixvefen.jsc.JSBridge'])); }\n"
                + "}\n"
                + "function _callJSCallback(id, results) {\n"
                + "  callNative('callback', JSON.stringify([waiting[id], [null, {md5: results[1]}]]));\n"
                + "}\n").getBytes("UTF-8"));
        // Reloads the scripts so the engine picks up rule.js.
        JsFactory.reloadJS(activity);
        List<Object[]> answers = new ArrayList<>();
        try {
            // The Java callback receives [error, result]. The result at index 1 is the object
            // built by the script.
            JsFactory.jsContext().callJSMethod("digest", "abc", args -> answers.add(args));
            // Idles several times so each step the call posts between engine and bridge gets to
            // run.
            for (int i = 0; i < 5; i++) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally { // the engine's scope lives for the JVM: the app's bundle back
            // Deletes rule.js and reloads, so the shared engine scope holds the app's own bundle
            // again for later tests.
            new java.io.File(dir, "rule.js").delete();
            JsFactory.reloadJS(activity);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, answers.size());
        // The MD5 of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ((JSONObject) answers.get(0)[1]).getString("md5"));
    }
}
