package us.zoom.zmsg.view.mm.message

import android.content.Context
import android.os.Build
import android.text.DynamicLayout
import android.text.Layout
import android.util.AttributeSet
import us.zoom.uicommon.widget.view.ZMCommonTextView

class DateTimeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMCommonTextView(context, attrs, defStyleAttr) {
    companion object {
        private fun create(sequence: CharSequence, layout: Layout): Layout {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val params =
                    DynamicLayout.Builder.obtain(sequence, layout.paint, layout.width)
                        .setAlignment(layout.alignment)
                        .setLineSpacing(layout.spacingAdd, layout.spacingMultiplier)
                params.build()
            } else {
                DynamicLayout(
                    layout.text,
                    layout.paint,
                    layout.width,
                    layout.alignment,
                    layout.spacingMultiplier,
                    layout.spacingAdd,
                    true
                )
            }
        }
    }

    private var measured = false

    private var datePart: CharSequence = ""
    private var timePart: CharSequence = ""
    private var separator: CharSequence = ""

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (measured) {
            return
        }
        measured = true
        breakLineIfOverflow()
    }

    private fun breakLineIfOverflow() {
        val original: CharSequence = text ?: return
        if (original.isEmpty() || datePart.isEmpty() || timePart.isEmpty()) {
            return
        }
        // If some other setText has replaced the text so it no longer holds both parts, the parts
        // are cleared so later measures leave the text alone.
        if (!original.contains(datePart, false) || !original.contains(timePart)) {
            datePart = ""
            timePart = ""
            return
        }

        val layout = layout

        val temp = create(original, layout)

        // For example, a 20-character "date, time" whose first line ends at index 12 wraps, so it
        // is replaced by "date\ntime". The relayout that follows does not check again, because
        // measured stays true.
        if (temp.getLineVisibleEnd(0) >= original.length) {
            return
        }

        text = "$datePart\n$timePart"
    }

    fun setDateAndTime(dateText: CharSequence, timeText: CharSequence) {
        measured = false

        datePart = dateText
        timePart = timeText

        val temp = "$datePart, $timePart"

        text = temp
    }
}
