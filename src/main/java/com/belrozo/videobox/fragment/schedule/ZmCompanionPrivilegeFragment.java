/*
 * Shows the companion-privilege picker as an animated fragment over the activity's content, tagged
 * with its class name, and passes the selected item back to a CompanionPrivilegeOptionActivity
 * host.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.CompanionPrivilegeOptionActivity;
import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmCompanionPrivilegeFragment extends ZmBaseCompanionPrivilegeFragment {
    private static void commitFragment(ZmCompanionPrivilegeFragment fragment, FragmentOps actualOps) {
        actualOps.setAnimated(true);
        actualOps.addToContainerWithTag(android.R.id.content, fragment, ZmCompanionPrivilegeFragment.class.getName());
    }

    public static void show(
            ZMActivity activity,
            List<CompanionPrivilegeItem> list) {
        ZmCompanionPrivilegeFragment fragment = new ZmCompanionPrivilegeFragment();
        Bundle args = new Bundle();
        // The cast requires list to be an ArrayList at runtime; any other List implementation
        // throws ClassCastException here.
        args.putParcelableArrayList("ARG_COMPANION_PRIVILEGE_LIST", (ArrayList<? extends Parcelable>) list);
        fragment.setArguments(args);
        FragmentActionDispatcher dispatcher = new FragmentActionDispatcher(activity.getSupportFragmentManager());
        // The transaction runs when the dispatcher invokes commitFragment with its FragmentOps.
        dispatcher.dispatch(actualOps -> commitFragment(fragment, actualOps));
    }

    @Override
    public void deliverSelection(CompanionPrivilegeItem item) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof CompanionPrivilegeOptionActivity)) {
            return;
        }
        ((CompanionPrivilegeOptionActivity) activity).onOkDone(item);
    }
}
