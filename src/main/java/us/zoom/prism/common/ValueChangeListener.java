/*
 * Callback receiving a single boolean value through onValueChanged.
 */
package us.zoom.prism.common;

public interface ValueChangeListener {
    void onValueChanged(boolean value);
}
