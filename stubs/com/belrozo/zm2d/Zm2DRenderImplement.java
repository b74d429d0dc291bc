/*
 * Stand-in for the native 2D annotation renderer of one layer (the renderer's libraries can't be
 * had here). It keeps what the app configures on the layer (the file and name-tag bitmaps, the
 * file bitmap's position, the listener) and whether rendering was stopped; it draws nothing.
 */
package com.belrozo.zm2d;

public class Zm2DRenderImplement {

    /** Told by the renderer about its layer; the stand-in renders nothing, so it tells nothing. */
    public interface IZm2DRenderImplementListener {
    }

    private final Zm2DLayerType layerType;
    private final IZm2DDataProvider dataProvider;
    private IZm2DRenderImplementListener listener;
    private int fileBitmapContentHeight = -1;
    private boolean nameTagBitmapConfigured;
    private float fileBitmapX = -1.0f;
    private float fileBitmapY = -1.0f;
    private boolean renderStopped;
    private int refreshRequests;

    public Zm2DRenderImplement(Zm2DLayerType layerType, IZm2DDataProvider dataProvider) {
        this.layerType = layerType;
        this.dataProvider = dataProvider;
    }

    public Zm2DLayerType getLayerType() {
        return layerType;
    }

    public IZm2DDataProvider getDataProvider() {
        return dataProvider;
    }

    /** Sets up the bitmap a shared file is drawn into, for content of the given height. */
    public void configFileBitmap(int contentHeight) {
        fileBitmapContentHeight = contentHeight;
    }

    public int getFileBitmapContentHeight() {
        return fileBitmapContentHeight;
    }

    /** Sets up the bitmap the annotators' name tags are drawn into. */
    public void configNameTagBitmap() {
        nameTagBitmapConfigured = true;
    }

    public boolean isNameTagBitmapConfigured() {
        return nameTagBitmapConfigured;
    }

    public void setFileBitmapPos(float x, float y) {
        fileBitmapX = x;
        fileBitmapY = y;
    }

    public float getFileBitmapX() {
        return fileBitmapX;
    }

    public float getFileBitmapY() {
        return fileBitmapY;
    }

    /** Asks the renderer to draw the layer again. */
    public void sendRefreshMessage() {
        refreshRequests++;
    }

    public int getRefreshRequests() {
        return refreshRequests;
    }

    public void onRenderStop() {
        renderStopped = true;
    }

    public boolean isRenderStopped() {
        return renderStopped;
    }

    public void registerLister(IZm2DRenderImplementListener listener) {
        this.listener = listener;
    }

    public void unregisterListener() {
        listener = null;
    }

    public IZm2DRenderImplementListener getListener() {
        return listener;
    }

    /** Hands the renderer's listener to it on the calling thread; the stand-in only records it. */
    public static void notifyListener(Zm2DRenderImplement render, IZm2DRenderImplementListener listener) {
        render.registerLister(listener);
    }
}
