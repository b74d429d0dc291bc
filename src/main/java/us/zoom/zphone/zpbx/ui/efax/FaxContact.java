/*
 * Contract for a fax contact entry: id, display name and number, creation time, state flags,
 * setters, clear and refresh, plus membership checks against a list or set of strings.
 */
package us.zoom.zphone.zpbx.ui.efax;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Set;

public interface FaxContact {

    void clear();

    long getCreateTime();

    String getDisplayName();

    String getDisplayNumber();

    String getId();

    boolean isDeletable();

    boolean isEnabled();

    boolean isExpanded();

    boolean isSelectable();

    boolean isVisible();

    void refresh();

    void setCreateTime(long createTime);

    void setId(@NonNull String id);

    boolean containsAll(@NonNull List<String> list);

    boolean containsAny(@NonNull Set<String> set);
}
