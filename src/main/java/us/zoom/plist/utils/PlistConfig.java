package us.zoom.plist.utils;

/**
 * What the participant menus may offer, as the meeting stands when a menu is built: whether this
 * user manages the meeting (host or co-host) and whether the user is its host.
 */
public class PlistConfig {
    private final boolean myselfHostCoHost;
    private final boolean myselfHost;

    public PlistConfig(boolean myselfHostCoHost, boolean myselfHost) {
        this.myselfHostCoHost = myselfHostCoHost;
        this.myselfHost = myselfHost;
    }

    public boolean isMyselfHostCoHost() {
        return myselfHostCoHost;
    }

    public boolean isMyselfHost() {
        return myselfHost;
    }
}
