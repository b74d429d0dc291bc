/*
 * Wraps one of four view-proxy types as share intents for binding a render-view host, plus Unbind,
 * which carries nothing; each binding class holds exactly one proxy.
 */
package us.zoom.meeting.share.controller.intent

import us.zoom.meeting.share.controller.viewproxy.ShareLayoutProxy
import us.zoom.meeting.share.controller.viewproxy.ShareOverlayProxy
import us.zoom.meeting.share.controller.viewproxy.ShareViewInfoProxy
import us.zoom.meeting.share.controller.viewproxy.ShareViewProxy

sealed class RenderViewHostBindIntent : ShareIntent {

    class HostBinding(val proxy: ShareViewProxy) : RenderViewHostBindIntent()

    class ViewBinding(val viewProxy: ShareOverlayProxy) : RenderViewHostBindIntent()

    class ProxyBinding(val proxyData: ShareViewInfoProxy) : RenderViewHostBindIntent()

    class SurfaceBinding(val surfaceProxy: ShareLayoutProxy) : RenderViewHostBindIntent()

    object Unbind : RenderViewHostBindIntent()

    /**
     * Leaves out the wrapped proxy, so two bindings of the same kind print the same.
     */
    override fun toString(): String = "[RenderViewHostBindIntent]: ${javaClass.simpleName}"
}
