/*
 * Reads values out of a BuddyInfo. Each method takes the BuddyInfo to read and returns a String,
 * boolean, int or long. An instance comes from BuddyInfoFactory.getBuddyInfoAccessor, and that
 * factory's newBuddyInfo overloads build BuddyInfo objects it can read, so one factory supplies
 * both the objects and their reader.
 */
package us.zoom.component.sdk.meetingsdk.api.buddy;

public interface BuddyInfoAccessor {

    String getString1(BuddyInfo buddyInfo);

    boolean isFlag2(BuddyInfo buddyInfo);

    boolean isFlag3(BuddyInfo buddyInfo);

    boolean isFlag4(BuddyInfo buddyInfo);

    boolean isFlag5(BuddyInfo buddyInfo);

    boolean isFlag6(BuddyInfo buddyInfo);

    boolean isFlag7(BuddyInfo buddyInfo);

    int getNumber8(BuddyInfo buddyInfo);

    boolean isFlag9(BuddyInfo buddyInfo);

    boolean isFlag10(BuddyInfo buddyInfo);

    boolean isFlag11(BuddyInfo buddyInfo);

    boolean isFlag12(BuddyInfo buddyInfo);

    String getString13(BuddyInfo buddyInfo);

    String getString14(BuddyInfo buddyInfo);

    long getLong15(BuddyInfo buddyInfo);

    boolean isFlag16(BuddyInfo buddyInfo);

    boolean isFlag17(BuddyInfo buddyInfo);

    boolean isFlag18(BuddyInfo buddyInfo);

    long getLong19(BuddyInfo buddyInfo);

    boolean isFlag20(BuddyInfo buddyInfo);

    int getNumber21(BuddyInfo buddyInfo);

    boolean isFlag22(BuddyInfo buddyInfo);

    boolean isFlag23(BuddyInfo buddyInfo);

}
