/*
 * Shows a two-column month and year picker made of two vertical RecyclerViews, each snapping its
 * centered row under a fixed highlight view from the inflated layout. Months come from the default
 * locale's month names, and years from an inclusive range that defaults to ten years either side
 * of the current one. Column order depends on whether the locale's short date pattern starts with
 * the year. selectedMonth and selectedYear are list positions shared by the adapters, the scroll
 * listeners and onLayout: selectDate sets them, the next onLayout scrolls both lists there, and a
 * scroll that settles on a new row recolors the rows and reports the choice through
 * onDateSelectedListener.
 */
package us.zoom.prism.datetimepicker

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EdgeEffect
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale


import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.recyclerview.ZMPrismRecyclerView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismMonthYearPickerLayoutBinding

class ZMPrismMothYearSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMPrismFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both selections are positions in their lists, not calendar values; selectedYear indexes
     * years, so years[selectedYear] gives the actual year.
     */
    private var selectedMonth = 0
    private var selectedYear = 0
    /**
     * DateFormatSymbols returns a thirteenth, empty month name for the Gregorian calendar, so the
     * filter leaves twelve names and month position 0 is the first month.
     */
    private val months =
        DateFormatSymbols(Locale.getDefault()).months.filter { it.isNotEmpty() }.toMutableList()
    private var years = mutableListOf<Int>()
    private val monthAdapter = MonthAdapter()
    private val yearAdapter = YearAdapter()

    private var initialScrollDone = false

    /**
     * Receives the year value itself and the month as a zero-based position in months.
     */
    var onDateSelectedListener: ((year: Int, month: Int) -> Unit)? = null

    private val binding =
        ZmPrismMonthYearPickerLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val selectedItemBg = binding.selectedItemBg

    /**
     * Declared after months because its width is measured from those names during construction;
     * the width is the widest name at the 20sp sans-serif style the rows use.
     */
    private val monthRecycler = ZMPrismRecyclerView(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            measureMaxTextWidth(months),
            LayoutParams.MATCH_PARENT,
        )
        overScrollMode = RecyclerView.OVER_SCROLL_ALWAYS
        // clipToPadding false lets rows draw in the padding that onLayout adds, so rows above and
        // below the highlight stay visible.
        clipToPadding = false
    }

    private val yearRecycler = ZMPrismRecyclerView(context).apply {
        layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        overScrollMode = RecyclerView.OVER_SCROLL_ALWAYS
        clipToPadding = false
    }

    private val dateContainer = binding.dateContainer

    init {
        // At construction the list is still empty, so this always fills the default window:
        // current year Y gives 21 entries, Y-10 through Y+10.
        if (years.isEmpty()) {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            val startYear = currentYear - 10
            val endYear = currentYear + 10

            updateYears(
                startYear,
                endYear
            )
        }

        val marginStartEnd =
            resources.getDimensionPixelSize(R.dimen.zm_prism_month_year_selector_margin)
        if (isYearFirstLocale()) {
            dateContainer.addView(yearRecycler)
            dateContainer.addView(monthRecycler)
            (yearRecycler.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // In year-first order the gap is on the year's end side, because the month column
                // follows it.
                setMarginEnd(marginStartEnd)
                yearRecycler.layoutParams = this
            }
        } else {
            dateContainer.addView(monthRecycler)
            dateContainer.addView(yearRecycler)
            (yearRecycler.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                setMarginStart(marginStartEnd)
                yearRecycler.layoutParams = this
            }
        }

        monthRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        yearRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        monthRecycler.adapter = monthAdapter
        yearRecycler.adapter = yearAdapter

        monthRecycler.edgeEffectFactory = BounceEdgeEffectFactory()
        yearRecycler.edgeEffectFactory = BounceEdgeEffectFactory()

        // Each list needs its own snap helper, since each listener asks its own helper for the
        // centered row.
        val pagerSnapHelperMonth = LinearSnapHelper()
        pagerSnapHelperMonth.attachToRecyclerView(monthRecycler)

        val pagerSnapHelperYear = LinearSnapHelper()
        pagerSnapHelperYear.attachToRecyclerView(yearRecycler)

        monthRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastPosition = RecyclerView.NO_POSITION
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Selection is read only once scrolling stops, after the snap helper has settled a
                // row in the center, so intermediate rows during a fling are never reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    layoutManager?.let {
                        val centerView = pagerSnapHelperMonth.findSnapView(it)
                        centerView?.let { view ->
                            val position = it.getPosition(view)
                            // lastPosition starts at NO_POSITION, so the first settle always
                            // reports; later settles on the same row are ignored.
                            if (position != lastPosition) {
                                lastPosition = position
                                // The year sent with it comes from the stored year position, not
                                // from the other list's scroll state.
                                monthAdapter.selectMonth(position)
                                onDateSelectedListener?.invoke(
                                    years[selectedYear],
                                    position
                                )
                            }
                        }
                    }
                }
            }
        })

        yearRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastPosition = RecyclerView.NO_POSITION
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    layoutManager?.let {
                        val centerView = pagerSnapHelperYear.findSnapView(it)
                        centerView?.let { view ->
                            val position = it.getPosition(view)
                            if (position != lastPosition) {
                                lastPosition = position
                                yearAdapter.selectYear(position)
                                onDateSelectedListener?.invoke(years[position], selectedMonth)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * maxOf throws on an empty list; months is never empty after filtering the locale's names.
     */
    private fun measureMaxTextWidth(items: List<String?>): Int {
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                20f,
                context.resources.displayMetrics
            )
            typeface = Typeface.SANS_SERIF
        }

        // Widths are truncated to whole pixels by toInt.
        return items.maxOf { text ->
            val width = textPaint.measureText(text).toInt()
            width
        }
    }

    /**
     * The range is inclusive on both ends, so 2020 and 2022 give three years; a start after the
     * end leaves the list empty.
     */
    fun updateYears(startYear: Int, endYear: Int) {
        years.clear()
        years.addAll((startYear..endYear).toMutableList())
        yearAdapter.notifyDataSetChanged()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Pad so that the first and last items can be scrolled to the center highlight.
        val paddingVertical = monthRecycler.height / 2 - selectedItemBg.height / 2
        monthRecycler.setPadding(0, paddingVertical, 0, paddingVertical)
        yearRecycler.setPadding(0, paddingVertical, 0, paddingVertical)

        // The initial scroll runs once per selectDate call, after the padding is set, so the
        // selected rows land under the highlight.
        if (!initialScrollDone) {
            monthRecycler.scrollToPosition(selectedMonth)
            yearRecycler.scrollToPosition(selectedYear)
            initialScrollDone = true
        }
    }

    /**
     * Only stores positions and clears the scroll flag; the lists move on the next layout pass,
     * and neither the listener nor row colors are touched here.
     */
    fun selectDate(year: Int, month: Int) {
        val yearPosition = years.indexOf(year)
        selectedMonth = month
        selectedYear = yearPosition
        initialScrollDone = false
    }

    /**
     * Lowercasing makes any year letter match 'y'; only a pattern whose first character is the
     * year counts as year-first.
     */
    private fun isYearFirstLocale(): Boolean {
        val pattern =
            (DateFormat.getDateInstance(
                DateFormat.SHORT,
                Locale.getDefault()
            )
                    as SimpleDateFormat)
                .toPattern()
                .lowercase()
        val yearIndex = pattern.indexOf('y')
        return yearIndex == 0
    }

    inner class BounceEdgeEffectFactory : RecyclerView.EdgeEffectFactory() {
        override fun createEdgeEffect(rv: RecyclerView, dir: Int): EdgeEffect =
            object : EdgeEffect(rv.context) {
                // A fling hitting the end animates the list back to its resting offset instead of
                // moving it further.
                override fun onAbsorb(velocity: Int) {
                    rv.apply {
                        animate().translationY(0f).start()
                    }
                }

                // deltaDistance is a fraction of the list height, so a 0.05 pull on a 400 px list
                // moves it 20 px before clamping.
                override fun onPull(deltaDistance: Float, displacement: Float) {
                    val maxTranslation =
                        resources.getDimensionPixelSize(R.dimen.zm_prism_month_year_selector_view_item_height).toFloat() / 2f

                    // Pulling at the top edge moves the list down, at the bottom edge up.
                    val dyTranslation =
                        when (dir) {
                            // Left and right edges give 0, so nothing moves.
                            RecyclerView.EdgeEffectFactory.DIRECTION_TOP -> 1
                            RecyclerView.EdgeEffectFactory.DIRECTION_BOTTOM -> -1
                            else -> 0
                        } * deltaDistance * rv.height

                    // Clamped to half an item height each way, for example ±24 px with 48 px rows,
                    // however long the pull.
                    val newTranslationY =
                        (rv.translationY + dyTranslation)
                            .coerceIn(-maxTranslation, maxTranslation)
                    rv.translationY = newTranslationY
                }

                // When the finger lifts, the list springs back to zero offset.
                override fun onRelease() {
                    rv.apply {
                        animate().translationY(0f).start()
                    }
                }
            }
    }

    inner class MonthAdapter : RecyclerView.Adapter<MonthAdapter.MothViewHolder>() {

        /**
         * Row positions are list positions, so repainting the old and new rows moves the strong
         * color from the previous selection to the new one.
         */
        fun selectMonth(position: Int) {
            val previousMonth = selectedMonth
            selectedMonth = position
            monthRecycler.smoothScrollToPosition(position)
            notifyItemChanged(previousMonth)
            notifyItemChanged(selectedMonth)
        }

        override fun getItemCount(): Int = months.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MothViewHolder {
            val textView = ZMPrismTextView(parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen.zm_prism_month_year_selector_view_item_height)
                )
                // Both columns align text to the outer edge of the pair: in year-first order
                // months sit on the right and are right-aligned, otherwise on the left and
                // left-aligned.
                gravity = if (isYearFirstLocale()) Gravity.RIGHT else Gravity.LEFT
                // TextView treats this size as sp, matching the 20sp used to measure the column
                // width.
                textSize = 20f
                typeface = Typeface.SANS_SERIF
            }
            return MothViewHolder(textView as TextView)
        }

        override fun onBindViewHolder(holder: MothViewHolder, position: Int) {
            val month = months[position]
            holder.textView.text = month
            // The selected row gets the stronger text color; every other row is bound back to the
            // normal color, so recycled views never keep a stale highlight.
            if (position == selectedMonth) {
                holder.textView.setTextColor(context.getColor(R.color.text_text_stronger_neutral))
            } else {
                holder.textView.setTextColor(context.getColor(R.color.text_text_neutral))
            }
        }

        inner class MothViewHolder(val textView: TextView) :
            RecyclerView.ViewHolder(textView)

    }

    inner class YearAdapter : RecyclerView.Adapter<YearAdapter.YearViewHolder>() {

        /**
         * Formats the year on the first of January with the locale's best pattern for a year
         * alone, so locales that mark years get their own form rather than bare digits.
         */
        private fun formatYear(year: Int): String {
            val calendar = Calendar.getInstance(Locale.getDefault()).apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, Calendar.JANUARY)
                set(Calendar.DAY_OF_MONTH, 1)
            }

            val pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "y")
            val formatter = SimpleDateFormat(pattern, Locale.getDefault())
            return formatter.format(calendar.time)
        }

        /**
         * Same repaint steps as selectMonth, with year positions.
         */
        fun selectYear(position: Int) {
            val previousYear = selectedYear
            selectedYear = position
            yearRecycler.smoothScrollToPosition(position)
            notifyItemChanged(previousYear)
            notifyItemChanged(selectedYear)
        }

        override fun getItemCount(): Int = years.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): YearViewHolder {
            val textView = ZMPrismTextView(parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen.zm_prism_month_year_selector_view_item_height)
                )
                // Mirrors the month column: in year-first order years are on the left and
                // left-aligned, otherwise on the right and right-aligned.
                gravity = if (isYearFirstLocale()) Gravity.LEFT else Gravity.RIGHT
                textSize = 20f
                typeface = Typeface.SANS_SERIF
            }
            return YearViewHolder(textView as TextView)
        }

        override fun onBindViewHolder(holder: YearViewHolder, position: Int) {
            val year = years[position]
            // A new formatter is built for every bind, so a change to the default locale shows up
            // the next time a row is bound.
            holder.textView.text = formatYear(year)
            if (position == selectedYear) {
                holder.textView.setTextColor(context.getColor(R.color.text_text_stronger_neutral))
            } else {
                holder.textView.setTextColor(context.getColor(R.color.text_text_neutral))
            }
        }

        inner class YearViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
    }

    companion object {
        const val STABLE = 8
    }
}
