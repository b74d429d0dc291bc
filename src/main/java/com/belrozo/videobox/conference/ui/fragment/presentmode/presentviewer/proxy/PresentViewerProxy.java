package com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.proxy;

/**
 * The present viewer, as its layout provider (PresentInfoProvider) reaches it: before the provider
 * asks for a presenter layout's wallpaper, the viewer starts listening for the download's result.
 */
public interface PresentViewerProxy {
    void prepareWallpaperDownload();
}
