// Stand-in for the Flutter engine (a host program, not rebuilt here): it runs no Dart code.
package io.flutter.embedding.engine;

public class FlutterEngine {
}
