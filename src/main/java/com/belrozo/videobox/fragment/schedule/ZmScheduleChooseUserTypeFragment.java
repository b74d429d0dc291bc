/*
 * Opens the screen for choosing a schedule's authentication user type and returns the chosen item
 * as an activity result. The static show packs the domains, host, auth list, user id and PMI flag
 * into arguments and launches through SimpleActivity with the caller's request code. Picking a
 * domain opens the domain list under its own code, and picking an auth item sets RESULT_OK and
 * closes.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;

import java.util.ArrayList;

import unnamed.BundleFactory;

public class ZmScheduleChooseUserTypeFragment extends ZmBaseScheduleChooseUserTypeFragment {
    private static final String TAG_CHOOSE_USER_TYPE = "ZmScheduleChooseUserTypeFragment";

    public static void show(Fragment fragmentManager, int requestCode, String selectedDomains,
            String specifiedHost, ArrayList<LoginMeetingAuthItem> authItemList,
            String userId, boolean fromPmi) {
        // With no calling fragment there is nothing to launch from, so nothing is shown.
        if (fragmentManager == null) {
            return;
        }
        Bundle args = BundleFactory.createWithString("extra_meeting_auth_id",
                                     selectedDomains);
        // The specified host travels under the extra_deleted_method_auth_id key, so the reading
        // side must use this same key.
        args.putString("extra_deleted_method_auth_id",
                                     specifiedHost);
        args.putParcelableArrayList("extra_meeting_auth_list",
                                     authItemList);
        args.putString("arg_user_id", userId);
        args.putBoolean("arg_use_pmi", fromPmi);
        SimpleActivity.show(fragmentManager, ZmScheduleChooseUserTypeFragment.class.getName(), args,
                            requestCode, false);
    }

    @Override
    public void goSelectDomainList(String selectedDomain, boolean fromPMI, String userId) {
        // Request code 2007 keeps the domain list result apart from other results this fragment
        // receives.
        ZmScheduleDomainListFragment.show(this, 2007, selectedDomain, fromPMI, userId);
    }

    @Override
    public void onAuthItemSelected(LoginMeetingAuthItem authItem) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("extra_meeting_auth_item", authItem);
        activity.setResult(Activity.RESULT_OK, intent);
        finishFragment(true);
    }
}
