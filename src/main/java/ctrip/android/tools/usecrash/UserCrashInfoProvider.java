package ctrip.android.tools.usecrash;

/**
 * What the app tells the last-page checker about itself: how often the system asked it to trim
 * memory in this run.
 */
public interface UserCrashInfoProvider {
    int getTrimCount();
}
