package us.zoom.sdk;

public interface IShareActionEvent {

    void onSharingContentStartReceiving();
}
