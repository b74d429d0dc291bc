/*
 * Runnable that starts a sticker download for a manager, key and name, choosing by a mode byte: 0
 * calls startInternetDownload, any other value startOriginalDownload. run returns once the
 * StickerLoader call returns.
 */
package unnamed;

import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.sticker.StickerLoader;

public final class StickerLoadTask implements Runnable {
  public final MMPrivateStickerMgr manager;
  public final String stickerKey;
  public final String stickerName;
  public final byte mode;

  public StickerLoadTask(
      MMPrivateStickerMgr manager,
      String stickerKey,
      String stickerName,
      byte mode) {
    this.mode = mode;
    this.manager = manager;
    this.stickerKey = stickerKey;
    this.stickerName = stickerName;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        StickerLoader.startInternetDownload(
            this.manager, this.stickerKey, this.stickerName);
        return;
      default:
        StickerLoader.startOriginalDownload(
            this.manager, this.stickerKey, this.stickerName);
        return;
    }
  }
}
