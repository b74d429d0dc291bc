package us.zoom.zmsg.reorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import us.zoom.uicommon.adapter.ListAdapter2
import us.zoom.uicommon.model.BaseListItem
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter
import us.zoom.videomeetings.R
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavContext

/**
 * A customize page: the options of a list, one row each, saying whether it is shown. A tap on a row
 * shows or hides that option, a drag moves it, and the row above the list puts every option back
 * in its first order. Each change is kept at once. Each messaging context gives its chat options,
 * messenger, navigation, the rows' adapter and the view model of its options.
 */
abstract class MMCustomOrderFragment<T> : Fragment() {

    abstract fun getChatOption(): ChatOption

    abstract fun getMessengerInst(): MessengerInstance

    abstract fun getNavContext(): NavContext

    /** The adapter that shows the rows. */
    abstract fun createAdapter(items: List<BaseListItem>): ListAdapter2<BaseListItem>

    abstract fun createViewModel(): MMCustomOrderViewModel<T>

    /** What the reset row says it does. */
    abstract fun getDefaultDescription(): String

    /** The reset row's title. */
    abstract fun getDefaultTitle(): String

    private lateinit var viewModel: MMCustomOrderViewModel<T>

    private var adapter: ListAdapter2<BaseListItem>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        viewModel = createViewModel()
        viewModel.load(getMessengerInst())
        val reset = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 32, 48, 32)
            addView(TextView(context).apply { text = getDefaultTitle() })
            addView(TextView(context).apply { text = getDefaultDescription() })
            setOnClickListener { viewModel.resetToDefault() }
        }
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        adapter = createAdapter(listItems(viewModel.options.value.orEmpty())).also { rows ->
            rows.setOnRecyclerViewListener(object : BaseRecyclerAdapter.OnRecyclerViewListener {
                override fun onItemClick(view: View, position: Int) {
                    viewModel.toggle(position)
                }
            })
            list.adapter = rows
        }
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
                viewModel.move(from.bindingAdapterPosition, to.bindingAdapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }).attachToRecyclerView(list)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(reset)
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.options.observe(viewLifecycleOwner) { adapter?.setData(listItems(it)) }
    }

    /** One row per option: its title and icon, and whether it is shown, hidden or always shown. */
    private fun listItems(options: List<T>): List<BaseListItem> = options.mapIndexed { index, option ->
        BaseListItem(index, getString(viewModel.getTitleRes(option)), viewModel.getIconRes(option)).apply {
            isChecked = viewModel.isShown(option)
            subtitle = getString(
                when {
                    viewModel.isFixed(option) -> R.string.zm_custom_order_opt_fixed
                    viewModel.isShown(option) -> R.string.zm_custom_order_opt_shown
                    else -> R.string.zm_custom_order_opt_hidden
                }
            )
        }
    }
}
