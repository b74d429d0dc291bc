/*
 * Identifies an annotation instance by its type plus either a render view handle or a share source
 * id. Two infos are equal when their types match and either their handles or their source ids
 * match. A lookup key therefore only needs one of the two values right to find a stored entry.
 */
package us.zoom.feature.annotate.core.info;

import java.util.Objects;

public class AnnoInstInfo {

    private int instanceType;
    private long shareSourceId;
    private long renderViewHandle;

    public AnnoInstInfo(int type, long id, long renderViewHandle) {
        this.instanceType = type;
        this.shareSourceId = id;
        this.renderViewHandle = renderViewHandle;
    }

    public int getInstanceType() {
        return instanceType;
    }

    public long getRenderViewHandle() {
        return renderViewHandle;
    }

    public long getShareSourceId() {
        return shareSourceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnnoInstInfo)) {
            return false;
        }
        AnnoInstInfo COinstInfo = (AnnoInstInfo)o;
        // Example: (type 1, id 5, handle 9) equals (1, 5, 0) through the id and (1, 7, 9) through
        // the handle, but not (2, 5, 9).
        return (Integer.valueOf(this.instanceType).equals(COinstInfo.instanceType) && Long.valueOf(this.renderViewHandle).equals(COinstInfo.renderViewHandle))
                || (Integer.valueOf(this.instanceType).equals(COinstInfo.instanceType) && Long.valueOf(this.shareSourceId).equals(COinstInfo.shareSourceId));
    }

    @Override
    public int hashCode() {
        int hashHandleCode = Objects.hash(instanceType, renderViewHandle);
        int hashSourceCode = Objects.hash(instanceType, shareSourceId);
        // Hashes the instance type alone, so any two equal infos, which always share a type, get
        // the same hash.
        return Objects.hash(instanceType);
    }

    @Override
    public String toString() {
        return "AnnoInstInfo{" +
                "instanceType=" + instanceType +
                ", shareSourceId=" + shareSourceId +
                ", renderViewHandle=" + renderViewHandle +
                '}';
    }
}
