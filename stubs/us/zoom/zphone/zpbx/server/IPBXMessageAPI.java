package us.zoom.zphone.zpbx.server;

public class IPBXMessageAPI {
}
