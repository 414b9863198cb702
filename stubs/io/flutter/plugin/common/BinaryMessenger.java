// Stand-in for the Flutter engine's message channel to Dart. There is no Flutter engine here (a host program), so no
// message ever arrives from or goes to Dart.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
