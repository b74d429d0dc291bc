package us.zoom.meeting.toolbar.controller.data

/**
 * status data of toolbar visibility
 */
data class ToolbarVisibilityStatus(
    /**
     * target visibility of toolbar
     */
    private val targetVisibility: Boolean,

    /**
     * current visibility of toolbar
     **/
    private val currentVisibility: Boolean,

    /**
     * whether the visibility change needs to be posted
     */
    private val needPost: Boolean = false,
    /**
     * delay time for visibility change
     */
    private val delayTime: Long = 0L,

    /**
     * need focus first visible button
     */
    private val needFocusFirstVisibleButton: Boolean = false
) {

    /**
     * true when target visibility differs from current visibility
     */
    private val visibilityChanged = targetVisibility != currentVisibility

    /**
     * Defaults to 0 when the caller gives no delay.
     */
    fun getDelayTimeMillis(): Long {
        return delayTime
    }

    fun isCurrentVisible(): Boolean {
        return currentVisibility
    }

    fun isNeedFocusFirstVisibleButton(): Boolean {
        return needFocusFirstVisibleButton
    }

    fun isNeedPost(): Boolean {
        return needPost
    }

    fun isTargetVisibility(): Boolean {
        return targetVisibility
    }

    /**
     * Computed once at construction from the two flags: target true with current false gives true,
     * and equal flags give false.
     */
    fun isVisibilityChanged(): Boolean {
        return visibilityChanged
    }

    /**
     * Replaces the data class default so log lines carry a fixed prefix.
     */
    override fun toString(): String {
        return ("[ToolbarVisibilityStatus] targetVisibility:" + targetVisibility
                + ", currentVisibility:" + currentVisibility
                + ", needPost:" + needPost + ", delayTime:" + delayTime
                + ", needForcusFirstVisibleButton:" + needFocusFirstVisibleButton)
    }
}
