package us.zoom.component.sdk.meetingsdk.api.bo;

/**
 * Every member is abstract, so adding one breaks each implementer. Byte-array results have no
 * layout fixed here.
 */
public interface BreakoutRoomState {

    long getLong1(int i);

    long getLong2(
        boolean flag,
        boolean flag2
    );

    boolean isFlag3();

    boolean isFlag4(
        long l,
        int i
    );

    byte[] getBytes5(
        int i,
        int i2
    );

    byte[] getBytes6(
        long l,
        int i,
        int i2,
        int i3
    );

    byte[] getBytes7(
        boolean flag,
        int i,
        int i2,
        int i3
    );

    int getNumber8(int i);

    void applyAction9();

    boolean isFlag10();

    long getLong11();

    boolean isFlag12();

    boolean isFlag13();

    boolean isFlag14();

    int getCurrentRoomId();

    long getLong15();

    boolean isFlag16();

    boolean isFlag17();

}
