package ctrip.android.imkit.viewmodel;

/**
 * The tags offered for one star level of the chat rating, as the rating config lists them for agents, robots
 * and vendors.
 */
public class IMKitRatingStarTags {
}
