/*
 * Base for contact-picking dialogs that turns the current selection, read through the selector,
 * into one warning text. getSelectionWarning combines an external-contact notice and a channel
 * capacity notice, and only does so when showWarnings is set. selector, contactsBiz and
 * showWarnings are left for subclasses to set.
 */
package us.zoom.zimmsg.chats.session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.select.biz.SelectContactsBiz;
import us.zoom.zimmsg.contacts.select.comm.BaseContactsSelector;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Base fragment for selecting contacts; builds warnings about the current selection.
 *
 * @param <T> type of the selection presenter
 */
public abstract class MMAbsSelectContactsFragment<T extends BaseContactsSelector> extends ZMDialogFragment {

    public static final int DEFAULT_LIMIT = 8;

    protected boolean showWarnings;

    protected T selector;

    protected SelectContactsBiz contactsBiz;

    /**
     * Returns the external users label as soon as a selected item fails isRealSameOrg; an item
     * without address-book info is checked with a null JID. Returns null when there is no
     * messenger, no selection, or every item passes.
     */
    private final String getExternalUserWarning() {
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger == null) {
            return null;
        }

        List<MMSelectContactsListItem> items = getSelectedItems();
        if (items == null) {
            return null;
        }

        Iterator ite = items.iterator();
        MMSelectContactsListItem item;

        // find the first selected contact outside the user's organization
        do {
            if (!ite.hasNext()) {
                item = null;
                break;
            }

            item = (MMSelectContactsListItem)ite.next();
            ZmBuddyMetaInfo info = item.getAddrBookItem();
            if (!messenger.isRealSameOrg(info != null ? info.getJid() : null)) {
                break;
            }
        } while (true);

        return item != null ?
                AppContextProvider.getString(R.string.zm_lbl_external_users_can_see_your_company_name_645929) : null;
    }

    public final String getMucLimitWarning() {
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger == null) {
            return null;
        }

        // No capacity warning is given when creating private channels is disabled.
        if (messenger.isDisableCreatePrivateChannel()) {
            return null;
        }

        int limit = messenger.getMucUserLimit();

        // A limit of zero or less turns the check off. Example: with a limit of 8 the warning
        // appears once 8 or more contacts are selected, since the count must be greater than 7.
        return limit > 0 && getSelectedCount() > limit - 1 ?
                getString(R.string.zm_alert_select_muc_capacity_limit_867914, limit) : null;
    }

    public final String getSelectionWarning() {
        if (!showWarnings) {
            return null;
        }

        // Null and blank messages are dropped and the rest are joined with newlines, with no
        // length limit. When none remain, the result is an empty string, not null.
        Iterable iterable = ArraysKt.asList(new String[] {
                getExternalUserWarning(),
                getMucLimitWarning() });
        Collection<String> destination = new ArrayList<>();

        for (String s : (Iterable<String>)iterable) {
            if (s != null && !StringsKt.isBlank(s)) {
                destination.add(s);
            }
        }

        return CollectionsKt.joinToString(destination, "\n", "", "", -1, "...", null);
    }

    public final List<MMSelectContactsListItem> getSelectedItems() {
        return selector != null ? (List<MMSelectContactsListItem>)selector.getSelectedItems() : null;
    }

    /**
     * Returns 0 when there is no selector or it returns no list.
     */
    public final int getSelectedCount() {

        if (selector != null) {

            List<MMSelectContactsListItem> items = selector.getSelectedItems();
            if (items != null) {
                return items.size();
            }
        }

        return 0;
    }


}
