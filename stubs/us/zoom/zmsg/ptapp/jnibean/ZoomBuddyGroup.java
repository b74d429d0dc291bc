// Stand-in for the native messaging engine's contact group bean (ZoomBuddyGroup): one of the user's
// contact groups (e.g. a VIP group), by its chat server id and name, as the engine hands it out.
package us.zoom.zmsg.ptapp.jnibean;

public class ZoomBuddyGroup {
    private final String xmppGroupID;
    private final String name;

    public ZoomBuddyGroup(String xmppGroupID, String name) {
        this.xmppGroupID = xmppGroupID;
        this.name = name;
    }

    public String getXmppGroupID() {
        return xmppGroupID;
    }

    public String getName() {
        return name;
    }
}
