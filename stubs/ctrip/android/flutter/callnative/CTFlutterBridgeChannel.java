// Stand-in for Ctrip's Flutter bridge channel: keeps the registered plugins by name. There is no Flutter engine here
// (a host program), so no call from Dart reaches them.
package ctrip.android.flutter.callnative;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CTFlutterBridgeChannel {
    private static final CTFlutterBridgeChannel instance = new CTFlutterBridgeChannel();
    private final Map<String, CTBaseFlutterPlugin> plugins = new LinkedHashMap<>();

    public static CTFlutterBridgeChannel INSTANCE() {
        return instance;
    }

    public synchronized void registerPlugins(List<CTBaseFlutterPlugin> list) {
        for (CTBaseFlutterPlugin plugin : list) {
            plugins.put(plugin.getPluginName(), plugin);
        }
    }
}
