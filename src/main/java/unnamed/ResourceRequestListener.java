/*
 * Callbacks for an image load through Glide, one for failure with its GlideException and one with
 * the loaded resource and its LoadSource. Both return a boolean.
 */
package unnamed;

import com.bumptech.glide.load.engine.GlideException;

public interface ResourceRequestListener {
    boolean onLoadFailed(GlideException glideException, Object model, ResourceTarget resourceTarget, boolean isFirstResource);

    boolean onResourceReady(Object resource, Object model, ResourceTarget resourceTarget, LoadSource loadSource, boolean isFirstResource);
}
