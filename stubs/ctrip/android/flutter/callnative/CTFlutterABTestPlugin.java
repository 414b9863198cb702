// Stand-in for Ctrip's Flutter SDK plugin "ABTest": its Dart side runs in the Flutter engine, a host program that is
// not rebuilt here, so it is only registered under its name.
package ctrip.android.flutter.callnative;

public class CTFlutterABTestPlugin extends CTBaseFlutterPlugin {
    @Override
    public String getPluginName() {
        return "ABTest";
    }
}
