/*
 * Resolves a long unique join index to a UserInfo or, through getBuddy and getLeftBuddy, to a
 * BuddyInfo.
 */
package us.zoom.component.sdk.meetingsdk.api.bo;

import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;

public interface BuddyUserLookup {

    UserInfo getUser(long uniqueJoinIndex);

    BuddyInfo getLeftBuddy(long uniqueJoinIndex);

    BuddyInfo getBuddy(long uniqueJoinIndex);
}
