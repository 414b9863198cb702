// Stand-in for Ctrip's Flutter SDK plugin "HTTPClient": its Dart side runs in the Flutter engine, a host program that is
// not rebuilt here, so it is only registered under its name.
package ctrip.android.flutter.callnative;

public class CTFlutterHTTPClientPlugin extends CTBaseFlutterPlugin {
    @Override
    public String getPluginName() {
        return "HTTPClient";
    }
}
