package us.zoom.zmsg.model;

/**
 * One time of the remind-me sheet: how far from now the reminder is due, and the text its row
 * shows.
 */
public class RemindMeTimeItem {
    private final int seconds;
    private final String timeText;

    public RemindMeTimeItem(int seconds, String timeText) {
        this.seconds = seconds;
        this.timeText = timeText;
    }

    /** Seconds from now. */
    public int getSeconds() {
        return seconds;
    }

    public String getTimeText() {
        return timeText;
    }
}
