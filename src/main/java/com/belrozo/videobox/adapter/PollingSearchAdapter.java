package com.belrozo.videobox.adapter;

import android.content.Context;

/**
 * The poll list's search: while enabled, the list's search bar offers to filter the polls; the poll
 * list turns it off while a search runs and when there are too few polls to search.
 */
public class PollingSearchAdapter {

    private final Context context;
    private boolean enabled;

    public PollingSearchAdapter(Context context) {
        this.context = context;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
