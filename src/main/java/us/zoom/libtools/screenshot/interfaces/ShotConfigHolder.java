package us.zoom.libtools.screenshot.interfaces;

/**
 * Settings of a capture.
 */
public interface ShotConfigHolder {
    class ShotOptions {
        /** Time between two frames of a LOOP capture. */
        private long screenShotIntervalMillis = 1000L;

        public long getScreenShotIntervalMillis() {
            return screenShotIntervalMillis;
        }

        public void setScreenShotIntervalMillis(long screenShotIntervalMillis) {
            this.screenShotIntervalMillis = screenShotIntervalMillis;
        }
    }
}
