package us.zoom.sdk;

public interface IInterpreter {

    boolean isAvailable();

    long getUserID();

    int getLanguageID1();

    int getLanguageID2();
}
