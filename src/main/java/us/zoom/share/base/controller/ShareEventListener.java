/*
 * Declares starting, stopping and checking listening on share content per conf instance type and
 * share source id, and stopping it all at once.
 */
package us.zoom.share.base.controller;

public interface ShareEventListener {
    boolean hasListenedShareContent(int confInstType, long shareSourceId);

    void stopAllListenShareContent();

    void stopListenShareContent(int confInstType, long shareSourceId);

    void startListenShareContent(int confInstType, long shareSourceId);
}
