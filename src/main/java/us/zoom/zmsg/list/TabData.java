/*
 * Immutable value holding a tab's id, title resource and tag, with equals and hashCode over all
 * three fields. Each field is also exposed through two getters with different names that return
 * the same value.
 */
package us.zoom.zmsg.list;

import java.util.Objects;

import unnamed.MessageFormatter;
import unnamed.HashUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Describes a single tab: a numeric id, a title resource and a string tag.
 */
public final class TabData {
    public static final int DEFAULT_FLAGS = 0;
    private final int id;
    private final int titleRes;
    private final String tag;

    public TabData(int id, int titleRes, String tag) {
        Objects.requireNonNull(tag, "tag");
        this.id = id;
        this.titleRes = titleRes;
        this.tag = tag;
    }

    /**
     * Bits with values 1, 2 and 4 in mask mark id, titleRes and tag as omitted, and each omitted
     * field keeps the existing value. For example, mask 5 keeps id and tag and takes only the new
     * titleRes.
     */
    public static TabData copy(TabData tabData, int id, int titleRes, String tag, int mask, Object obj) {
        if ((mask & 1) != 0) {
            id = tabData.id;
        }
        if ((mask & 2) != 0) {
            titleRes = tabData.titleRes;
        }
        if ((mask & 4) != 0) {
            tag = tabData.tag;
        }
        return tabData.copy(id, titleRes, tag);
    }

    public final int getIdNumber() {
        return this.id;
    }

    public final int getTitleResId() {
        return this.titleRes;
    }

    public final String getTagText() {
        return this.tag;
    }

    public final int getId() {
        return this.id;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final String getTag() {
        return this.tag;
    }

    public final TabData copy(int id, int titleRes, String tag) {
        Objects.requireNonNull(tag, "tag");
        return new TabData(id, titleRes, tag);
    }

    @Override
    public int hashCode() {
        // Combines all three fields that equals compares, so equal tabs produce equal hashes.
        int result = Integer.hashCode(this.id) * 31;
        int combined = HashUtils.combine(result, 31, this.titleRes);
        return this.tag.hashCode() + combined;
    }

    @Override
    public String toString() {
        return MessageFormatter.buildMessage(this.tag, ")", MessageFormatter.joinInts(this.id, this.titleRes, "TabData(id=", ", titleRes=", ", tag="));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabData)) {
            return false;
        }
        TabData tabData = (TabData) obj;
        // tag goes through a null-safe comparison, although the constructor already rejects a null
        // tag.
        return this.id == tabData.id && this.titleRes == tabData.titleRes && Intrinsics.areEqual(this.tag, tabData.tag);
    }
}
