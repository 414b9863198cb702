// Stand-in for Ctrip's Flutter SDK plugin "Application": its Dart side runs in the Flutter engine, a host program that is
// not rebuilt here, so it is only registered under its name.
package ctrip.android.flutter.callnative;

public class CTFlutterApplicationPlugin extends CTBaseFlutterPlugin {
    @Override
    public String getPluginName() {
        return "Application";
    }
}
