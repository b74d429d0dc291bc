package us.zoom.android.navigation;

/**
 * A tab that can be checked (selected in the bar).
 */
public interface CheckableTabItem extends NavigationItem2 {
    boolean isChecked();

    void setChecked(boolean checked);
}
