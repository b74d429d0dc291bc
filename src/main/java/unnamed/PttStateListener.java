package unnamed;

public final class PttStateListener implements us.zoom.zphone.zpbx.ptt.a.a_2 {
    public final PttStateHost host;

    public PttStateListener(PttStateHost host) {
        this.host = host;
    }

    @Override
    public final void P(int i) {
        host.onPttStateChanged(i);
    }
}
