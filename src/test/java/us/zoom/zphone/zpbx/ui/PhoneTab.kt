package us.zoom.zphone.zpbx.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.find
import com.pelteza.app.screen
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import us.zoom.uicommon.activity.ZMActivity

/** The home screen, opened the way a signed-in user's launcher does, on its Phone tab: where the phone jobs start. */
fun openPhoneTab(): IMActivity {
    VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
    ZmPTApp.getInstance().getLoginApp().setWebSignedOn(true)
    val opener = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
    IMActivity.show(opener, false)
    val home = Robolectric.buildActivity(IMActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
    home.screen().tap("Phone")
    return home
}

/** Undoes openPhoneTab: the user signs out and the app is unbound (one JVM for all tests). */
fun closePhoneTab() {
    ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
    VideoBoxApplication.unInitializeForSDK()
}

/** Taps the shown text's nearest clickable view (a field's own text aside). */
fun View.tap(text: String) {
    val label = find(TextView::class.java) { it !is EditText && it.text.toString() == text && it.isShown }!!
    generateSequence(label as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
}
