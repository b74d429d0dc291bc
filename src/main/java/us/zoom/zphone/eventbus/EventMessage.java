/*
 * Holds an event name and a list of string items; the constructor copies the given items into its
 * own list, treating null as empty.
 */
package us.zoom.zphone.eventbus;

import java.util.ArrayList;
import java.util.List;

public class EventMessage {
    private String name;
    private List<String> items = new ArrayList<String>();

    public EventMessage(String name, List<String> items) {
        this.name = name;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public List<String> getItems() {
        return this.items;
    }

    /**
     * Stores the given list itself rather than copying it, unlike the constructor.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

}
