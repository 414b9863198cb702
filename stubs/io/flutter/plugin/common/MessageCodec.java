// Stand-in for Flutter's message codec type (how platform-view arguments are encoded); there is no engine here.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
