/*
 * Base for the annotation texture layers: it listens to its own surface lifecycle and forwards
 * each callback to an optional texture delegate, and, when created with a lifecycle-owning
 * context, subscribes to the shared UI hub so hide, show, layout and draw events drive the view.
 * The delegate supplies the bitmap that drawToCanvas paints at the origin and adjusts the layout
 * params on update. Subclasses override show, hide, drawToCanvas and observeUiEvents to add
 * per-layer behaviour.
 */
package us.zoom.feature.annotate.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import us.zoom.feature.annotate.core.info.AnnoInstInfo;
import us.zoom.feature.annotate.core.uinotify.AnnoUiStateHub;
import us.zoom.feature.annotate.core.viewdelegate.TextureViewDelegate;
import us.zoom.libtools.utils.BitmapUtils;

public abstract class AnnoTextureViewBase extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "AnnoTextureViewBase";

    protected TextureViewDelegate delegate;

    public AnnoTextureViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is set first so surface callbacks reach this view; observeUiEvents is
        // called during construction, so overrides run before subclass fields are initialised.
        setSurfaceTextureListener(this);
        // Observe UI Event
        observeUiEvents(context);
    }

    public AnnoTextureViewBase(Context context) {
        this(context, null);
    }

    public void observeUiEvents(Context context){
        // Observe UI Event
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleHost = (LifecycleOwner) context;
            AnnoUiStateHub annoUiStateHub = AnnoUiCallbacks.getInstance().getAnnoNotifier();
            if (annoUiStateHub != null) {
                annoUiStateHub.getHideViewEvent().observe(lifecycleHost, v -> hide());

                annoUiStateHub.getShowViewEvent().observe(lifecycleHost, v -> show());

                annoUiStateHub.getLayoutUpdateEvent().observe(lifecycleHost, v -> refreshLayoutParams());

                annoUiStateHub.getDrawEvent().observe(lifecycleHost, canvas -> drawToCanvas(canvas));

                annoUiStateHub.getRotationChangingState().observe(lifecycleHost, changing -> {
                    // nothing to do
                });
            }
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public Bitmap getBitmap() {
        if (delegate != null) {
            return delegate.getBitmap();
        }
        return null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        LogHelper.log(TAG, "onSurfaceTextureAvailable "+this, new Object[0]);

        if (null != delegate) {
            delegate.onSurfaceTextureAvailable(surfaceTexture, width, height);
        }

        setEnabled(true);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {

        if (null != delegate) {
            return delegate.onSurfaceTextureDestroyed(surfaceTexture);
        }

        // Returning true lets the TextureView release the SurfaceTexture itself when no delegate
        // handles it.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

        if (null != delegate) {
            delegate.onSurfaceTextureSizeChanged(surfaceTexture, width, height);
        }

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // nothing to do
    }

    public void setAnnoTextureViewDelegate(TextureViewDelegate delegate) {
        LogHelper.log(TAG, "setAnnoTextureViewDelegate", new Object[0]);
        this.delegate = delegate;
    }

    public Canvas lockDrawCanvas(AnnoInstInfo annoInst) {
        // Returns null when the surface cannot be locked for drawing.
        return lockCanvas();
    }

    public void unlockDrawCanvas(AnnoInstInfo annoInst, Canvas canvas) {
        // A null canvas from a failed lock is skipped, since there is nothing to post.
        if (canvas != null) {
            unlockCanvasAndPost(canvas);
        }
    }

    public void drawToCanvas(Canvas canvas) {
        Bitmap delegateBitmap = getBitmap();
        if (BitmapUtils.isValid(delegateBitmap)) {
            canvas.drawBitmap(delegateBitmap, 0, 0, null);
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    private void refreshLayoutParams() {
        TextureViewDelegate textureViewDelegate = delegate;
        if (textureViewDelegate != null) {
            // Lets the delegate adjust the current layout params when the hub signals a layout
            // update.
            textureViewDelegate.applyLayoutParams(getLayoutParams());
        }
    }
}
