/*
 * Builds a wheel-style time picker from up to three vertically scrolling columns (hours, minutes
 * and AM/PM markers) laid into a container from the inflated layout. The device's 24-hour setting
 * decides whether hours run 0–23 or 1–12, and the default locale's short time pattern decides
 * where the AM/PM column goes. Each column snaps a row to its centre. When a column settles, its
 * scroll listener records the row, the adapter recolours the highlight, and getSelectedTime turns
 * the three indices into a Calendar for the registered callback. The indices are the shared state:
 * setDefaultTime writes them, onLayout scrolls to them once, and the adapters read them when
 * binding.
 */
package us.zoom.prism.datetimepicker

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import androidx.core.math.MathUtils
import us.zoom.prism.baseview.ZMPrismView
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.recyclerview.ZMPrismRecyclerView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismTimePickerLayoutBinding

class ZMPrismTimePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismTimePickerViewStyle
) : ZMPrismFrameLayout(context, attrs, defStyleAttr) {

    private val hourAdapter: HourAdapter = HourAdapter()
    private val minuteAdapter: MinuteAdapter = MinuteAdapter()
    private val amPmAdapter: AmPmAdapter = AmPmAdapter()
    private val is24HourFormat = android.text.format.DateFormat.is24HourFormat(context)
    /**
     * Row positions of the current selection in each column. They index hourLabels, minuteLabels
     * and amPmStrings directly and are read by the adapters to choose the highlight colour.
     */
    private var hourIndex = 0
    private var minuteIndex = 0
    private var amPmIndex = 0
    /**
     * In 24-hour mode index n shows hour n, e.g. "07" at index 7. In 12-hour mode index 0 shows
     * "1" and index 11 shows "12", so the index is the displayed hour minus one.
     */
    private val hourLabels: List<String> = if (this.is24HourFormat)
        (0..23).map { it.toString().padStart(2, '0') }
        else (1..12).map { it.toString() }
    private val minuteLabels: List<String>
    /**
     * Cleared by setDefaultTime and set again by onLayout once the columns have been scrolled to
     * the stored indices.
     */
    private var initialScrollDone = false
    private var onTimeSelectedListener: ((Calendar) -> Unit)? = null
    private val dateFormatSymbols = DateFormatSymbols.getInstance(Locale.getDefault())
    /**
     * The locale's marker strings. Their count sizes the AM/PM column, and getSelectedTime
     * compares against the first entry to tell the first marker from any other.
     */
    private val amPmStrings = this.dateFormatSymbols.getAmPmStrings()
    private val hourRecycler: ZMPrismRecyclerView
    private val minuteRecycler: ZMPrismRecyclerView
    private val amPmRecycler: ZMPrismRecyclerView
    private val selectedItemBg: ZMPrismView
    private val timeContainer: ZMPrismLinearLayout

    init {
        this.minuteLabels = (0..59).map { it.toString().padStart(2, '0') }
        // Inflated attached to this view; the binding supplies only the column container and the
        // highlight view behind the centred row.
        val binding = ZmPrismTimePickerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        val hourView = ZMPrismRecyclerView(context)
        // Zero width with weight 1 splits the container's width evenly between however many
        // columns are added below.
        hourView.setLayoutParams(LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f))
        // Always over-scrolling keeps the edge effects from OverscrollEdgeEffectFactory
        // active even when a column does not fill its height.
        hourView.setOverScrollMode(View.OVER_SCROLL_ALWAYS)
        // With clipping off, rows scrolled into the vertical padding set in onLayout are still
        // drawn, so neighbours show above and below the centred row.
        hourView.setClipToPadding(false)
        this.hourRecycler = hourView
        val minuteView = ZMPrismRecyclerView(context)
        minuteView.setLayoutParams(LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f))
        minuteView.setOverScrollMode(View.OVER_SCROLL_ALWAYS)
        minuteView.setClipToPadding(false)
        this.minuteRecycler = minuteView
        val amPmView = ZMPrismRecyclerView(context)
        amPmView.setLayoutParams(LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f))
        amPmView.setOverScrollMode(View.OVER_SCROLL_ALWAYS)
        amPmView.setClipToPadding(false)
        this.amPmRecycler = amPmView
        this.selectedItemBg = binding.selectedItemBg
        this.timeContainer = binding.timeContainer
        // The short style's pattern decides whether the AM/PM column goes before or after the
        // hour.
        val format = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, Locale.getDefault()) as SimpleDateFormat
        val timePattern = format.toPattern()
        // In 24-hour mode the AM/PM column is never added to the container, though it still gets
        // an adapter, snap helper and listener below.
        if (this.is24HourFormat) {
            this.timeContainer.addView(this.hourRecycler)
            this.timeContainer.addView(this.minuteRecycler)
        } else if (timePattern.indexOf('a') == 0) {
            // The locale puts the AM/PM marker before the hour.
            this.timeContainer.addView(this.amPmRecycler)
            this.timeContainer.addView(this.hourRecycler)
            this.timeContainer.addView(this.minuteRecycler)
        } else {
            this.timeContainer.addView(this.hourRecycler)
            this.timeContainer.addView(this.minuteRecycler)
            this.timeContainer.addView(this.amPmRecycler)
        }

        // Every column gets its own layout manager, adapter and edge-effect factory; none of these
        // instances are shared between columns.
        this.hourRecycler.setLayoutManager(LinearLayoutManager(context, 1, false))
        this.minuteRecycler.setLayoutManager(LinearLayoutManager(context, 1, false))
        this.amPmRecycler.setLayoutManager(LinearLayoutManager(context, 1, false))
        this.hourRecycler.setAdapter(this.hourAdapter)
        this.minuteRecycler.setAdapter(this.minuteAdapter)
        this.amPmRecycler.setAdapter(this.amPmAdapter)
        this.hourRecycler.setEdgeEffectFactory(OverscrollEdgeEffectFactory())
        this.minuteRecycler.setEdgeEffectFactory(OverscrollEdgeEffectFactory())
        this.amPmRecycler.setEdgeEffectFactory(OverscrollEdgeEffectFactory())
        // Each column gets a separate LinearSnapHelper, because a helper attaches to one
        // RecyclerView. The same instance goes to that column's scroll listener so it can find the
        // row it snapped to.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(this.hourRecycler)
        val minuteSnapHelper = LinearSnapHelper()
        minuteSnapHelper.attachToRecyclerView(this.minuteRecycler)
        val amPmSnapHelper = LinearSnapHelper()
        amPmSnapHelper.attachToRecyclerView(this.amPmRecycler)
        this.hourRecycler.addOnScrollListener(HourScrollListener(snapHelper, this))
        this.minuteRecycler.addOnScrollListener(MinuteScrollListener(minuteSnapHelper, this))
        this.amPmRecycler.addOnScrollListener(AmPmScrollListener(amPmSnapHelper, this))
    }

    /**
     * Reads the labels at the current indices rather than the indices themselves, so in 12-hour
     * mode index 0 yields hour 1 and index 11 yields 12 before the marker adjustment.
     */
    private fun getSelectedTime(): Calendar {
        var hour = this.hourLabels.get(this.hourIndex).toInt()
        val minute = this.minuteLabels.get(this.minuteIndex).toInt()
        val cal = Calendar.getInstance()
        // Converts the 12-hour label to a 24-hour value.
        if (!this.is24HourFormat) {
            // Any marker other than the first counts as afternoon: label 3 becomes 15 and label 12
            // stays 12. With the first marker, label 12 becomes 0 and labels 1–11 stay unchanged.
            if (this.amPmStrings[this.amPmIndex] != this.amPmStrings[0]) {
                if (hour < 12) {
                    hour += 12
                }
            } else if (hour == 12) {
                hour = 0
            }
        }

        // The date part comes
        // from Calendar.getInstance(), so only the time of day reflects the picker.
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Half the column height minus half the highlight height lets the first and last rows sit
        // centred over selectedItemBg. For example, a 300px column with a 60px highlight gets
        // 120px of padding at top and bottom. This is recomputed on every layout pass.
        val padding = this.hourRecycler.getHeight() / 2 - this.selectedItemBg.getHeight() / 2
        this.hourRecycler.setPadding(0, padding, 0, padding)
        this.minuteRecycler.setPadding(0, padding, 0, padding)
        this.amPmRecycler.setPadding(0, padding, 0, padding)
        // Scrolls only once per setDefaultTime call, so later layout passes do not pull the
        // columns back over the user's scrolling.
        if (!this.initialScrollDone) {
            this.hourRecycler.scrollToPosition(this.hourIndex)
            this.minuteRecycler.scrollToPosition(this.minuteIndex)
            this.amPmRecycler.scrollToPosition(this.amPmIndex)
            this.initialScrollDone = true
        }
    }

    /**
     * Turns a Calendar into column indices. In 12-hour mode hour 0 maps to index 11 (label 12), 13
     * to 0 (label 1), 12 to 11, and 5 to 4. The AM/PM index is 1 whenever the am/pm field read
     * into amPm is non-zero. It only stores indices and clears initialScrollDone, so the columns
     * move on the next onLayout, and no callback fires.
     */
    fun setDefaultTime(calendar: Calendar) {
        val hour = calendar.get(11)
        val minute = calendar.get(12)
        val amPm = calendar.get(9)
        this.hourIndex = if (this.is24HourFormat) hour else (if (hour == 0) 11 else (if (hour > 12) hour - 13 else hour - 1))
        this.minuteIndex = minute
        this.amPmIndex = if (!this.is24HourFormat && amPm != 0) 1 else 0
        this.initialScrollDone = false
    }

    /**
     * Only one callback is held, so a later call replaces it. It runs from the scroll listeners
     * with a fresh Calendar each time a column settles on a new row.
     */
    fun setOnTimeSelectedListener(listener: (Calendar) -> Unit) {
        this.onTimeSelectedListener = listener
    }

    /**
     * Replaces the usual edge glow with a rubber-band effect that shifts the whole column
     * vertically while it is pulled past either end.
     */
    inner class OverscrollEdgeEffectFactory : RecyclerView.EdgeEffectFactory() {
        override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
            return OverscrollEdgeEffect(direction, view, view.getContext())
        }

        private inner class OverscrollEdgeEffect(
            private val direction: Int,
            private val recyclerView: RecyclerView,
            context: Context
        ) : EdgeEffect(context) {

            /**
             * A fling that hits the edge gets no stretch; the column just animates back to a
             * translation of zero.
             */
            override fun onAbsorb(velocity: Int) {
                this.recyclerView.animate().translationY(0.0f).start()
            }

            override fun onPull(deltaDistance: Float, displacement: Float) {
                // The column may shift at most half a row height in either direction, using the
                // same dimension that sets each row's height.
                val maxOffset = this@ZMPrismTimePickerView.getResources()
                    .getDimensionPixelSize(R.dimen.zm_prism_month_year_selector_view_item_height) / 2.0f
                // Direction 1 keeps the sign of the pull, direction 3 flips it, and any other
                // direction gives a zero offset, so those pulls never move the column.
                val directionMultiplier = when (this.direction) {
                    1 -> 1
                    3 -> -1
                    else -> 0
                }

                // deltaDistance is a fraction of the view height, so 0.05 on a 300px column adds
                // 15px. Offsets accumulate across pulls, and the clamp caps the total at half a
                // row, e.g. ±24px for 48px rows.
                val offset = directionMultiplier * deltaDistance * this.recyclerView.getHeight()
                this.recyclerView.setTranslationY(MathUtils.clamp(this.recyclerView.getTranslationY() + offset, -maxOffset, maxOffset))
            }

            /**
             * Letting go animates the column back to a translation of zero, undoing whatever
             * onPull accumulated.
             */
            override fun onRelease() {
                this.recyclerView.animate().translationY(0.0f).start()
            }
        }
    }

    inner class HourAdapter : RecyclerView.Adapter<HourAdapter.HourViewHolder>() {
        /**
         * Stores the new index, smooth-scrolls so the row centres, and rebinds the old and new
         * rows so only the new one uses the stronger text colour. When both positions match, the
         * same row is simply rebound twice.
         */
        fun selectHour(position: Int) {
            val previousPosition = this@ZMPrismTimePickerView.hourIndex
            this@ZMPrismTimePickerView.hourIndex = position
            this@ZMPrismTimePickerView.hourRecycler.smoothScrollToPosition(position)
            this.notifyItemChanged(previousPosition)
            this.notifyItemChanged(this@ZMPrismTimePickerView.hourIndex)
        }

        override fun getItemCount(): Int {
            return this@ZMPrismTimePickerView.hourLabels.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourViewHolder {
            val textView = ZMPrismTextView(parent.getContext())
            // Every row uses the item height dimension that also limits the overscroll offset.
            textView.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, textView.getResources().getDimensionPixelSize(R.dimen.zm_prism_month_year_selector_view_item_height)))
            textView.setGravity(Gravity.CENTER)
            textView.setTextSize(20.0f)
            textView.setTypeface(Typeface.SANS_SERIF)
            return HourViewHolder(textView)
        }

        override fun onBindViewHolder(holder: HourViewHolder, position: Int) {
            val label = this@ZMPrismTimePickerView.hourLabels.get(position)
            holder.textView.setText(label)
            // The selected row is bound with the stronger colour and every other row with the
            // regular one. Rows only change colour when selectHour notifies them.
            if (position == this@ZMPrismTimePickerView.hourIndex) {
                holder.textView.setTextColor(this@ZMPrismTimePickerView.getContext().getColor(R.color.text_text_stronger_neutral))
            } else {
                holder.textView.setTextColor(this@ZMPrismTimePickerView.getContext().getColor(R.color.text_text_neutral))
            }
        }

        inner class HourViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
    }

    inner class MinuteAdapter : RecyclerView.Adapter<MinuteAdapter.MinuteViewHolder>() {
        /**
         * Same steps as selectHour, applied to the minute index and column.
         */
        fun selectMinute(position: Int) {
            val previousPosition = this@ZMPrismTimePickerView.minuteIndex
            this@ZMPrismTimePickerView.minuteIndex = position
            this@ZMPrismTimePickerView.minuteRecycler.smoothScrollToPosition(position)
            this.notifyItemChanged(previousPosition)
            this.notifyItemChanged(this@ZMPrismTimePickerView.minuteIndex)
        }

        override fun getItemCount(): Int {
            return this@ZMPrismTimePickerView.minuteLabels.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MinuteViewHolder {
            val textView = ZMPrismTextView(parent.getContext())
            textView.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, textView.getResources().getDimensionPixelSize(R.dimen.zm_prism_month_year_selector_view_item_height)))
            textView.setGravity(Gravity.CENTER)
            textView.setTextSize(20.0f)
            textView.setTypeface(Typeface.SANS_SERIF)
            return MinuteViewHolder(textView)
        }

        /**
         * Minute labels are always two digits, e.g. index 5 shows "05", and the row at minuteIndex
         * gets the stronger colour.
         */
        override fun onBindViewHolder(holder: MinuteViewHolder, position: Int) {
            val label = this@ZMPrismTimePickerView.minuteLabels.get(position)
            holder.textView.setText(label)
            if (position == this@ZMPrismTimePickerView.minuteIndex) {
                holder.textView.setTextColor(this@ZMPrismTimePickerView.getContext().getColor(R.color.text_text_stronger_neutral))
            } else {
                holder.textView.setTextColor(this@ZMPrismTimePickerView.getContext().getColor(R.color.text_text_neutral))
            }
        }

        inner class MinuteViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
    }

    inner class AmPmAdapter : RecyclerView.Adapter<AmPmAdapter.AmPmViewHolder>() {
        /**
         * Same steps as selectHour, applied to the AM/PM index and column.
         */
        fun selectAmPm(position: Int) {
            val previousPosition = this@ZMPrismTimePickerView.amPmIndex
            this@ZMPrismTimePickerView.amPmIndex = position
            this@ZMPrismTimePickerView.amPmRecycler.smoothScrollToPosition(position)
            this.notifyItemChanged(previousPosition)
            this.notifyItemChanged(this@ZMPrismTimePickerView.amPmIndex)
        }

        /**
         * The row count follows the locale's marker array rather than a fixed two.
         */
        override fun getItemCount(): Int {
            return this@ZMPrismTimePickerView.amPmStrings.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmPmViewHolder {
            val textView = ZMPrismTextView(parent.getContext())
            textView.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, textView.getResources().getDimensionPixelSize(R.dimen.zm_prism_month_year_selector_view_item_height)))
            textView.setGravity(Gravity.CENTER)
            textView.setTextSize(20.0f)
            textView.setTypeface(Typeface.SANS_SERIF)
            return AmPmViewHolder(textView)
        }

        override fun onBindViewHolder(holder: AmPmViewHolder, position: Int) {
            // Marker strings are shown exactly as DateFormatSymbols returns them for the default
            // locale.
            val label = this@ZMPrismTimePickerView.amPmStrings[position]
            holder.textView.setText(label)
            if (position == this@ZMPrismTimePickerView.amPmIndex) {
                holder.textView.setTextColor(this@ZMPrismTimePickerView.getContext().getColor(R.color.text_text_stronger_neutral))
            } else {
                holder.textView.setTextColor(this@ZMPrismTimePickerView.getContext().getColor(R.color.text_text_neutral))
            }
        }

        inner class AmPmViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
    }

    /**
     * Nested rather than inner, so it holds the picker explicitly; it can still reach the picker's
     * private adapters, indices and callback because it is declared inside that class.
     */
    private class HourScrollListener(
        private val snapHelper: LinearSnapHelper,
        private val picker: ZMPrismTimePickerView
    ) : RecyclerView.OnScrollListener() {
        /**
         * -1 matches no row, so the first settle after creation always selects and reports, even
         * if the column never left its starting row.
         */
        private var lastPosition = -1

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Selection is read only after the snap settles, not
            // during the drag.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = recyclerView.getLayoutManager() as? LinearLayoutManager
                if (layoutManager != null) {
                    val snapView = this.snapHelper.findSnapView(layoutManager)
                    if (snapView != null) {
                        val position = layoutManager.getPosition(snapView)
                        // selectHour smooth-scrolls again, and that scroll ends in another idle
                        // state at the same position. This check keeps the second settle from
                        // selecting and reporting a second time.
                        if (position != this.lastPosition) {
                            this.lastPosition = position
                            this.picker.hourAdapter.selectHour(position)
                            val listener = this.picker.onTimeSelectedListener
                            if (listener != null) {
                                listener.invoke(this.picker.getSelectedTime())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as HourScrollListener, feeding selectMinute; it keeps its own lastPosition, so
     * settling the minute column never suppresses a report from another column.
     */
    private class MinuteScrollListener(
        private val snapHelper: LinearSnapHelper,
        private val picker: ZMPrismTimePickerView
    ) : RecyclerView.OnScrollListener() {
        private var lastPosition = -1

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = recyclerView.getLayoutManager() as? LinearLayoutManager
                if (layoutManager != null) {
                    val snapView = this.snapHelper.findSnapView(layoutManager)
                    if (snapView != null) {
                        val position = layoutManager.getPosition(snapView)
                        if (position != this.lastPosition) {
                            this.lastPosition = position
                            this.picker.minuteAdapter.selectMinute(position)
                            val listener = this.picker.onTimeSelectedListener
                            if (listener != null) {
                                listener.invoke(this.picker.getSelectedTime())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as HourScrollListener, feeding selectAmPm. In 24-hour mode this column is not in
     * the layout, so it is not expected to receive scrolls.
     */
    private class AmPmScrollListener(
        private val snapHelper: LinearSnapHelper,
        private val picker: ZMPrismTimePickerView
    ) : RecyclerView.OnScrollListener() {
        private var lastPosition = -1

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = recyclerView.getLayoutManager() as? LinearLayoutManager
                if (layoutManager != null) {
                    val snapView = this.snapHelper.findSnapView(layoutManager)
                    if (snapView != null) {
                        val position = layoutManager.getPosition(snapView)
                        if (position != this.lastPosition) {
                            this.lastPosition = position
                            // The callback runs after the index changes, so getSelectedTime
                            // already sees the new marker together with the current hour and
                            // minute.
                            this.picker.amPmAdapter.selectAmPm(position)
                            val listener = this.picker.onTimeSelectedListener
                            if (listener != null) {
                                listener.invoke(this.picker.getSelectedTime())
                            }
                        }
                    }
                }
            }
        }
    }
}
