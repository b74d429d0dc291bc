/*
 * Serves as the common base for these screens. Each onCreate attaches the activity to
 * CapturePreventorManager.INSTANCE.di after AppCompat's setup, so subclasses get this by calling
 * super.onCreate.
 */
package us.zoom.component.clientbase.uicore.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import us.zoom.uicommon.capture.preventor.CapturePreventorManager

open class ZmBaseActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "ZmBaseActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CapturePreventorManager.INSTANCE.di.attachTo(this)
    }
}
