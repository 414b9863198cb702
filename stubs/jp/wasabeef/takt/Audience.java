// Stand-in for the Takt FPS meter library (jp.wasabeef:takt, not served): hears each measured frame rate.
package jp.wasabeef.takt;

public interface Audience {
    void heartbeat(double fps);
}
