/*
 * Shows a short-lived tip announcing that live transcription is enabled. The companion's show
 * creates the fragment with a fixed duration, and onCreateTip inflates the message layout, fills
 * its text from CaptionHelper and wraps it in a transparent ZMTip anchored to the activity's
 * bottom container.
 */
package com.belrozo.videobox.view.tips

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.conference.helper.CaptionHelper
import us.zoom.uicommon.fragment.ZMTipFragment
import us.zoom.uicommon.widget.view.ZMCommonTextView
import us.zoom.uicommon.widget.view.ZMTip
import us.zoom.videomeetings.R

class LiveTranscriptEnabledTip : ZMTipFragment() {

    companion object {
        const val TAG = "LiveTranscriptEnabledTip"

        private const val DURATION = 3000L

        fun show(manager: FragmentManager) {
            LiveTranscriptEnabledTip().show(manager, TAG, DURATION)
        }
    }

    override fun onCreateTip(context: Context, inflater: LayoutInflater, savedInstanceState: Bundle?): ZMTip {
        val layout = R.layout.zm_live_transciption_enabled_tip_new
        // Inflated without a parent, so the view is only attached when addView places it inside
        // the tip below.
        val contentView: View = inflater.inflate(layout, null)

        //update text
        val txtMessage: ZMCommonTextView? = contentView.findViewById(R.id.txtMessage)
        txtMessage?.text = CaptionHelper.getTranscriptEnabledTipText(context)

        val tip = ZMTip(context).apply {
            setBackgroundColor(Color.TRANSPARENT)
            setBorderColor(Color.TRANSPARENT)
            setShadowColor(Color.TRANSPARENT)
            // If the fragment has no activity or the container is not found, the anchor passed
            // here is null.
            setAnchor(activity?.findViewById(R.id.constraintLayoutBottomContainer),3)

            addView(contentView)
            // Called after addView so the layout is computed with the content already in place.
            updateLayout()
        }
        return tip
    }



}
