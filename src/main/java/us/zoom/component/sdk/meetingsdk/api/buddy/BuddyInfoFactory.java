package us.zoom.component.sdk.meetingsdk.api.buddy;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface BuddyInfoFactory {

    // Kotlin default-argument bridge: a set bit in mask selects the default value.
    static BuddyInfo newBuddyInfo$default(
        BuddyInfoFactory factory,
        int i,
        int i2,
        String string,
        long l,
        int mask,
        Object handler
    ) {
        // A non-null handler marks a super call, which this bridge cannot serve. The bridge
        // throws UnsupportedOperationException.
        if (handler == null) {
            // Only bit 8 is read here, and it marks the long argument. With mask 8, 0L is sent
            // whatever l holds, while i, i2 and string always pass through.
            return factory.newBuddyInfo(i, i2, string, (mask & 8) != 0 ? 0L : l);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newBuddyInfo");
    }

    // Kotlin default-argument bridge: a set bit in mask selects the default value.
    static BuddyInfo newBuddyInfo$default(
        BuddyInfoFactory factory,
        ConfInstInfo confInstInfo,
        String string,
        long l,
        int mask,
        Object handler
    ) {
        if (handler == null) {
            // Here bit 4 marks the long argument. With mask 4, 0L is sent, and confInstInfo and
            // string pass through unchanged.
            return factory.newBuddyInfo(confInstInfo, string, (mask & 4) != 0 ? 0L : l);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newBuddyInfo");
    }

    BuddyInfo newBuddyInfo(
        ConfInstInfo confInstInfo,
        String string,
        long l
    );

    BuddyInfo newBuddyInfo(
        int i,
        int i2,
        String string,
        long l
    );

    BuddyInfoAccessor getBuddyInfoAccessor();

}
