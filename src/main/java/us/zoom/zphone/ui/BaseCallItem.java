package us.zoom.zphone.ui;

import android.content.Context;

/**
 * A row of a caller ID list: its label, the detail line under it and a tag (the default number's
 * mark), filled in from the row's data by init.
 */
public abstract class BaseCallItem {
    protected String label;
    protected String detail;
    protected String tag;

    public abstract String getLabel();

    public abstract String getSubtitle();

    public abstract void init(Context context);

    /** Whether the phone service verified the number (the row then shows the verified badge). */
    public abstract boolean isVerifiedCaller();
}
