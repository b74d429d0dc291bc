package us.zoom.zimmsg.filecontent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.fragmentmanager.FragmentOps;

/**
 * The messages found by a content search; a found message that is opened takes the search page away.
 */
public class MMContentSearchMessagesListView extends ListView {

    public MMContentSearchMessagesListView(Context context) {
        super(context);
    }

    public MMContentSearchMessagesListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes away the page that shows this view (its hosting fragment). */
    public static void removeHostPage(@NonNull MMContentSearchMessagesListView view, @NonNull FragmentOps ops) {
        ops.remove(FragmentManager.findFragment(view));
    }
}
