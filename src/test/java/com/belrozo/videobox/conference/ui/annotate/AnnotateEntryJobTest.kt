package com.belrozo.videobox.conference.ui.annotate

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewShareActionSheet
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.component.businessline.meeting.feature.annotate.AnnoComponentManager
import us.zoom.feature.annotate.toolbar.enums.ToolbarViewName
import us.zoom.feature.annotate.toolbar.toolbar.AnnoToolbar
import us.zoom.share.base.ShareBase
import us.zoom.share.base.data.ShareSource
import us.zoom.videomeetings.R

/**
 * The presenter annotates a whiteboard shared from the meeting screen (Share -> Whiteboard): the annotation that
 * comes with the share puts the toolbar's Annotate entry over it, a tap on it opens the tools and puts the share into
 * annotating, and the toolbar's close goes back to the entry.
 */
@RunWith(RobolectricTestRunner::class)
class AnnotateEntryJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leave() {
        joining.stop()
        AnnoComponentManager.getInstance().setShareCompanion(null)
    }

    private fun toolbar(view: View): AnnoToolbar? = when (view) {
        is AnnoToolbar -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { toolbar(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun annotateOnASharedWhiteboardOpensTheToolsAndCloseGoesBack() {
        val screen = joining.join().screen
        screen.findViewById<View>(R.id.btnShare)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<ZmNewShareActionSheet>().single()
        val items = ArrayList<View>()
        sheet.dialog!!.window!!.decorView.findViewsWithText(items, screen.getString(R.string.zm_btn_share_whiteboard), View.FIND_VIEWS_WITH_TEXT)
        var whiteboard = items.single()
        while (!whiteboard.isClickable) whiteboard = whiteboard.parent as View
        whiteboard.performClick()

        val entry = { toolbar(screen.window.decorView)?.let { bar -> (0 until bar.childCount).map { bar.getChildAt(it) } }
            ?.filterIsInstance<TextView>()?.singleOrNull { it.text == screen.getString(R.string.zm_anno_btn_annotate_entry) } }
        assertTrue(joining.waitFor { entry()?.isShown == true })
        // While this device shares, its own share is the meeting's active one.
        assertTrue(ShareBase.INSTANCE.di.shareStatusController.getActiveShareSource(false) is ShareSource.InstanceShareSource)
        val tools = toolbar(screen.window.decorView)!!
        assertFalse(tools.findViewWithTag<View>(ToolbarViewName.eraserBtn).isShown)

        entry()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tools.findViewWithTag<View>(ToolbarViewName.eraserBtn).isShown)
        assertFalse(entry()!!.isShown)
        assertTrue(ShareBase.INSTANCE.di.annotationController.isShareEditEnabled())

        tools.findViewWithTag<View>(ToolbarViewName.closeBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(entry()!!.isShown)
        assertFalse(ShareBase.INSTANCE.di.annotationController.isShareEditEnabled())
    }
}
