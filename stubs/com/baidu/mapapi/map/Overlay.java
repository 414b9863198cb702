// Stand-in for the Baidu map SDK's overlay.
package com.baidu.mapapi.map;

public class Overlay {
}
