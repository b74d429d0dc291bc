/*
 * Serves the breakout-room API by handing out four native bridge objects, each typed as an API
 * interface so callers never touch the JNI classes. Each bridge is built on the first call to its
 * getter and the same instance is returned on every later call. The getters are independent of
 * each other, so no call order is needed.
 */
package us.zoom.component.sdk.meetingsdk.scene.bo

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.bo.BoApi
import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomControl
import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomState
import us.zoom.component.sdk.meetingsdk.api.bo.BuddyUserResolver
import us.zoom.component.sdk.meetingsdk.api.bo.NewBOController
import us.zoom.component.sdk.meetingsdk.jni.bo.ZmBOControlNative
import us.zoom.component.sdk.meetingsdk.jni.bo.ZmBOJavaHelperNative
import us.zoom.component.sdk.meetingsdk.jni.bo.ZmBOSubConfNative
import us.zoom.component.sdk.meetingsdk.jni.bo.ZmNewBOControlNative

/**
 * BO controller.
 *
 * Provides lazily created access to:
 * - the BO control native
 * - the BO sub-conference native
 * - the BO Java helper native
 */
class ZmBOCtrl(
    private val context: Context,
    private val scope: CoroutineScope
) : BoApi {

    companion object {
        private const val TAG = "ZmBOCtrl"
    }

    // ==================== Delegates ====================

    private val boControlNative: BreakoutRoomControl by lazy {
        // Runs once, on the first getBoControl call. Kotlin's default lazy is synchronized, so
        // concurrent first calls still build only one instance.
        ZmBOControlNative()
    }

    /**
     * The helper native is handed out as BreakoutRoomState, so callers see only the state
     * interface.
     */
    private val boJavaHelperNative: BreakoutRoomState by lazy {
        ZmBOJavaHelperNative()
    }

    /**
     * The sub-conference native is exposed as a BuddyUserResolver.
     */
    private val boSubConfNative: BuddyUserResolver by lazy {
        ZmBOSubConfNative()
    }

    /**
     * Kept separate from boControlNative, so the two controller interfaces are backed by different
     * native objects.
     */
    private val newBoControlNative: NewBOController by lazy {
        ZmNewBOControlNative()
    }

    // ==================== Interface Implementation ====================

    override fun getBoControl(): BreakoutRoomControl = boControlNative

    /**
     * Each getter just returns its lazy field, so repeated calls yield one shared object.
     */
    override fun getBoSubConf(): BuddyUserResolver = boSubConfNative

    override fun getBoJavaHelper(): BreakoutRoomState = boJavaHelperNative

    override fun getBOController(): NewBOController = newBoControlNative
}
