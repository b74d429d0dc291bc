/*
 * Bottom sheet listing the available speaking languages and saving the chosen one through
 * ZmPersonalMeetingMgr.getApi(). The list is read once in onCreate. Each row click stores that
 * row's action in selectedIndex and moves the check mark. The Save text in the top bar sends
 * selectedIndex to updateSpeakingLanguage and then dismisses the sheet. onCreateDialog sizes the
 * sheet to half the screen height.
 */
package us.zoom.meeting.inperson.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.prism.bottomsheet.ZMPrismListBottomSheet
import us.zoom.prism.bottomsheet.showSafely
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.model.BaseListItem
import us.zoom.videomeetings.R

class ZmLanguageSelectionBottomSheet : ZMPrismListBottomSheet() {

    companion object {
        private const val TAG = "ZmLanguageSelectionBottomSheet"

        fun show(manager: FragmentManager) {
            val bottomSheet = ZmLanguageSelectionBottomSheet()
            bottomSheet.showSafely(manager, TAG)
        }
    }

    /**
     * Holds the action of the last clicked row, cast to Int. The value -1 means nothing has been
     * picked yet.
     */
    private var selectedIndex: Int = -1

    /**
     * Typed reference to the same object given to the base adapter, so the click handler can reach
     * its items.
     */
    private var adapter2: LanguageListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化列表适配器
        adapter2 = LanguageListAdapter(context, getSpeakingLanguages()) { action ->
            selectedIndex = action as Int
            // Selects each item whose action matches the click and clears all others, then redraws
            // the list.
            adapter2?.items?.forEach {
                it.isSelected = it.action == action
            }
            adapter2?.notifyDataSetChanged()
        }
        adapter = adapter2
        dividerEnabled = true
        setDialogConfigurator { topBar ->
            // 配置bottomSheet的标题
            (topBar as ZMPrismDefaultTopBar).apply {
                visibility = View.VISIBLE
                setTitle(this@ZmLanguageSelectionBottomSheet.context?.getString(R.string.zm_multi_captions_language_title_283773))
                setNavigationAction(0)
                // The Save button is added only while a context is attached.
                this@ZmLanguageSelectionBottomSheet.context?.getString(R.string.zm_btn_save)?.let {
                    addText(it).apply {
                        setOnClickListener {
                            saveSpeakingLanguage()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): ZMPrismBottomSheetDialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // 设置bottomSheet的高度
        context?.let {
            // On a 2400-pixel-tall screen the sheet is 1200 pixels tall. Integer division drops
            // the half pixel on odd heights.
            dialog.setSheetHeight((it.resources.displayMetrics.heightPixels) / 2)
        }
        return dialog
    }

    // 获取支持语言字幕的语言列表
    fun getSpeakingLanguages(): List<BaseListItem> {
        // A null API or a null list gives an empty list, so the sheet shows no rows.
        return ZmPersonalMeetingMgr.getApi()?.avaliableSpeakingLanguages ?: arrayListOf()
    }

    // 保存设置下来的语言
    private fun saveSpeakingLanguage() {
        // When nothing has been picked, Save sends nothing and the sheet stays open.
        if (selectedIndex == -1) return
        ZmPersonalMeetingMgr.getApi()?.updateSpeakingLanguage(selectedIndex)
        dismiss()
    }

}
