/*
 * Pairs a tab item with its subpage data and a tag string, plus a mutable active flag that starts
 * true. equals and hashCode use only the tag and the page data's key and name. The owner tab and
 * the active flag are ignored, so two subpages from different tabs with the same tag, key and name
 * compare equal. copy and copy$default build fresh instances, so the active flag is not carried
 * over and every copy starts active.
 */
package us.zoom.zimmsg.teamchat.pager;

import kotlin.jvm.internal.Intrinsics;

import unnamed.MessageFormatter;

import us.zoom.zimmsg.teamchat.tab.model.TabItem;

public final class FragmentSubpage {

    public static final int MAX_SIZE = 8;
    private final TabItem ownerTab;
    private final SubpageData pageData;
    private final String tag;
    /**
     * Kept out of equals, hashCode and copy; only setActive changes it.
     */
    private boolean active = true;

    /**
     * Bits in i pick which arguments fall back to fragmentSubpage's own values: 1 for ownerTab, 2
     * for pageData and 4 for tag. For example, i = 5 takes the tab and the tag from
     * fragmentSubpage and keeps the given subpageData.
     */
    public static FragmentSubpage copy$default(FragmentSubpage fragmentSubpage, TabItem tabItem, SubpageData subpageData, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            tabItem = fragmentSubpage.ownerTab;
        }
        if ((i & 2) != 0) {
            subpageData = fragmentSubpage.pageData;
        }
        if ((i & 4) != 0) {
            str = fragmentSubpage.tag;
        }
        return fragmentSubpage.copy(tabItem, subpageData, str);
    }

    public final TabItem getOwnerTab() {
        return this.ownerTab;
    }

    public final SubpageData getPageData() {
        return this.pageData;
    }

    public final String getTag() {
        return this.tag;
    }

    public FragmentSubpage(TabItem ownerTab, SubpageData pageData, String tag) {
        Intrinsics.checkNotNullParameter(ownerTab, "ownerTab");
        Intrinsics.checkNotNullParameter(pageData, "pageData");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.ownerTab = ownerTab;
        this.pageData = pageData;
        this.tag = tag;
    }

    public final TabItem getOwnerTabValue() {
        return this.ownerTab;
    }

    public final SubpageData getPageDataValue() {
        return this.pageData;
    }

    public final String getTagName() {
        return this.tag;
    }

    public final FragmentSubpage copy(TabItem ownerTab, SubpageData pageData, String tag) {
        Intrinsics.checkNotNullParameter(ownerTab, "ownerTab");
        Intrinsics.checkNotNullParameter(pageData, "pageData");
        Intrinsics.checkNotNullParameter(tag, "tag");
        return new FragmentSubpage(ownerTab, pageData, tag);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FragmentSubpage)) {
            return false;
        }
        // The key is compared with != as a primitive, while the tag and name go through
        // null-tolerant areEqual.
        if (!Intrinsics.areEqual(this.tag, ((FragmentSubpage) obj).tag)
                || this.pageData.getKey() != ((FragmentSubpage) obj).pageData.getKey()
                || !Intrinsics.areEqual(this.pageData.getName(), ((FragmentSubpage) obj).pageData.getName())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares, so equal subpages hash alike; int
        // overflow just wraps.
        return this.pageData.getName().hashCode()
                + (Long.hashCode(this.pageData.getKey()) * 31 + this.tag.hashCode() * 31);
    }

    @Override
    public String toString() {
        // Builds the text up to "tag=" in the builder, then hands the tag, the closing parenthesis
        // and the builder to MessageFormatter.concat.
        return MessageFormatter.concat(this.tag, ")",
                new StringBuilder("FragmentSubpage(ownerTab=").append(this.ownerTab).append(", pageData=").append(this.pageData)
                .append(", tag="));
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }
}
