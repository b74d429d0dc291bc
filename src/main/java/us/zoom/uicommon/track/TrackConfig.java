package us.zoom.uicommon.track;

/**
 * What a page asks to have tracked: the page name records are kept under, and the switches for
 * its reports. All switches start off; subclasses and callers turn on what the page needs.
 */
public class TrackConfig {

    public final String pageName;
    /** Report the page record as soon as its first draw is recorded. */
    public boolean reportOnFirstDraw;
    /** Count the page's final draw as the app's first tab launch. */
    public boolean trackTabLaunch;
    /** Report when the page is first shown. */
    public boolean reportOnFirstShown;
    /** Record the user's actions on the page. */
    public boolean trackActions;
    /** Track the page being shown without the page calling in. */
    public boolean autoTrackShow;
    /** Track how long the page stays shown without the page calling in. */
    public boolean autoTrackDuration;

    public TrackConfig(String pageName) {
        this.pageName = pageName;
    }
}
