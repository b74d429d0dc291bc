package us.zoom.internal.jni.bean;

import us.zoom.sdk.I3DAvatarImageInfo;

/**
 * A 3D avatar as the native layer lists it: its type and index, with the selected and last-used
 * flags that the avatar setting context sets.
 */
public class I3DAvatarImageInfoImpl implements I3DAvatarImageInfo {
    private final int type;
    private final int index;
    private boolean selected;
    private boolean lastUsed;

    public I3DAvatarImageInfoImpl(int type, int index) {
        this.type = type;
        this.index = index;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setSelect(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isLastUsed() {
        return lastUsed;
    }

    public void setLastUsed(boolean lastUsed) {
        this.lastUsed = lastUsed;
    }
}
