// Stand-in for Ctrip's Flutter plugin base (the Dart-to-native bridge of the Flutter SDK). A plugin names itself and
// answers calls through the Flutter result; there is no Flutter engine here (a host program), so no call from Dart
// arrives.
package ctrip.android.flutter.callnative;

import io.flutter.plugin.common.MethodChannel;

public abstract class CTBaseFlutterPlugin {
    public abstract String getPluginName();

    public void callbackSuccess(MethodChannel.Result result, Object data) {
        result.success(data);
    }

    public void callbackFail(MethodChannel.Result result, String errorCode, String errorMessage, Object data) {
        result.error(errorCode, errorMessage, data);
    }
}
