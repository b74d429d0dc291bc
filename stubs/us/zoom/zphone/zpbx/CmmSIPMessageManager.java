package us.zoom.zphone.zpbx;

public class CmmSIPMessageManager {
    public static CmmSIPMessageManager getInstance() { return null; }
}
