/*
 * Models one fax history row: a set of contacts, message flags and times, and the names shown for
 * those contacts. Two maps keyed by contact number drive naming. names holds the text to show,
 * seeded from each contact's name or formatted number. resolvedNames records which numbers have
 * been looked up, with an empty string marking a lookup that found nothing. resolveName fills both
 * maps through ZMPhoneSearchHelper, getDisplayName reads them to build a comma-separated label,
 * and clearCachedName or onNumbersRemoved drop resolvedNames entries so the next pass looks those
 * numbers up again.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.utils.pbx.AsrEngineNames;

public final class PBXFaxHistoryItem extends AbstractContact {
    public static final int $stable = 8;
    @Nullable
    private String displayNumber;
    @Nullable
    private String id;
    @Nullable
    private final ContactInfo primaryContact;
    @Nullable
    private final List<ContactInfo> contacts;
    @Nullable
    private final List<ContactOwner> participants;
    @Nullable
    private final String title;
    @Nullable
    private final String subtitle;
    private long createTime;
    private final long lastTime;
    @Nullable
    private final String number;
    private final int count;
    @Nullable
    private final List<String> numbers;
    private final boolean unread;
    private final boolean incoming;
    private final boolean starred;
    private final boolean missed;
    private final boolean pending;
    private final boolean selectable;
    private final boolean important;
    private final boolean archived;
    private final boolean deleted;
    @NotNull
    private final String formattedNumber;
    /**
     * Number to the text shown for it. The constructor seeds only the first five contact
     * positions, and found names later overwrite those entries.
     */
    @NotNull
    private HashMap<String, String> names;
    /**
     * Number to its looked-up name, or to an empty string when the lookup found nothing; any
     * entry, even an empty one, means that number is skipped by resolveName.
     */
    @NotNull
    private HashMap<String, String> resolvedNames;

    public PBXFaxHistoryItem(@Nullable String itemId, @Nullable ContactInfo contactInfo, @Nullable List<ContactInfo> list, @Nullable List<ContactOwner> participants, @Nullable String title, @Nullable String subTitle, long createTime, long lastTime, @Nullable String number, int count, @Nullable List<String> numbers, boolean unread, boolean incoming, boolean starred, boolean missed, boolean pending, boolean selectable, boolean important, boolean archived, boolean deleted) {
        super(null);
        this.id = itemId;
        this.primaryContact = contactInfo;
        this.contacts = list;
        this.participants = participants;
        this.title = title;
        this.subtitle = subTitle;
        this.createTime = createTime;
        this.lastTime = lastTime;
        this.number = number;
        this.count = count;
        this.numbers = numbers;
        this.unread = unread;
        this.incoming = incoming;
        this.starred = starred;
        this.missed = missed;
        this.pending = pending;
        this.selectable = selectable;
        this.important = important;
        this.archived = archived;
        this.deleted = deleted;
        // formattedNumber comes only from the primary contact, not from the contacts list.
        this.formattedNumber = AsrEngineNames.formatPhoneNumber(contactInfo != null ? contactInfo.getNumber() : null);
        // Both maps must exist before initNames runs, because initNames writes into names.
        this.names = new HashMap<>(5);
        this.resolvedNames = new HashMap<>(5);
        initNames();
        updateDisplayNumber();
        List<String> contactIds = collectContactIds();
        // Buddy meta info is looked up only when exactly one contact has a non-empty id. With no
        // ids, or two or more, it is set to null.
        setBuddyMetaInfo(contactIds.size() == 1 ? findBuddyMetaInfo((String) CollectionsKt.single(contactIds)) : null);
    }

    /**
     * Every non-empty contact number in list order, with no five-entry cap.
     */
    private final List<String> collectContactNumbers() {
        // Duplicates are kept, so two contacts sharing one number count as two numbers and leave
        // displayNumber null.
        List<String> arrayList = new ArrayList<>();
        List<ContactInfo> list = this.contacts;
        if (list != null) {
            for (ContactInfo contactInfo : list) {
                String contactNumber = contactInfo.getNumber();
                if (contactNumber != null && contactNumber.length() != 0) {
                    arrayList.add(contactNumber);
                }
            }
        }
        return arrayList;
    }

    // Only the first five contacts are taken into account.
    private final void initNames() {
        List<ContactInfo> list = this.contacts;
        if (list != null) {
            int index = 0;
            for (ContactInfo contactInfo : list) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // The position counts every contact, including those with no number, so a
                // numberless contact still uses one of the five slots. With contacts [no number,
                // B, C, D, E, F], F gets no entry.
                if (index == 5) {
                    return;
                }
                String contactNumber = contactInfo.getNumber();
                if (contactNumber != null && contactNumber.length() != 0) {
                    String name = contactInfo.getName();
                    if (name == null || name.length() == 0) {
                        // With no name, the formatted number stands in; a later contact with the
                        // same number overwrites this entry.
                        name = AsrEngineNames.formatPhoneNumber(contactNumber);
                    }
                    names.put(contactNumber, name);
                }
                index = nextIndex;
            }
        }
    }

    /**
     * Duplicate ids are kept, so two contacts with the same id count as two and rule out the
     * single-contact buddy lookup.
     */
    private final List<String> collectContactIds() {
        List<String> arrayList = new ArrayList<>();
        List<ContactInfo> list = this.contacts;
        if (list != null) {
            for (ContactInfo contactInfo : list) {
                String contactId = contactInfo.getContactId();
                if (contactId != null && contactId.length() != 0) {
                    arrayList.add(contactId);
                }
            }
        }
        return arrayList;
    }

    @Nullable
    public final String getNumber() {
        return this.number;
    }

    public final int getCount() {
        return this.count;
    }

    @Nullable
    public final List<ContactInfo> getContacts() {
        return this.contacts;
    }

    public final boolean isIncoming() {
        return this.incoming;
    }

    public final boolean isUnread() {
        return this.unread;
    }

    public final void updateDisplayNumber() {
        List<String> contactNumbers = collectContactNumbers();
        // Set only when exactly one non-empty number exists across all contacts, with no
        // five-contact limit; zero numbers, or two or more, leave it null.
        this.displayNumber = contactNumbers.size() == 1 ? AsrEngineNames.formatPhoneNumber((String) CollectionsKt.single(contactNumbers)) : null;
    }

    @Override
    public boolean onNumbersRemoved(@NotNull List<String> numbers) {
        // The given values are matched against each contact's id, not its number, across the first
        // five positions, numberless contacts included. A match drops that contact's resolvedNames
        // entry so it is looked up again, while names keeps its old text. invalidate runs once if
        // anything was dropped, and the return value says whether anything was.
        List<ContactInfo> list = this.contacts;
        boolean removed = false;
        if (list != null) {
            int index = 0;
            for (ContactInfo contactInfo : list) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                if (index == 5) {
                    break;
                }
                if (CollectionsKt.contains(numbers, contactInfo.getContactId())) {
                    this.resolvedNames.remove(contactInfo.getNumber());
                    removed = true;
                }
                index = nextIndex;
            }
        }
        if (removed) {
            invalidate();
        }
        return removed;
    }

    public boolean hasNames() {
        return !this.resolvedNames.isEmpty();
    }

    @Override
    public boolean searchForName() {
        // Runs only while no buddy meta info is set and the item has exactly one contact; a
        // missing number is searched as an empty string. The result's meta info replaces the
        // current one, and true is returned only if meta info is set afterwards.
        if (getBuddyMetaInfo() == null) {
            List<ContactInfo> list = this.contacts;
            if (list != null && list.size() == 1) {
                ContactInfo contactInfo = (ContactInfo) CollectionsKt.single(this.contacts);
                ZMPhoneSearchHelper helper = ZMPhoneSearchHelper.getInstance();
                String contactId = contactInfo.getContactId();
                String contactNumber = contactInfo.getNumber();
                ZMPhoneSearchHelper.SearchResult result = helper.search(contactId, contactNumber == null ? "" : contactNumber, false);
                if (result != null) {
                    setBuddyMetaInfo(result.getBuddyMetaInfo());
                }
                if (getBuddyMetaInfo() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void clearCachedName() {
        // Only resolvedNames is cleared. names keeps the found names, so getDisplayName still
        // shows them, but resolveName will look every number up again and isNameLookedUp turns
        // false.
        this.resolvedNames.clear();
    }

    @Override
    public boolean resolveName() {
        // Returns true when at least one name was newly stored during this call.
        List<ContactInfo> list = this.contacts;
        if (list == null) {
            return false;
        }
        boolean resolved = false;
        int index = 0;
        for (ContactInfo contactInfo : list) {
            int nextIndex = index + 1;
            String foundName = null;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String contactNumber = contactInfo.getNumber();
            if (contactNumber != null && contactNumber.length() != 0) {
                // The limit is checked only for contacts that have a number, so it stops the loop
                // only when position five holds a numbered contact. If that contact has no number,
                // contacts after it are still resolved.
                if (index == 5) {
                    return resolved;
                }
                // Numbers that already have an entry, including an empty-string one, are skipped,
                // so each number is searched once until its entry is cleared.
                if (this.resolvedNames.get(contactInfo.getNumber()) == null) {
                    // Fixed-label contacts take a shared string resource instead of a search. The
                    // label is cached only when it is non-empty, and it is empty when there is no
                    // app context, but resolved becomes true either way.
                    if (contactInfo.isFixedLabel()) {
                        String label = "";
                        Context context = ZmBaseApplication.getAppContext();
                        if (context != null) {
                            String string = context.getString(R.string.zm_pbx_fax_contact_known_695833);
                            if (string != null) {
                                label = string;
                            }
                        }
                        if (!StringUtils.isEmptyOrNull(label)) {
                            this.names.put(contactInfo.getNumber(), label);
                            this.resolvedNames.put(contactInfo.getNumber(), label);
                        }
                        resolved = true;
                    } else {
                        ZMPhoneSearchHelper.SearchResult result = ZMPhoneSearchHelper.getInstance().search(contactInfo.getContactId(), contactInfo.getNumber(), true);
                        if (result != null && result.isMatched()) {
                            foundName = result.getName();
                        }
                        // A failed or nameless search puts an empty string into resolvedNames
                        // only, marking the number as tried while names keeps its earlier text.
                        if (foundName == null || foundName.length() == 0) {
                            this.resolvedNames.put(contactInfo.getNumber(), "");
                        } else {
                            this.names.put(contactInfo.getNumber(), foundName);
                            this.resolvedNames.put(contactInfo.getNumber(), foundName);
                            resolved = true;
                        }
                    }
                }
            }
            index = nextIndex;
        }
        return resolved;
    }

    @Override
    public long getCreateTime() {
        return this.createTime;
    }

    @NotNull
    @Override
    public String getDisplayName() {
        // Joins, with commas, the text for each contact that has a number. Three numbered contacts
        // named A, B and C give A,B,C. With six or more, the fifth is followed by a comma and
        // three dots, as in A,B,C,D,E,... because the trailing comma is removed only when the text
        // ends in one.
        StringBuilder sb = new StringBuilder();
        List<ContactInfo> list = this.contacts;
        if (list != null) {
            int index = 0;
            for (ContactInfo contactInfo : list) {
                int nextIndex = index + 1;
                String foundName = null;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String contactNumber = contactInfo.getNumber();
                if (contactNumber != null && contactNumber.length() != 0) {
                    // As in resolveName, the cut-off applies only when position five holds a
                    // numbered contact.
                    if (index == 5) {
                        sb.append("...");
                        break;
                    }
                    String name = this.names.get(contactInfo.getNumber());
                    String resolvedName = this.resolvedNames.get(contactInfo.getNumber());
                    String text = "";
                    // No lookup is recorded yet. Fixed-label contacts take the string resource and
                    // cache it. Other contacts are searched on every call, and a match is used for
                    // this text only, without being stored.
                    if (resolvedName == null) {
                        if (contactInfo.isFixedLabel()) {
                            Context context = ZmBaseApplication.getAppContext();
                            if (context == null || (name = context.getString(R.string.zm_pbx_fax_contact_known_695833)) == null) {
                                name = "";
                            }
                            if (!StringUtils.isEmptyOrNull(name)) {
                                this.names.put(contactInfo.getNumber(), name);
                                this.resolvedNames.put(contactInfo.getNumber(), name);
                            }
                        } else {
                            ZMPhoneSearchHelper.SearchResult result = ZMPhoneSearchHelper.getInstance().search(contactInfo.getContactId(), contactInfo.getNumber(), true);
                            if (result != null && result.isMatched()) {
                                foundName = result.getName();
                            }
                            if (foundName != null && foundName.length() != 0) {
                                name = foundName;
                            }
                        }
                    }
                    // Empty text falls back to the string resource, or to an empty string when
                    // there is no app context, and is still followed by a comma.
                    if (name == null || name.length() == 0) {
                        Context context = ZmBaseApplication.getAppContext();
                        if (context != null) {
                            name = context.getString(R.string.zm_pbx_fax_contact_known_695833);
                            if (name != null) {
                                text = name;
                            }
                        }
                    } else {
                        text = name;
                    }
                    sb.append(text);
                    sb.append(",");
                }
                index = nextIndex;
            }
        }
        // Drops the comma left after the last entry; a list with no numbered contacts gives an
        // empty string.
        if (StringsKt.endsWith(sb, ",", false)) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    @Nullable
    @Override
    public String getDisplayNumber() {
        return this.displayNumber;
    }

    @Nullable
    @Override
    public String getId() {
        return this.id;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getFormattedNumber() {
        return this.formattedNumber;
    }

    @Nullable
    public final List<ContactOwner> getParticipants() {
        return this.participants;
    }

    public final boolean isStarred() {
        return this.starred;
    }

    public final boolean isArchived() {
        return this.archived;
    }

    public final boolean isImportant() {
        return this.important;
    }

    public final boolean isPending() {
        return this.pending;
    }

    public final boolean isDeleted() {
        return this.deleted;
    }

    @Override
    public void setId(@Nullable String str) {
        this.id = str;
    }

    public final boolean isSelectable() {
        return this.selectable;
    }

    public final boolean isMissed() {
        return this.missed;
    }

    @Nullable
    public final ContactInfo getPrimaryContact() {
        return this.primaryContact;
    }

    public final long getLastTime() {
        return this.lastTime;
    }

    @Nullable
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Nullable
    public final List<String> getNumbers() {
        return this.numbers;
    }

    /**
     * True as soon as any number has a resolvedNames entry, even an empty-string one; hasNames
     * applies the same test.
     */
    @Override
    public boolean isNameLookedUp() {
        return !this.resolvedNames.isEmpty();
    }

    @Override
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public boolean isNumberInSet(@NotNull Set<String> set) {
        // Checks only the first five non-empty numbers. Unlike initNames, contacts without a
        // number use up no slot here, because the numbers list already excludes them. A match that
        // is only the sixth number returns false.
        Iterator<String> iterator = collectContactNumbers().iterator();
        int index = 0;
        while (iterator.hasNext()) {
            String contactNumber = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (index == 5) {
                return false;
            }
            if (set.contains(contactNumber)) {
                return true;
            }
            index = nextIndex;
        }
        return false;
    }
}
