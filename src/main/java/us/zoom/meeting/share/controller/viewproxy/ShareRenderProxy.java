/*
 * Base render contract: attach, receive the list of render items, set mirroring, and detach; the
 * other share proxies extend it.
 */
package us.zoom.meeting.share.controller.viewproxy;

import java.util.List;

import us.zoom.common.render.RenderItem;

public interface ShareRenderProxy {
    void attach();

    void updateRenderers(List<? extends RenderItem<?>> renderers);

    void setMirrored(boolean mirrored);

    void detach();
}
