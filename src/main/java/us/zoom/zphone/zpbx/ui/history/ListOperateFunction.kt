/*
 * Forwards each PBXCallLogListOperate to the fragment's handleListOperate. Because it is a
 * function object, it can be passed wherever a one-argument callback is expected.
 */
package us.zoom.zphone.zpbx.ui.history

class ListOperateFunction(private val fragment: PhonePBXHistoryNewFragment) : Function1<PBXCallLogListOperate, Unit> {
    fun apply(change: PBXCallLogListOperate) {
        fragment.handleListOperate(change)
    }

    override operator fun invoke(p1: PBXCallLogListOperate) {
        apply(p1)
    }
}
