package us.zoom.hybrid.misc;

/**
 * Told when the system time format changes: 1 for 12-hour, 2 for 24-hour, 3 for anything else.
 */
public interface TimeFormatCallback {
    void onTimeFormatChanged(int timeFormat12_24);
}
