// Stand-in for Flutter's standard message codec; there is no engine here, so nothing is encoded.
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
