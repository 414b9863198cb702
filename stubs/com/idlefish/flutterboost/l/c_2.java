// Stand-in for flutter_boost's container record (shrunk name l.c_2): one Flutter page container.
package com.idlefish.flutterboost.l;

public interface c_2 {
}
