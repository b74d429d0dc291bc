package us.zoom.zimmsg.filecontent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.fragmentmanager.FragmentOps;

/**
 * The files found by a content search; a found file that is opened takes the search page away.
 */
public class MMContentSearchFilesListView extends ListView {

    public MMContentSearchFilesListView(Context context) {
        super(context);
    }

    public MMContentSearchFilesListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes away the page that shows this view (its hosting fragment). */
    public static void removeHostPage(@NonNull MMContentSearchFilesListView view, @NonNull FragmentOps ops) {
        ops.remove(FragmentManager.findFragment(view));
    }
}
