/*
 * Builds a layout of voicemail topic labels. Each addTopic call turns one intent proto into a
 * TextView whose text carries a TopicLabelSpan and appends it as a child, and isEmpty reports
 * whether any child exists.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.uicommon.widget.span.SpannableTextBuilder
import us.zoom.uicommon.widget.view.ZMFlowLayout
import us.zoom.videomeetings.R

class PBXVoicemailTopicFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMFlowLayout(context, attrs, defStyleAttr) {

    fun addTopic(
        intent: PhoneProtos.CmmSIPCallVoicemailIntentProto?,
        clickListener: OnClickListener?
    ) {
        // A null intent or name adds nothing, so isEmpty stays true.
        val name = intent?.name ?:return
        val topicView = TextView(context)
        topicView.setPadding(0, 0, 0, 8)
        // The span covers the whole name and carries the intent's id.
        val builder = SpannableTextBuilder(name).applySpans(
            name,
            TopicLabelSpan(
                topicView.getContext(),
                name,
                intent.id,
                true
            )
        )
        topicView.setText(builder)
        // The accessibility text is formatted with the topic name so screen readers announce each
        // label.
        topicView.setContentDescription(
            topicView.getContext().getResources()
                .getString(R.string.zm_accessibility_button_99142, name)
        )
        if (clickListener != null) {
            topicView.setOnClickListener(clickListener)
        }
        addView(topicView)
    }

    fun isEmpty(): Boolean {
        // True until the first addTopic that finds a name, since skipped intents add no child.
        return childCount == 0
    }
}
