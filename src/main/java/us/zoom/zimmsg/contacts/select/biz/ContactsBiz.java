package us.zoom.zimmsg.contacts.select.biz;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The recent chats and contacts picker's work (SelectContactsBiz): the page that holds it gives the
 * picks (provideSelectedItems).
 */
public abstract class ContactsBiz extends SelectContactsBiz {

    @NonNull
    private final Fragment host;

    public ContactsBiz(@NonNull Fragment host) {
        this.host = host;
    }

    /** The page the work is for. */
    @NonNull
    public Fragment getHost() {
        return host;
    }
}
