/*
 * List view model for shared spaces, with String keys and FilterItem filters; it registers itself
 * on the global EventBus between subscribe and unsubscribe and backs its list with a
 * SharedSpacesItemStore.
 */
package us.zoom.zimmsg.teamchat.sharedspaces.viewmodel;

import us.zoom.libtools.eventbus.EventBus;
import us.zoom.zmsg.dataflow.FilterItem;
import us.zoom.zmsg.list.ItemStore;
import us.zoom.zmsg.list.MMListViewModel;
import us.zoom.zmsg.msgapp.MessengerInstance;

public class SharedSpacesListViewModel extends MMListViewModel<String, FilterItem> {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void subscribe(MessengerInstance messenger) {
        // The messenger argument is not used; this object itself is registered, so each subscribe
        // should be paired with an unsubscribe.
        EventBus.getInstance().register(this);
    }

    @Override
    public void unsubscribe(MessengerInstance messenger) {
        EventBus.getInstance().unregister(this);
    }

    @Override
    public ItemStore<String, FilterItem> getListManager() {
        // Creates a new store on each call rather than caching one.
        return new SharedSpacesItemStore();
    }

    @Override
    public String getLogTag() {
        return "";
    }
}
