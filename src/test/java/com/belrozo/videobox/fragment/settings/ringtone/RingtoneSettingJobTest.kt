package com.belrozo.videobox.fragment.settings.ringtone

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.next
import com.belrozo.videobox.openSettings
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.mainboard.ZmMainBoardMgr
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.IntergreatedPhoneFragment

/**
 * The phone settings' ringtone row opens the ringtone page; its row opens the picker of the device's ringtones,
 * and the ringtone picked there is kept: the page shows it when opened again, and calls ring with it.
 */
@RunWith(RobolectricTestRunner::class)
class RingtoneSettingJobTest {

    /** The pages opened, closed after the test (the front page is process-wide). */
    private val pages = mutableListOf<ActivityController<*>>()

    @After
    fun close() {
        pages.reversed().forEach { it.pause().stop().destroy() }
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
        VideoBoxApplication.unInitializeForSDK()
        PreferenceUtil.clearKeys(SettingRingtoneConfigFragment.PREF_RINGTONE_ID, SettingRingtoneConfigFragment.PREF_RINGTONE_NAME)
    }

    @Test
    fun theRingtoneRowPicksARingtoneThatIsKept() {
        Robolectric.setupContentProvider(DeviceRingtones::class.java, "media")
        // The app has started the engine, as at every start: the phone settings page opens once its board is up.
        ZmMainBoardMgr.getMainboard().initialize()
        val settings = openSettings()
        settings.findViewById<View>(R.id.phoneLayout)!!.performClick()
        val phone = settings.next()
        assertTrue(phone.supportFragmentManager.fragments.any { it is IntergreatedPhoneFragment })
        phone.findViewById<View>(R.id.optionRingtone)!!.performClick()

        val configIntent = shadowOf(phone).nextStartedActivityForResult.intent
        val config = open(configIntent)
        assertEquals("Default ringtone", config.findViewById<TextView>(R.id.txtRingtoneName)!!.text.toString())
        config.findViewById<View>(R.id.optionRingtone)!!.performClick()

        val pickerIntent = shadowOf(config).nextStartedActivityForResult.intent
        val picker = open(pickerIntent)
        picker.window.decorView.findRow("Chime")!!.performClick()
        picker.onBackPressed()
        assertTrue(picker.isFinishing)
        shadowOf(config).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("Chime", config.findViewById<TextView>(R.id.txtRingtoneName)!!.text.toString())

        assertEquals("Chime", open(configIntent).findViewById<TextView>(R.id.txtRingtoneName)!!.text.toString())
        assertEquals("content://media/internal/audio/media/7", SettingRingtoneConfigFragment.getRingtoneUri().toString())
    }

    private fun open(intent: Intent): SimpleActivity {
        val page = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().also { pages.add(it) }.get()
        shadowOf(Looper.getMainLooper()).idle()
        page.window.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        return page
    }

    /** The list row whose label reads name. */
    private fun View.findRow(name: String): View? {
        if (this is ViewGroup) {
            val label = findViewById<TextView>(R.id.txtLabel)
            if (label != null && label.text.toString() == name && parent is androidx.recyclerview.widget.RecyclerView) return this
            for (i in 0 until childCount) getChildAt(i).findRow(name)?.let { return it }
        }
        return null
    }

    /** The device's media store: two ringtones among its internal sounds. */
    class DeviceRingtones : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val columns = projection ?: arrayOf("_id", "title", "title_key")
            val cursor = MatrixCursor(columns)
            if (uri.pathSegments.firstOrNull() != "internal") return cursor
            listOf(7L to "Chime", 8L to "Drum").forEach { (id, title) ->
                cursor.addRow(columns.map {
                    when (it) {
                        "_id" -> id
                        "title" -> title
                        "title_key" -> title.lowercase()
                        else -> "content://media/internal/audio/media"
                    }
                })
            }
            return cursor
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
