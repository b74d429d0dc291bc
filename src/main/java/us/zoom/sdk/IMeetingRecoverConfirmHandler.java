package us.zoom.sdk;

/** Handed to the app when the meeting asks the user to confirm recovering a meeting that broke off. */
public interface IMeetingRecoverConfirmHandler {
}
