package us.zoom.zmsg.msgapp.model;

/**
 * A shared space as the engine's search lists it: its id and its title.
 */
public class SharedSpaceSearchItem {
    private final String id;
    private final String title;

    public SharedSpaceSearchItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
