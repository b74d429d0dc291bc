/*
 * Shows the live transcript screen: show() puts a caller's bundle into the launch intent, onCreate
 * passes it as arguments to a new PBXLiveTranscriptFragment in the container view, and the opening
 * and closing transitions mirror each other.
 */
package us.zoom.zphone.zpbx.ui.livetranscript

import android.content.Intent
import android.os.Bundle

import com.belrozo.videobox.utils.AnimationUtils2

import us.zoom.libtools.fragmentmanager.runInActivityTransaction
import us.zoom.libtools.utils.ActivityUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

class PBXLiveTranscriptActivity : ZMActivity() {

    companion object {
        private const val ARG_FRAGMENT_ARGUMENTS = "arg_fragment_arguments"

        @JvmStatic
        fun show(activity: ZMActivity?, bundle: Bundle?) {
            // With a null activity nothing is launched and no transition is applied.
            if (activity == null) {
                return
            }
            val intent = Intent(activity, PBXLiveTranscriptActivity::class.java)
            intent.putExtra(ARG_FRAGMENT_ARGUMENTS, bundle)
            ActivityUtils.startActivityWithoutFlags(activity, intent)
            AnimationUtils2.overrideTransition(activity, R.anim.zm_slide_in_bottom, R.anim.zm_fade_out)
        }
    }

    override fun finish() {
        super.finish()
        // Set after super.finish() so the screen slides out downward, the reverse of the slide-in
        // applied by show().
        AnimationUtils2.overrideTransition(this, R.anim.zm_fade_in, R.anim.zm_slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zm_sip_live_transcription_activity)
        // After recreation the fragment manager restores the fragment that was already added, so
        // adding another here would duplicate it.
        if (savedInstanceState != null) return

        val fragment = PBXLiveTranscriptFragment()
        fragment.arguments = intent.getBundleExtra(ARG_FRAGMENT_ARGUMENTS)

        runInActivityTransaction {
            setAnimated(true)
            replaceWithTag(
                R.id.fragment_container_view,
                fragment,
                PBXLiveTranscriptFragment::class.java.name
            )
        }
    }
}
