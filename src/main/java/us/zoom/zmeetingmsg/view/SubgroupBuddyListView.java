package us.zoom.zmeetingmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.fragmentmanager.FragmentOps;

/** The list of a meeting subgroup's members, on the page that shows the subgroup. */
public class SubgroupBuddyListView extends ListView {

    public SubgroupBuddyListView(Context context) {
        super(context);
    }

    public SubgroupBuddyListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubgroupBuddyListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Closes the page that holds the list. */
    public static void runTransaction(@NonNull SubgroupBuddyListView view, @NonNull FragmentOps ops) {
        ops.remove(FragmentManager.findFragment(view));
    }
}
