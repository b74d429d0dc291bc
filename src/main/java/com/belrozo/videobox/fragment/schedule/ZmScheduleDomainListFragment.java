/*
 * Launches the domain list picker with the current domains and user id, and returns the chosen
 * domains string to the launching screen as RESULT_OK under extra_specified_domains.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import unnamed.AppHelper;

public class ZmScheduleDomainListFragment extends ZmBaseScheduleDomainListFragment {

    public static void show(Fragment fragmentManager, int requstCode, String selectedDomains,
            boolean fromPMI, String userId) {
        if (fragmentManager == null) {
            return;
        }
        // The fromPMI flag is stored as the domain edit lock, so the list gets a true lock flag
        // when scheduling from PMI.
        Bundle args = AppHelper.createBundle("extra_specified_domains",
                selectedDomains, "extra_domain_edit_lock", fromPMI);
        args.putString("arg_user_id", userId);
        SimpleActivity.show(fragmentManager, ZmScheduleDomainListFragment.class.getName(), args,
                            requstCode, false);
    }

    @Override
    public void onDomainsSelected(String selectedDomains) {
        Activity activity = getActivity();
        // Without an attached activity there is no result to set, and the selection is dropped.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("extra_specified_domains", selectedDomains);
        activity.setResult(Activity.RESULT_OK, intent);
    }
}
