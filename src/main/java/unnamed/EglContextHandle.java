/*
 * Wraps an EGLContext as a TextureHolder and reports the context's native handle as a long.
 */
package unnamed;

import android.opengl.EGLContext;

public final class EglContextHandle implements TextureHolder {
    public final EGLContext context;

    public EglContextHandle(EGLContext context) {
        super();
        this.context = context;
    }

    @Override
    public long getHandle() {
        return context.getNativeHandle();
    }
}
