// Stand-in for flutter_boost's platform settings object (called under its shrunk name h_2): what the app hands to
// the boost at start. There is no Flutter engine here, so it carries nothing the stand-in reads.
package com.idlefish.flutterboost;

public class h_2 {
}
