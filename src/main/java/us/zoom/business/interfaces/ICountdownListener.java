package us.zoom.business.interfaces;

/**
 * Told the time left of a running countdown, once per interval.
 */
public interface ICountdownListener {

    void onCountdown(int eventType, long remaining);
}
