package us.zoom.component.sdk.meetingsdk.api.meeting;


public interface ConfInstInfoProvider {

    int COUNT = 9;

    int MAX_ID = 65535;

    int MIN_ID = 0;

    int MAX_VALID_ID = 65534;

    int STATE_OFF = 0;

    int STATE_ON = 1;

    /**
     * CONSTANTS repeats the interface fields inside ConfInstConstants. Keep both copies equal when
     * changing either one.
     */
    ConfInstConstants CONSTANTS = ConfInstConstants.INSTANCE;

    // Kotlin default-argument bridge: a set bit in mask selects the default value.
    static ConfInstInfo newConfInstInfo$default(
        ConfInstInfoProvider provider,
        int i,
        int i2,
        int mask,
        Object handler
    ) {
        // A non-null handler signals a super call, which is unsupported here, so the bridge
        // throws UnsupportedOperationException.
        if (handler == null) {
            // Bit 1 defaults the first int to 0 and bit 2 defaults the second to 65535, matching
            // MIN_ID and MAX_ID. For example, mask 3 calls newConfInstInfo(0, 65535).
            return provider.newConfInstInfo((mask & 1) != 0 ? 0 : i, (mask & 2) != 0 ? 65535 : i2);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: newConfInstInfo");
    }

    ConfInstInfo getInfo();

    /**
     * Whether the meeting's proctoring watches that user of the instance: proctoring is on there
     * and the user is neither its host nor a co-host, who run it.
     */
    default boolean isProctoringUser(int confInstType, long userId) {
        byte[] data = getMeetingStateAccessor().getProctoringData(newConfInstInfo(confInstType, MAX_ID));
        if (data == null || data.length == 0) {
            return false;
        }
        try {
            if (!com.belrozo.videobox.confapp.ConfAppProtos.CmmProctoringModeContext.parseFrom(data).getEnabled()) {
                return false;
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            return false;
        }
        com.belrozo.videobox.conference.jni.confinst.IConfInst confInst =
            com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getConfInst(confInstType);
        com.belrozo.videobox.confapp.CmmUser user = confInst == null ? null : confInst.getUserById(userId);
        return user != null && !user.isHostCoHost();
    }

    ConfInstInfo newConfInstInfo(
        int i,
        int i2
    );

    ConfInstInfo getCurConfInstInfo();

    ConfInstInfo createType9InstInfo();

    ConfInstInfo createType4InstInfo();

    MeetingInfoAccessor getMeetingInfoAccessor();

    MeetingFeatureAccessor getMeetingFeatureAccessor();

    ConfInstInfo createType5InstInfo();

    ConfInstInfo createType1InstInfo();

    MeetingStateAccessor getMeetingStateAccessor();

    public static final class ConfInstConstants {

        public static final int COUNT = 9;

        public static final int MAX_ID = 65535;

        public static final int MIN_ID = 0;

        public static final int MAX_VALID_ID = 65534;

        public static final int STATE_OFF = 0;

        public static final int STATE_ON = 1;

        static final ConfInstConstants INSTANCE = new ConfInstConstants();

        /**
         * The constructor is private, so outside code reaches these values through INSTANCE or the
         * static fields.
         */
        private ConfInstConstants() {
        }

    }

}
