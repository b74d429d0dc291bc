/*
 * Contract for a selectable, hideable filter entry with a type, key and label.
 */
package us.zoom.zphone.zpbx.ui;

public interface PbxFilterable {
    int getFilterType();
    String getKey();
    String getLabel();
    boolean isSelected();
    boolean isVisible();
    void setSelected(boolean selected);
}
