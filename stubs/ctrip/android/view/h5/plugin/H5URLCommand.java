// Stand-in for Ctrip's H5 container command (ctrip.android.view.h5.plugin.H5URLCommand): the JSON text a page
// hands a plugin method, read as the command's arguments.
package ctrip.android.view.h5.plugin;

import org.json.JSONException;
import org.json.JSONObject;

public class H5URLCommand {
    private final JSONObject argumentsDict;

    public H5URLCommand(String jsonString) {
        JSONObject args = null;
        if (jsonString != null) {
            try {
                args = new JSONObject(jsonString);
            } catch (JSONException e) {
                args = null;
            }
        }
        argumentsDict = args;
    }

    /** The arguments the page passed, or null when its text is no JSON object. */
    public JSONObject getArgumentsDict() {
        return argumentsDict;
    }
}
