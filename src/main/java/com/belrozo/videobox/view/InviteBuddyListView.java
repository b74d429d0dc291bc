package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.fragmentmanager.FragmentOps;

/**
 * The list of contacts to invite; once they are invited, the page that shows it goes.
 */
public class InviteBuddyListView extends ListView {

    public InviteBuddyListView(Context context) {
        super(context);
    }

    public InviteBuddyListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes away the page that shows this view (its hosting fragment). */
    public static void removeHostPage(@NonNull InviteBuddyListView view, @NonNull FragmentOps ops) {
        ops.remove(FragmentManager.findFragment(view));
    }
}
