/*
 * Shows a bottom action sheet listing the operations that a ZappActionSheetViewModel offers for
 * one app instance. showSheet puts the instance into the fragment arguments, and onCreateView
 * reads it back before the base class builds the view. initDataSet then obtains the view model for
 * it and fills a menu adapter with one item per action style. Clicking an item forwards that
 * item's action to the view model. dismissSheet finds the sheet by the same tag that showSheet
 * uses.
 */
package us.zoom.zapp.customview.actionsheet.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import us.zoom.core.helper.LogHelper
import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter
import us.zoom.uicommon.fragment.ZmBaseActionSheet
import us.zoom.uicommon.model.BaseListItem
import us.zoom.videomeetings.R
import us.zoom.zapp.customview.actionsheet.style.ActionSheetStyle
import us.zoom.zapp.customview.actionsheet.viewmodel.ZappActionSheetViewModel
import us.zoom.zapp.data.ZappAppInst

/**
 * Action sheet for showing multiple operation items
 */
class ZappBottomMutiOperationActionSheet : ZmBaseActionSheet() {

    companion object {
        private const val TAG = "ZappBottomMutiOperationActionSheet"

        private const val ARG_ZAPP_APP_INST = "ZappAppInst"

        fun dismissSheet(fm: FragmentManager): Boolean = dismiss(fm, TAG)

        fun showSheet(fm: FragmentManager, zappAppInst: ZappAppInst) {
            // A new sheet is created only when shouldShow allows it, and showNow commits the
            // transaction immediately rather than queuing it.
            if (shouldShow(fm, TAG, null)) {
                val bottomSheet = ZappBottomMutiOperationActionSheet()
                val bundle = Bundle()
                bundle.putSerializable(ARG_ZAPP_APP_INST, zappAppInst)
                bottomSheet.arguments = bundle
                bottomSheet.showNow(fm, TAG)
            }
        }

    }

    /**
     * This is assigned in onCreateView, and reading it earlier throws, so initDataSet must run
     * only after that assignment.
     */
    private lateinit var zappAppInst: ZappAppInst

    private var viewModel: ZappActionSheetViewModel? = null

    override fun initDataSet() {
        viewModel = ZappActionSheetViewModel.obtain(
            zappAppInst)

        // Without an attached context, no adapter is built and no data is set.
        val ctx = context
        if (ctx != null) {
            mMenuAdapter = ZmBaseMenuActionSheetAdapter<MenuItem2>(ctx)
            setData(ctx)
        }
    }

    /**
     * Items that are not MenuItem2 return false. A MenuItem2 returns true even when the view model
     * is null.
     */
    override fun onActionClick(item: Any): Boolean = (item as? MenuItem2)?.let {
        viewModel?.onActionClicked(it.action)
        LogHelper.log(TAG, "Click action: ${it.action}.")
        true
    } ?: false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing argument falls back to CONF_INST.
        zappAppInst = arguments?.getSerializable(ARG_ZAPP_APP_INST) as ZappAppInst? ?: ZappAppInst.CONF_INST
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onGetlayout(): Int = R.layout.zm_action_sheet

    override fun setData(context: Context) {
        val adapter = mMenuAdapter
        if (adapter != null) {
            val itemList: MutableList<MenuItem2?> = ArrayList()
            // Each item's index is its position in the style list. A null view model or list
            // leaves the adapter with an empty list.
            viewModel?.getActionStyleList()?.forEachIndexed { index, item ->
                itemList.add(MenuItem2(context, index, item))
            }
            adapter.setData(itemList)
        }
    }

    private inner class MenuItem2(context: Context, index: Int, menuItem: ActionSheetStyle) :
        BaseListItem(index, menuItem.getTitle(context)) {

        val action = menuItem.actionItem

        init {
            val textColor = menuItem.textColor
            // A style with no text color is shown disabled. The colors are resource ids, resolved
            // here against the context's resources.
            setDisabled(textColor == null)
            if (textColor != null) {
                setTextColor(context.resources.getColor(textColor))
            }
            val iconColor = menuItem.iconColor
            if (iconColor != null) {
                setIconColor(context.resources.getColor(iconColor))
            }
        }
    }
}
