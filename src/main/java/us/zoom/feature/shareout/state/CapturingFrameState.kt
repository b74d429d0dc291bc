package us.zoom.feature.shareout.state

/**
 * 描述捕获数据的视图状态
 */
sealed class CapturingFrameState {

    /**
     * Prints only the runtime subclass name after a fixed prefix.
     */
    override fun toString(): String {
        return "[CapturingFrameState]: " + this::class.java.simpleName
    }

    // [State]: 未开始
    object IdleState : CapturingFrameState()

    // [State]: 正在捕获
    object ActiveState : CapturingFrameState()

    // [State]: 已暂停
    object PausedState : CapturingFrameState()

    // [State]: 已停止
    object StoppedState : CapturingFrameState()
}
