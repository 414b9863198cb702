package ctrip.android.imkit.viewmodel.events;

/**
 * The first message of the page was sent: the rating state is asked for.
 */
public class ActionRequestRateMode {
}
