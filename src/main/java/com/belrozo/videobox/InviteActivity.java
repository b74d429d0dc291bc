package com.belrozo.videobox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.ContactListFragment;
import com.belrozo.videobox.fragment.InviteFragment;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The invite screen: the user's contacts to pick, and a field to type one's address in, under the
 * title its opener gives; the picked contacts are invited to the meeting going on (InviteFragment).
 * The screen returns the number of invitations sent to its opener.
 */
public class InviteActivity extends ZMActivity {

    /**
     * Opens the screen for a result: showInput adds the field to type a contact's address in, title
     * names the screen.
     */
    public static void showSelectAndInputContactUI(@Nullable Activity activity, boolean showInput,
            @Nullable String title, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, InviteActivity.class);
        intent.putExtra(InviteFragment.ARG_SHOW_INPUT, showInput);
        intent.putExtra(InviteFragment.ARG_TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Puts the invite page into the screen's content. */
    public static void attachInviteFragmentTransaction(@NonNull InviteFragment fragment, @NonNull FragmentOps ops) {
        ops.addToContainerWithTag(android.R.id.content, fragment, InviteFragment.class.getName());
    }

    /** Puts the contact list page into the screen's content. */
    public static void attachContactListFragmentTransaction(@NonNull ContactListFragment fragment, @NonNull FragmentOps ops) {
        ops.addToContainerWithTag(android.R.id.content, fragment, ContactListFragment.class.getName());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: a recreated screen gets its page back from the manager.
        if (savedInstanceState == null) {
            InviteFragment fragment = new InviteFragment();
            Bundle extras = getIntent() == null ? null : getIntent().getExtras();
            fragment.setArguments(extras == null ? new Bundle() : new Bundle(extras));
            new FragmentActionDispatcher(getSupportFragmentManager())
                .dispatch(ops -> attachInviteFragmentTransaction(fragment, ops));
        }
    }
}
