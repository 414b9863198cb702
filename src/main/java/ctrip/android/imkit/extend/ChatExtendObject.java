package ctrip.android.imkit.extend;

/**
 * An extension of the message list: messages of content type T get the extra views of the factory.
 */
public class ChatExtendObject<T> {
    public final Class<T> contentClass;
    public final ChatExtendHolderFactory<T> factory;

    public ChatExtendObject(Class<T> contentClass, ChatExtendHolderFactory<T> factory) {
        this.contentClass = contentClass;
        this.factory = factory;
    }
}
