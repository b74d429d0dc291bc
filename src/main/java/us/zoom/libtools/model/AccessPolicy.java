package us.zoom.libtools.model;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

/**
 * A check that items are run through by a tag (a message by its sender's JID): the tags it
 * watches for. With no tag to watch for, the policy is off.
 */
public class AccessPolicy {

    private final Set<String> tags = new HashSet<>();

    /** The policy is off: it watches for no tag. */
    public boolean isDisabled() {
        return tags.isEmpty();
    }

    /** The tag is one the policy watches for. */
    public boolean matches(@Nullable String tag) {
        return tag != null && tags.contains(tag);
    }

    public void addTag(String tag) {
        tags.add(tag);
    }

    public void removeTag(String tag) {
        tags.remove(tag);
    }
}
