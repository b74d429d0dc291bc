/*
 * Pushes the stored Surface or SurfaceTexture into the renderer's frame source and draws one
 * frame. run is synchronized on this object, so two runs never draw at once, and it does nothing
 * when no surface is set or the frame source is missing or released.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.Surface;

public final class SurfaceAttacher implements Runnable {
    public final TouchRenderer renderer;
    /**
     * Must be a Surface or a SurfaceTexture; any other non-null value makes run throw
     * IllegalStateException.
     */
    public Object surface;

    public SurfaceAttacher(TouchRenderer touchRenderer) {
        this.renderer = touchRenderer;
    }

    @Override // java.lang.Runnable
    public final synchronized void run() {
        if (this.surface != null) {
            if (this.renderer.frameSource != null && !this.renderer.frameSource.isReleased()) {
                Object obj = this.surface;
                if (obj instanceof Surface) {
                    this.renderer.frameSource.setSurface((Surface) this.surface);
                } else if (obj instanceof SurfaceTexture) {
                    this.renderer.frameSource.setSurfaceTexture((SurfaceTexture) this.surface);
                } else {
                    throw new IllegalStateException("Invalid surface: " + this.surface);
                }
                this.renderer.frameSource.draw();
                // Pixel-store state is set after each draw, on the thread running this task.
                GLES20.glPixelStorei(3317, 1);
            }
        }
    }
}
