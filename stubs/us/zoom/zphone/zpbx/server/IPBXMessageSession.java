package us.zoom.zphone.zpbx.server;

public class IPBXMessageSession {
}
