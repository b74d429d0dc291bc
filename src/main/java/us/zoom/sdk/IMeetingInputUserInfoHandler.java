package us.zoom.sdk;

/** Handed to the app when the meeting asks for the joining user's details before letting them in. */
public interface IMeetingInputUserInfoHandler {
}
