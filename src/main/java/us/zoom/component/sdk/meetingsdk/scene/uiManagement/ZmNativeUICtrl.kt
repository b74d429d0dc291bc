/*
 * Implements UICtrl by handing out a single lazily created ZmUINative, which callers see as
 * UiManagementApi.
 */
package us.zoom.component.sdk.meetingsdk.scene.uiManagement

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.uiManagement.UICtrl
import us.zoom.component.sdk.meetingsdk.api.uiManagement.UiManagementApi
import us.zoom.component.sdk.meetingsdk.jni.uiManagement.ZmUINative

internal class ZmNativeUICtrl(private val context: Context,private val scope: CoroutineScope) :UICtrl {
    /**
     * The object is created on the first getUiNative call and reused by every call after it.
     */
    private val uiNative by lazy { ZmUINative() }

    override fun getUiNative(): UiManagementApi = uiNative

    companion object {
        private const val TAG = "ZmNativeUICtrl"
    }

}
