package us.zoom.sdk;

public interface IInterpreter {

    boolean isAvailable();

    void getUserID();

    int getLanguageID1();

    int getLanguageID2();
}
