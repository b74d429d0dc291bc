package us.zoom.sdk;

import us.zoom.core.interfaces.IListener;

public interface InviteRoomSystemListener extends IListener {
}
