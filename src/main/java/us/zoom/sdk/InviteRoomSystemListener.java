package us.zoom.sdk;

public interface InviteRoomSystemListener {
}
