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

    /** The layer's rendered bitmap: the stand-in renders nothing, so there is none. */
    public android.graphics.Bitmap getBitmap() {
        return null;
    }

    /** The bitmap of the annotators' name tags: the stand-in draws none. */
    public android.graphics.Bitmap getNameTagBitmap() {
        return null;
    }

    /** Rendering (re)starts on the layer. */
    public void onRenderStart() {
        renderStopped = false;
    }

    /**
     * Where a bitmap of the layer is drawn: the file bitmap at the position set on it; no name
     * tags are drawn by the stand-in, so their position is (-1, -1).
     */
    public android.graphics.Point getBitmapPos(Zm2DBitmapType type) {
        if (type == Zm2DBitmapType.ZM2D_BITMAP_TYPE_FILE) {
            return new android.graphics.Point((int) fileBitmapX, (int) fileBitmapY);
        }
        return new android.graphics.Point(-1, -1);
    }

    private final java.util.List<android.graphics.PointF> myDrawList = new java.util.ArrayList<>();

    /** The bitmap of the shared file: the stand-in draws none. */
    public android.graphics.Bitmap getFileBitmap() {
        return null;
    }

    /** Adds a point of the user's own stroke (kept until the layer is cleared). */
    public void addToMyDrawList(float x, float y) {
        myDrawList.add(new android.graphics.PointF(x, y));
    }

    public java.util.List<android.graphics.PointF> getMyDrawList() {
        return myDrawList;
    }

    /** Clears the layer: the user's own stroke points go, and the layer is drawn again. */
    public void clear(int type, int userId) {
        myDrawList.clear();
        refreshRequests++;
    }

    /** The layer's content changed: it is drawn again. */
    public void notifyLayerUpdated() {
        refreshRequests++;
    }
}
