package us.zoom.zimmsg.contacts;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Hosts the contact picker (MMSelectContactsFragment) for a page that asked for it; the picked
 * contacts come back to that page's onActivityResult under its request code.
 */
public class MMSelectContactsActivity extends ZMActivity {

    /** The ids (JIDs) of the contacts last picked, for a page that reads them once and clears them. */
    @Nullable
    public static ArrayList<String> JIDS;

    /** Opens the picker from fragment with the parameter; extras go back with the result. */
    public static void show(@NonNull Fragment fragment, @NonNull SelectContactsParamter parameter, int requestCode,
            @Nullable Bundle extras) {
        if (!fragment.isAdded()) {
            return;
        }
        Intent intent = new Intent(fragment.requireContext(), MMSelectContactsActivity.class);
        intent.putExtra(MMSelectContactsFragment.ARG_PARAMETER, parameter);
        intent.putExtra(MMSelectContactsFragment.ARG_EXTRAS, extras);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** A group was made from the picks (on a phone): the picker closes with an OK result. */
    public void onCreateGroupSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            MMSelectContactsFragment fragment = new MMSelectContactsFragment();
            fragment.setArguments(getIntent().getExtras());
            new FragmentActionDispatcher(getSupportFragmentManager())
                    .dispatch(ops -> MMSelectContactsFragment.handleFragmentAction(fragment, ops));
        }
    }
}
