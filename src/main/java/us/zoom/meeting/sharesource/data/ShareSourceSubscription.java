/*
 * Parcelable wrapper around one ShareSourceInfo, so a share source can pass through a Parcel. The
 * content is written as a single parcelable and read back through CREATOR. Equality and hashing
 * depend only on that content.
 */
package us.zoom.meeting.sharesource.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ShareSourceSubscription implements Parcelable {
    public static final int DESCRIBE_FLAGS = 0;
    private final ShareSourceInfo content;

    public ShareSourceSubscription(ShareSourceInfo content) {
        this.content = content;
    }

    // copies the subscription, taking the given content only where the mask bit is clear
    public static ShareSourceSubscription copy$default(ShareSourceSubscription subscription, ShareSourceInfo content,
            int mask, Object marker) {
        // Only bit 1 is read: when it is set the existing content is kept, so copy$default(s,
        // null, 1, null) yields a new subscription with the same content; marker is not read.
        return subscription.copy((mask & 1) != 0 ? subscription.content : content);
    }

    public final ShareSourceInfo getContent() {
        return content;
    }

    public final ShareSourceInfo getPayload() {
        return content;
    }

    @Override
    public int describeContents() {
        // Zero flags no special objects, such as file descriptors, in the parcel.
        return DESCRIBE_FLAGS;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && o instanceof ShareSourceSubscription) {
            // areEqual treats two null contents as equal.
            return Intrinsics.areEqual(content, ((ShareSourceSubscription) o).content);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Objects.hash over one value gives 31 plus the content's hash, or 31 when content is
        // null.
        return Objects.hash(content);
    }

    @Override
    public String toString() {
        return "c: " + content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(content, flags);
    }

    public final ShareSourceSubscription copy(ShareSourceInfo content) {
        return new ShareSourceSubscription(content);
    }

    public static final Parcelable.Creator<ShareSourceSubscription> CREATOR = new SubscriptionCreator();

    public static final class SubscriptionCreator implements Parcelable.Creator<ShareSourceSubscription> {
        @Override
        public final ShareSourceSubscription createFromParcel(Parcel source) {
            // Reads the one parcelable that writeToParcel wrote, using this class's loader to
            // resolve the ShareSourceInfo type.
            return new ShareSourceSubscription(
                    (ShareSourceInfo) source.readParcelable(ShareSourceSubscription.class.getClassLoader()));
        }

        @Override
        public final ShareSourceSubscription[] newArray(int size) {
            return new ShareSourceSubscription[size];
        }
    }
}
