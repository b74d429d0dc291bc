package com.belrozo.videobox.provider.deeplink;

import android.app.Activity;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.MyProfileFragment;

import us.zoom.module.data.model.navigation.IntentNavigation;

/**
 * Opens the user's own profile page on tablets. The tablet executor asks it first with each
 * navigation by name; it takes only a navigation that names the profile page (the page's class
 * name, as MyProfileRequest opens it) from an activity.
 */
public final class MyProfileNavigator {
    public static final MyProfileNavigator INSTANCE = new MyProfileNavigator();

    private MyProfileNavigator() {
    }

    /** Opens the profile page when the navigation names it; false leaves the navigation to the caller. */
    public boolean navigateToMyProfile(IntentNavigation intentNavigation) {
        if (!MyProfileFragment.class.getName().equals(intentNavigation.getName())
            || !(intentNavigation.getContext() instanceof Activity)) {
            return false;
        }
        SimpleActivity.show((Activity) intentNavigation.getContext(), intentNavigation.getName(),
            intentNavigation.getBundle(), intentNavigation.getRequestCode());
        if (intentNavigation.getOnClick() != null) {
            intentNavigation.getOnClick().invoke();
        }
        return true;
    }
}
