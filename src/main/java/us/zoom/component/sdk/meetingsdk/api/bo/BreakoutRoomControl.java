package us.zoom.component.sdk.meetingsdk.api.bo;

import java.util.List;

/**
 * All members are abstract. Byte arrays passed in or returned carry data whose layout this
 * interface does not fix.
 */
public interface BreakoutRoomControl {

    int getNumber1(long l);

    boolean isFlag2();

    boolean isFlag3(
        long l,
        long l2
    );

    boolean isFlag4(
        long l,
        String string
    );

    boolean isFlag5(
        long l,
        String string,
        boolean flag
    );

    boolean isFlag6(List<Integer> list);

    boolean isFlag7(
        List<Long> list,
        int i
    );

    boolean isFlag8(
        List<String> list,
        boolean flag
    );

    boolean isFlag9(
        List<Long> list,
        boolean flag,
        boolean flag2
    );

    boolean isFlag10(
        boolean flag,
        String string
    );

    boolean isFlag11(byte[] bytes);

    int getNumber12();

    boolean isFlag13(long l);

    boolean isFlag14(
        List<Long> list,
        int i
    );

    boolean isFlag15(byte[] bytes);

    int getNumber16(long l);

    long getLong17();

    byte[] getBytes18();

    boolean isFlag19();

    long getLong20();

    long getLong21();

    long getAttendeeCountInNewBo();

    byte[] getConfigs();

    int getRoomCount();

    boolean isFlag22();

    byte[] getBytes23();

    boolean isFlag24();

    boolean isFlag25();

    /**
     * leaveBO, start and stop report their outcome only as a boolean, with no further error
     * detail.
     */
    boolean leaveBO();

    boolean start();

    boolean stop();

}
