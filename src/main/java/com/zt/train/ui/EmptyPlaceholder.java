/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.zt.train.ui;

public class EmptyPlaceholder {
}
