/*
 * Concrete context type; all of its behavior is inherited from JSContextBase.
 */
package com.ixvefen.jsc;

public class JSContext extends JSContextBase {
}
