package us.zoom.zmeetingmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.Nullable;

/**
 * The list of all subgroups on the meeting's subgroup list page (zm_meeting_subgroup_more_list),
 * which its binding holds; no file calls a member on it.
 */
public class SubgroupAllListView extends ListView {

    public SubgroupAllListView(Context context) {
        super(context);
    }

    public SubgroupAllListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubgroupAllListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
