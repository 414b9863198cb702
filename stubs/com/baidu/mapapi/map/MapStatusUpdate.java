// Stand-in for the Baidu map SDK's map state change.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
