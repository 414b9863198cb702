// Stand-in for the Baidu map SDK's cycling route result.
package com.baidu.mapapi.search.route;

public class BikingRouteResult {
}
