/*
 * Each of its three methods takes an int and a UserInfo, and returns a BuddyInfo, another UserInfo
 * or a boolean.
 */
package us.zoom.component.sdk.meetingsdk.api.bo;

import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;

public interface BuddyUserResolver {

    BuddyInfo getBuddyInfo1(
        int i,
        UserInfo userInfo
    );

    UserInfo getUserInfo2(
        int i,
        UserInfo userInfo
    );

    boolean isFlag3(
        int i,
        UserInfo userInfo
    );

}
