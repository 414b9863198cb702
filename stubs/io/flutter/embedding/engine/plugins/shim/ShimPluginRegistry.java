// Stand-in for Flutter's plugin registry of an engine; there is no engine here, so nothing is registered.
package io.flutter.embedding.engine.plugins.shim;

public class ShimPluginRegistry {
}
