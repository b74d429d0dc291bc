package us.zoom.sdk;

public interface ISignInterpreter {

    long getUserID();

    String getSignLanguageID();

    boolean isAvailable();
}
