package ctrip.android.service.mobileconfig;

import org.json.JSONObject;

/**
 * One category of the mobile config and its JSON content.
 */
public class CtripMobileConfigModel {
    public final String category;
    public final String configContent;

    public CtripMobileConfigModel(String category, String configContent) {
        this.category = category;
        this.configContent = configContent;
    }

    /**
     * The content as JSON; empty when there is none or it is not a JSON object.
     */
    public JSONObject configJSON() {
        try {
            return new JSONObject(configContent);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
