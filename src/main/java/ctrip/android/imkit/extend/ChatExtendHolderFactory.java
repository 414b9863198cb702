package ctrip.android.imkit.extend;

/**
 * Makes the extra views a page adds under messages of content type T (such as a translation).
 */
public interface ChatExtendHolderFactory<T> {
}
