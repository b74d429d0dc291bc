/*
 * Shows the details of one caller ID as a list. Callers open it through show, which puts the
 * CallerIdItem2 into a bundle. onCreateView reads the item back, sets the top bar title, builds
 * label/value rows with buildDetailItems and gives them to CallerIdDetailAdapter in a vertical
 * RecyclerView. ListDividerDecoration reserves space above every row except the first and paints a
 * thin inset divider there. Back finishes the fragment with result -1.
 */
package us.zoom.zphone.zpbx.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import java.util.Objects
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class PBXCallerIDMoreInfoFragment : ZMDialogFragment(), ZMPrismDefaultTopBar.ActionListener {
    /**
     * Read from arguments in onCreateView. When it is absent the row list is empty and the title
     * is not set.
     */
    private var callerItem: CallerIdItem2? = null

    private var detailList: RecyclerView? = null

    private var topBar: ZMPrismDefaultTopBar? = null
    /**
     * Assigned in onCreateView before it is used.
     */
    private lateinit var adapter: CallerIdDetailAdapter

    companion object {
        const val MAX_ITEMS = 10000
        private const val CALLER_ITEM_KEY = "caller_item_key"

        fun show(fragmentManager: androidx.fragment.app.Fragment, requestCode: Int, callerIdName: CallerIdItem2) {
            val bundle: Bundle = Bundle()
            // Stored under CALLER_ITEM_KEY, the key onCreateView reads back.
            bundle.putParcelable(CALLER_ITEM_KEY, callerIdName)
            SimpleActivity.show(
                fragmentManager,
                PBXCallerIDMoreInfoFragment::class.java.getName(),
                bundle,
                requestCode,
                1,
                1
            )
        }
    }

    /**
     * Type 3 items get a single row with the number. Every other item gets four rows: number,
     * number type, capability and display name. Example: a valid toll-free item with an empty
     * display name gives the number, the toll-free hint, its capability and "--".
     */
    private fun buildDetailItems(): ArrayList<CallerIdDetailRow> {
        val ret = ArrayList<CallerIdDetailRow>()
        val item = this.callerItem ?: return ret

        if (item.getType() == 3) {
            ret.add(CallerIdDetailRow(Objects.requireNonNull(this.getString(R.string.zm_caller_id_assign_title_932747)), item.getNumber()))
            return ret
        }
        // Invalid takes precedence over toll-free, so an invalid toll-free item shows "--".
        val numberType = if (item.isInvalid())
            "--"
        else if (item.isTollFree())
            this.getString(R.string.zm_lbl_toll_free_number_hint)
        else
            this.getString(R.string.zm_lbl_toll_number_hint)

        ret.add(CallerIdDetailRow(Objects.requireNonNull(this.getString(R.string.zm_caller_id_assign_title_932747)), item.getNumber()))
        ret.add(CallerIdDetailRow(Objects.requireNonNull(this.getString(R.string.zm_caller_id_number_type_title_932747)), numberType))
        ret.add(CallerIdDetailRow(Objects.requireNonNull(this.getString(R.string.zm_caller_id_capability_title_932747)), item.getCapability()))
        ret.add(
            CallerIdDetailRow(
                Objects.requireNonNull(this.getString(R.string.zm_caller_id_display_title_932747)),
                if (!StringUtils.isEmptyOrNull(item.getDisplayName())) item.getDisplayName() else "--"))

        return ret
    }

    override fun onBack() {
        // Finishes with result -1 and no data, then runs the listener's default back handling.
        finishFragment(-1, null)
        super<ZMPrismDefaultTopBar.ActionListener>.onBack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.zm_pbx_callerid_detail_layout, null)
        this.topBar = view.findViewById(R.id.caller_id_detail_title)
        this.topBar?.setActionListener(this)

        this.detailList = view.findViewById(R.id.recyclerView_detail_info) as RecyclerView?

        this.arguments?.let {
            this.callerItem = it.getParcelable(CALLER_ITEM_KEY)
            LogHelper.logDebug("PBXCallerIDMoreInfoFragment", this.callerItem.toString())
        }

        this.callerItem?.let {
            this.topBar?.setTitle(it.getTitle())
        }

        this.adapter = CallerIdDetailAdapter(this.activity)
        this.adapter.setData(this.buildDetailItems())

        this.detailList?.setLayoutManager(LinearLayoutManager(this.activity))
        var itemDecoration: ListDividerDecoration? = null
        // The decoration needs a Context for its colour and sizes, so it is added only while the
        // fragment has an activity.
        this.activity?.let {
            itemDecoration = ListDividerDecoration(it)
        }
        itemDecoration?.let {
            this.detailList?.addItemDecoration(it)
        }
        this.detailList?.setAdapter(this.adapter)

        return view
    }

    /**
     * Paint, stroke height and start inset are resolved once from resources in init and reused for
     * every frame.
     */
    private class ListDividerDecoration(context: Context): RecyclerView.ItemDecoration() {
        private val dividerPaint: Paint
        private val bounds: Rect
        private val dividerHeight: Int
        private val dividerStart: Int
        init {
            dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            dividerPaint.style = Paint.Style.FILL
            dividerPaint.color = context.getColor(R.color.border_border_subtle_neutral)

            this.bounds = Rect()
            this.dividerHeight = context.resources.getDimensionPixelSize(R.dimen.dimension_control_stroke_md)
            this.dividerStart = context.resources.getDimensionPixelSize(R.dimen.dimension_list_item_list_item_padding_horizontal_lg)
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val index = parent.getChildAdapterPosition(view)
            // Every row except the first is pushed down by dividerHeight, leaving the gap where
            // onDraw paints the divider.
            if (index != 0) {
                outRect[0, this.dividerHeight, 0] = 0
            }
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Canvas state is saved and restored in finally, so this drawing leaves no canvas
            // changes behind even if it throws.
            val checkpoint = canvas.save()
            try {
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)

                    val index = parent.getChildAdapterPosition(child)
                    if (index != 0) {
                        // The decorated bounds include the top offset from getItemOffsets, so
                        // bounds.top is the top of that gap. The rect runs from dividerStart to
                        // the RecyclerView's full width. Example: with top 200 and a 2 px stroke,
                        // it covers y 200 to 202.
                        parent.getDecoratedBoundsWithMargins(child, this.bounds)
                        val top = this.bounds.top.toFloat()
                        val bottom = (top + dividerHeight)
                        val startX = dividerStart.toFloat()
                        val endX = parent.width.toFloat()
                        canvas.drawRect(startX, top, endX, bottom, this.dividerPaint)
                    }
                }
            } finally {
                canvas.restoreToCount(checkpoint)
            }
        }
    }
}
