/*
 * Runnable that carries the arguments for one updateConnectionState call on its owner. Callers
 * fill type, index, flag and tag before posting it, because the constructor sets only the owner
 * and the null/false defaults.
 */
package unnamed;

public final class DeferredCall implements Runnable {
    public byte type;
    public int index;
    public final NormalAudioRouteManager owner;
    public boolean flag;
    public String tag;

    public DeferredCall(NormalAudioRouteManager normalAudioRouteManager) {
        this.owner = normalAudioRouteManager;
        this.flag = false;
        this.tag = null;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z = this.flag;
        String str = this.tag;
        byte b = this.type;
        int i = this.index;
        NormalAudioRouteManager normalAudioRouteManager = this.owner;
        normalAudioRouteManager.updateConnectionState(b, str, i, z);
        // speakerPending is cleared only after updateConnectionState returns.
        normalAudioRouteManager.speakerPending = false;
    }
}
