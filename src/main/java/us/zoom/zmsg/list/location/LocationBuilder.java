/*
 * Collects subpage references in order; each add method appends one entry and returns this for
 * chaining. next() returns the entry at position and then increments it. Since position starts at
 * -1, callers move it with skip(), advance() or setPosition() before the first next().
 */
package us.zoom.zmsg.list.location;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Ordered list of {@link SubpageRef} entries with a read position that starts at -1.
 */
public final class LocationBuilder {
    public static final int DEFAULT_CAPACITY = 8;

    private final List<SubpageRef> items = new ArrayList<>();
    private int position = -1;

    public final boolean hasLocation() {
        // Only the first entry is checked: it counts if its key is non-empty or its start offset
        // is at least 0.
        if (!items.isEmpty() &&
                ((items.get(0).getKey() != null && !items.get(0).getKey().isEmpty()) ||
                        items.get(0).getStartOffset() >= 0)) {
            return true;
        }
        return false;
    }

    public final SubpageRef next() {
        // Returns null once position reaches the end; nothing guards against a negative position.
        if (position >= items.size()) {
            return null;
        }
        return items.get(position++);
    }

    public final void advance(int offset) {
        setPosition(getPosition() + offset);
    }

    public final List<SubpageRef> getItems() {
        return items;
    }

    public final LocationBuilder skip() {
        setPosition(getPosition() + 1);
        return this;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return position;
    }

    public final LocationBuilder addTitleRes(int titleRes) {
        items.add(new SubpageRef(null, titleRes, -1, null));
        return this;
    }

    public final LocationBuilder addType(int type) {
        items.add(new SubpageRef(null, -1, type, null));
        return this;
    }

    public final LocationBuilder addText(String text) {
        Objects.requireNonNull(text, "text");
        items.add(new SubpageRef(text, -1, -1, null));
        return this;
    }

    public final LocationBuilder addItem(SubpageRef subpageRef) {
        Objects.requireNonNull(subpageRef, "subpageRef");
        // Duplicates, judged by equals, are dropped here, unlike the other add methods, which
        // always append.
        if (items.contains(subpageRef)) {
            return this;
        }
        items.add(subpageRef);
        return this;
    }
}
