package us.zoom.zmsg.model;

/**
 * A group of the user's contact list (type 0 is the default group every contact is in).
 */
public class MMZoomBuddyGroup {
    private final String id;
    private final String name;
    private final int type;

    public MMZoomBuddyGroup(String id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
