// Stand-in for the Baidu map SDK's transit route result.
package com.baidu.mapapi.search.route;

public class TransitRouteResult {
}
