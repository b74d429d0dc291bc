package us.zoom.presentmode.viewer.repository

/**
 * The state of the share that the viewer shows: its source, whether an extension unit is drawn
 * over it, the shared content's aspect ratio and the size of the unit it is shown in, and whether
 * the template is being reloaded.
 */
class ShareStateRepository {

    private var shareSourceId: Long = 0L
    private var extensionEnabled: Boolean = false
    private var shareAspect: Float = 0f
    private var shareSize: Pair<Int, Int> = Pair(0, 0)
    private var templateReloading: Boolean = false

    fun getShareSourceId(): Long = shareSourceId

    fun setShareSourceId(shareSourceId: Long) {
        this.shareSourceId = shareSourceId
    }

    fun isExtensionEnabled(): Boolean = extensionEnabled

    fun setExtensionEnabled(enabled: Boolean) {
        extensionEnabled = enabled
    }

    /** Width over height of the shared content; 0 when not known yet. */
    fun getShareAspect(): Float = shareAspect

    fun setShareAspect(aspect: Float) {
        shareAspect = aspect
    }

    /** Width and height, in the surface's pixels, of the unit the share is shown in. */
    fun getShareSize(): Pair<Int, Int> = shareSize

    fun setShareSize(size: Pair<Int, Int>) {
        shareSize = size
    }

    fun isTemplateReloading(): Boolean = templateReloading

    fun setTemplateReloading(reloading: Boolean) {
        templateReloading = reloading
    }
}
