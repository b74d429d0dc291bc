package us.zoom.component.businessline.meeting

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import unnamed.AppHelper
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState
import us.zoom.component.businessline.meeting.layout.phone.page.ZmPhoneLayout
import us.zoom.component.businessline.meeting.layout.tablet.page.ZmTabletLayout
import us.zoom.component.clientbase.uicore.activity.ZmBaseActivity
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper

/**
 * The meeting's screen. Its content is the meeting layout of the UI mode (tablet or phone), built
 * from the layout container's page controllers once the main conference is ready. While it is up it
 * is the current instance: permission requests are made on it, and the foreground tasks queued while
 * no meeting screen was up run on it.
 */
open class ZmMainMeetingActivity : ZmBaseActivity(), ComposePageHost {

    companion object {
        private const val TAG = "ZmMainMeetingActivity"

        @JvmStatic
        var currentInstance: ZmMainMeetingActivity? = null
            private set
    }

    private var layoutPage: ZmAbsComposePage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogHelper.i(TAG, "onCreate called")
        currentInstance = this
        checkShowContent()
        MeetingManager.instance.diContainer.bizCenter.fgTaskManager.runPending(this)
    }

    /**
     * Shows the meeting layout once the main conference is ready; until then the screen stays empty.
     * A layout already shown is kept: its pages follow the meeting state themselves.
     */
    fun checkShowContent() {
        if (layoutPage != null) {
            return
        }
        val manager = MeetingManager.instance
        val state = manager.stateProvider.getMeetingState(AppHelper.getMainConfInstInfo(MeetingSdkMgr.INSTANCE))
        LogHelper.i(TAG, "checkShowContent called, state=$state")
        if (state != IZmMeetingState.Ready) {
            return
        }
        val layouts = manager.diContainer.layoutContainer
        val page = if (manager.uiMode == ZmMeetingUIMode.TABLET) {
            ZmTabletLayout(layouts.tabletLayoutController, this, null)
        } else {
            ZmPhoneLayout(layouts.phoneLayoutController, this, null)
        }
        layoutPage = page
        page.prepare()
        setContent {
            page.MainPage()
        }
    }

    /**
     * Closes the screen and ends the meeting it showed.
     */
    fun closeMyselfAndTermMeeting() {
        LogHelper.i(TAG, "closeMyselfAndTermMeeting called")
        finish()
        MeetingManager.instance.controlApi.requestTerminateMeeting(true, false)
    }

    override fun getAttachedActivity(): FragmentActivity = this

    /**
     * The layout's last page closing closes the screen. The page that asks has already started
     * leaving or ending the meeting where that is meant.
     */
    override fun requestClosePage(obj: Any?) {
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        MeetingManager.instance.diContainer.sysPermAgent.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        MeetingManager.instance.diContainer.sysPermAgent.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        LogHelper.i(TAG, "onDestroy called")
        layoutPage?.destroy()
        layoutPage = null
        if (currentInstance === this) {
            currentInstance = null
        }
        super.onDestroy()
    }
}
