package us.zoom.zmsg.ptapp.jnibean;

/**
 * Stand-in for the native messaging engine: a contact as the engine keeps it, by JID and
 * display name.
 */
public class ZoomBuddy {
    private final String jid;
    private String screenName;

    public ZoomBuddy(String jid, String screenName) {
        this.jid = jid;
        this.screenName = screenName;
    }

    public String getJid() {
        return jid;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
