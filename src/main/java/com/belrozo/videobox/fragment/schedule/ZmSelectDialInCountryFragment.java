/*
 * Opens the dial-in country picker with the available countries and those already selected, and
 * reports which countries were added and which were removed. The launching screen receives
 * RESULT_OK with two string lists, after which the picker dismisses itself.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

public class ZmSelectDialInCountryFragment extends ZmBaseSelectDialInCountryFragment {
    private static final String TAG_SELECT_DIAL_IN_COUNTRY = "ZmSelectDialInCountryFragment";

    public static void show(Fragment fragmentManager, int requestCode,
            ArrayList<DialInCountryItem> dialinCountries, List<String> selectedCountryCodes) {
        if (fragmentManager == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putParcelableArrayList("ARG_DIALIN_COUNTRIES", dialinCountries);
        // The selected codes are copied into a new ArrayList because putStringArrayList needs one;
        // a null or empty input gives an empty list rather than a missing entry.
        ArrayList<String> selectCountries = new ArrayList<>();
        if (selectedCountryCodes != null && !selectedCountryCodes.isEmpty()) {
            selectCountries.addAll(selectedCountryCodes);
        }
        args.putStringArrayList("ARG_DIALIN_SELECT_COUNTRIES", selectCountries);
        SimpleActivity.show(fragmentManager, ZmSelectDialInCountryFragment.class.getName(), args,
                requestCode, true, 1);
    }

    @Override
    public void onNoCountries() {
    }

    @Override
    public void onCountriesSelected(ArrayList<String> selectedCountries, ArrayList<String> unSelectedCountries) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        // Both lists are sent, so the caller can apply just the changes instead of replacing the
        // whole selection.
        intent.putExtra("RESULT_ARG_ADD_DIALIN_COUNTRIES", selectedCountries);
        intent.putExtra("RESULT_ARG_MINUS_DIALIN_COUNTRIES", unSelectedCountries);
        activity.setResult(Activity.RESULT_OK, intent);
        dismiss();
    }
}
