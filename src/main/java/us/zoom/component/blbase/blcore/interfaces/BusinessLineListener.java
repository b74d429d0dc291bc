/*
 * Callbacks for a business line, given by int id, opening or closing.
 */
package us.zoom.component.blbase.blcore.interfaces;

public interface BusinessLineListener {

    void onBusinessLineOpened(int businessLine);
    void onBusinessLineClosed(int businessLine);
}
