/*
 * Abstract RecyclerView adapter-data observer base that declares only a version constant.
 */
package us.zoom.zimmsg.teamchat.pager;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsChatPageFragment extends RecyclerView.AdapterDataObserver {
    public static final int VERSION = 0;
}
