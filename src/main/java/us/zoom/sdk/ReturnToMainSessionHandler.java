package us.zoom.sdk;

public interface ReturnToMainSessionHandler {

    void ignore();

    boolean returnToMainSession();
}
