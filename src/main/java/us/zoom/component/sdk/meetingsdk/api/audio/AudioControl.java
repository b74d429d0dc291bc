package us.zoom.component.sdk.meetingsdk.api.audio;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * Every member takes a ConfInstInfo first and none has a default body, so adding a member breaks
 * every implementer.
 */
public interface AudioControl {

    int getNumber1(ConfInstInfo confInstInfo);

    /**
     * The applyAction members return void, so a caller cannot tell from the call itself whether
     * the action took effect.
     */
    void applyAction2(
        ConfInstInfo confInstInfo,
        int i
    );

    boolean isFlag3(
        ConfInstInfo confInstInfo,
        float f
    );

    boolean isFlag4(
        ConfInstInfo confInstInfo,
        long l
    );

    boolean isFlag5(
        ConfInstInfo confInstInfo,
        String string
    );

    boolean isFlag6(
        ConfInstInfo confInstInfo,
        boolean flag
    );

    boolean isFlag7(
        ConfInstInfo confInstInfo,
        boolean flag,
        int i
    );

    int getNumber8(ConfInstInfo confInstInfo);

    boolean isFlag9(
        ConfInstInfo confInstInfo,
        boolean flag
    );

    boolean isFlag10(ConfInstInfo confInstInfo);

    boolean isFlag11(
        ConfInstInfo confInstInfo,
        boolean flag
    );

    /**
     * Returns a plain Object with no concrete type fixed here, so callers must cast and a wrong
     * cast fails only at run time.
     */
    Object getObject12(ConfInstInfo confInstInfo);

    boolean isFlag13(
        ConfInstInfo confInstInfo,
        boolean flag
    );

    float getFloat14(ConfInstInfo confInstInfo);

    void applyAction15(
        ConfInstInfo confInstInfo,
        boolean flag
    );

    int getNumber16(
        ConfInstInfo confInstInfo,
        boolean flag
    );

    boolean isFlag17(ConfInstInfo confInstInfo);

    /**
     * Same untyped Object return as getObject12, so the same cast rule applies.
     */
    Object getObject18(ConfInstInfo confInstInfo);

    boolean isFlag19(
        ConfInstInfo confInstInfo,
        boolean flag
    );

    boolean isFlag20(ConfInstInfo confInstInfo);

    boolean isFlag21(
        ConfInstInfo confInstInfo,
        boolean flag
    );

    boolean isFlag22(ConfInstInfo confInstInfo);

    boolean isFlag23(
        ConfInstInfo confInstInfo,
        boolean flag
    );

    void applyAction24(ConfInstInfo confInstInfo);

    void applyAction25(
        ConfInstInfo confInstInfo,
        boolean flag
    );

    int getNumber26(ConfInstInfo confInstInfo);

    boolean isFlag27(ConfInstInfo confInstInfo);

    boolean isFlag28(ConfInstInfo confInstInfo);

    void applyAction29(ConfInstInfo confInstInfo);

    boolean isFlag30(ConfInstInfo confInstInfo);

}
