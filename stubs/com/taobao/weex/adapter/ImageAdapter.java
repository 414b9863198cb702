// Stand-in for the Weex SDK's image loader adapter: no Weex page is rendered here.
package com.taobao.weex.adapter;

public class ImageAdapter {
}
