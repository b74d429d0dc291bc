package us.zoom.zphone.zpbx.ui.efax;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Set;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.ZMPhoneSearchHelper;

/**
 * A row of the fax lists (a fax or a draft), shown under the names of the parties it names. It keeps
 * the contact found for the row and whether the row is checked in select mode; subclasses look the
 * names up and cache them.
 */
public abstract class AbstractContact {
    @Nullable
    private ZmBuddyMetaInfo buddyMetaInfo;
    private boolean checked;

    protected AbstractContact(@Nullable ZmBuddyMetaInfo buddyMetaInfo) {
        this.buddyMetaInfo = buddyMetaInfo;
    }

    public abstract String getId();

    public abstract void setId(String id);

    public abstract long getCreateTime();

    public abstract void setCreateTime(long createTime);

    public abstract String getDisplayName();

    public abstract String getDisplayNumber();

    /**
     * Drops the cached names of the parties in the list; true when the row has one of them.
     */
    public abstract boolean onNumbersRemoved(List<String> numbers);

    /**
     * True when the row shows one of these parties.
     */
    public abstract boolean isNumberInSet(Set<String> numbers);

    public abstract void clearCachedName();

    /**
     * True once a name lookup ran and its result is cached.
     */
    public abstract boolean isNameLookedUp();

    /**
     * Looks up the row's contact when it has none; true when this call found one.
     */
    public abstract boolean searchForName();

    /**
     * Looks up the names not cached yet; true when a shown name was set or changed.
     */
    public abstract boolean resolveName();

    @Nullable
    public ZmBuddyMetaInfo getBuddyMetaInfo() {
        return this.buddyMetaInfo;
    }

    public void setBuddyMetaInfo(@Nullable ZmBuddyMetaInfo buddyMetaInfo) {
        this.buddyMetaInfo = buddyMetaInfo;
    }

    /**
     * Forgets the contact found for the row, so the next searchForName looks it up again.
     */
    public void invalidate() {
        this.buddyMetaInfo = null;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The contact who has this number, or null.
     */
    @Nullable
    protected ZmBuddyMetaInfo findContact(@Nullable String number) {
        return ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(number);
    }

    /**
     * The contact with this jid, or null.
     */
    @Nullable
    protected ZmBuddyMetaInfo findBuddyMetaInfo(@Nullable String jid) {
        return ZMPhoneSearchHelper.getInstance().getBuddyMetaInfo(jid, null);
    }
}
