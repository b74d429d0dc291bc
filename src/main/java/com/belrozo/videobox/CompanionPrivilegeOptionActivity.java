package com.belrozo.videobox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.fragment.schedule.ZmCompanionPrivilegeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick who may use the AI companion in a meeting being scheduled
 * (ZmCompanionPrivilegeFragment). The checked choice goes back to the caller under
 * ARG_COMPANION_PRIVILEGE_ITEM.
 */
public class CompanionPrivilegeOptionActivity extends ZmOptionPickerActivity {

    public static final String ARG_COMPANION_PRIVILEGE_LIST = "ARG_COMPANION_PRIVILEGE_LIST";
    public static final String ARG_COMPANION_PRIVILEGE_ITEM = "ARG_COMPANION_PRIVILEGE_ITEM";

    public static void show(@Nullable Fragment fragment, int requestCode, @Nullable List<CompanionPrivilegeItem> items) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, CompanionPrivilegeOptionActivity.class);
        intent.putParcelableArrayListExtra(ARG_COMPANION_PRIVILEGE_LIST,
                items == null ? new ArrayList<Parcelable>() : new ArrayList<Parcelable>(items));
        showForResult(fragment, intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ArrayList<CompanionPrivilegeItem> items = getIntent().getParcelableArrayListExtra(ARG_COMPANION_PRIVILEGE_LIST);
            ZmCompanionPrivilegeFragment.show(this, items == null ? new ArrayList<CompanionPrivilegeItem>() : items);
        }
    }

    /** The user is done choosing (null: nothing checked): the choice goes back to the caller. */
    public void onOkDone(@Nullable CompanionPrivilegeItem item) {
        Intent data = new Intent();
        data.putExtra(ARG_COMPANION_PRIVILEGE_ITEM, item);
        finishWithResult(data);
    }
}
