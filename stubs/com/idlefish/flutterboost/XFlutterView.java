// Stand-in for flutter_boost's Flutter view; only its render-mode choice is used here (there is no engine).
package com.idlefish.flutterboost;

public class XFlutterView {
    public enum RenderMode {
        surface, texture
    }
}
