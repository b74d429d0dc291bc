package us.zoom.zphone.zpbx.ui;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.model.BaseListItem;

/**
 * A row of the call park menu: a place to park the call (the user's site, a park group) or one of
 * the park codes under it. The action says how the call is parked (0 with the code alone, 1 into
 * the line's park group, 2 into one of all park groups); a place may list its park codes as child
 * rows, shown when the row is expanded.
 */
public class ParkMenuItem extends BaseListItem {
    /** The kind of place shown above the name ("My site"), or null. */
    @Nullable
    private String header;
    /** The header and the name share one line. */
    private boolean showInOneLine;
    @Nullable
    private String parkCode;
    @Nullable
    private String groupId;
    private boolean available;
    private boolean expanded;
    private final List<ParkMenuItem> children = new ArrayList<>();

    public ParkMenuItem(@Nullable String name, int action) {
        super(action, name);
    }

    public ParkMenuItem(@Nullable String name, @Nullable String subtitle, int action, @Nullable String parkCode,
            @Nullable String groupId, boolean available) {
        super(action, name);
        setSubtitle(subtitle);
        this.parkCode = parkCode;
        this.groupId = groupId;
        this.available = available;
    }

    @Nullable
    public String getHeader() {
        return header;
    }

    public void setHeader(@Nullable String header) {
        this.header = header;
    }

    public boolean isShowInOneLine() {
        return showInOneLine;
    }

    public void setShowInOneLine(boolean showInOneLine) {
        this.showInOneLine = showInOneLine;
    }

    @Nullable
    public String getParkCode() {
        return parkCode;
    }

    @Nullable
    public String getGroupId() {
        return groupId;
    }

    /** Whether the park code is free (a busy one already holds a parked call). */
    public boolean isAvailable() {
        return available;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void addChild(ParkMenuItem child) {
        children.add(child);
    }

    public List<ParkMenuItem> getChildren() {
        return children;
    }
}
