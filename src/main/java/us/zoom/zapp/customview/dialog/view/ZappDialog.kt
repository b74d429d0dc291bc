/*
 * Shows a dialog fragment with up to two text lines and up to two buttons, configured through a
 * ZappDialogBuilder. The companion show path checks whether the dialog should appear, runs the
 * caller's configure block, stores the built listeners in an activity-scoped ViewModel keyed by
 * tag, and passes the built params to a new fragment as arguments. On creation, onCreateDialog
 * reads the params back, onCreateView fetches the listeners from the same ViewModel key, and
 * onViewCreated fills in texts and buttons. The listeners must be stored before the fragment is
 * shown, because view creation reads them.
 */
package us.zoom.zapp.customview.dialog.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import us.zoom.setVisible
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmZappDialogLayoutBinding
import us.zoom.zapp.customview.dialog.ZappDialogBuilder
import us.zoom.zapp.customview.dialog.data.IZappDialog
import us.zoom.zapp.customview.dialog.data.ZappDialogListeners
import us.zoom.zapp.customview.dialog.data.ZappDialogParams
import us.zoom.zapp.customview.dialog.viewModel.ZappDialogViewModel

/**
 * Zapp Dialog
 */
class ZappDialog : ZMDialogFragment(), IZappDialog {

    companion object {

        /**
         * Default dialog tag. It also prefixes every ViewModel key built by viewModelKey.
         */
        const val TAG: String = "ZappDialog"
        /**
         * Arguments key under which the parcelable ZappDialogParams are stored and read back in
         * onCreateDialog.
         */
        private const val PARAMS_KEY = "ZappDialogParams"

        /**
         * 显示 Zapp Dialog，不应显示时关闭同tag的Dialog
         * @param activity   Activity
         * @param tag        Dialog的tag
         * @param configure  配置构建回调
         */
        fun show(
            activity: FragmentActivity,
            tag: String = TAG,
            configure: ZappDialogBuilder.() -> Unit,
        ) {
            val fragmentManager = activity.supportFragmentManager
            val shouldShow = ZMDialogFragment.shouldShow(fragmentManager, tag, null)
            // When the shared check says not to show, any dialog already added under this tag is
            // dismissed rather than a second one being shown.
            if (shouldShow) {
                val zappDialogBuilder = ZappDialogBuilder()
                // configure runs with the builder as receiver, so the caller sets params and
                // listeners before either is built.
                zappDialogBuilder.configure()
                // This runs before showDialog because showNow creates the view at once, and
                // onCreateView reads the listeners from this ViewModel. Listeners go through the
                // ViewModel, while params go through the arguments Bundle.
                setViewModelConfig(activity, tag, zappDialogBuilder.buildListeners())
                showDialog(fragmentManager, zappDialogBuilder.buildParams(), tag)
            } else {
                ZMDialogFragment.dismiss(fragmentManager, tag)
            }
        }

        /**
         * 显示 Zapp Dialog
         * @param fragment   Fragment
         * @param tag        Dialog的tag
         * @param configure  配置构建回调
         */
        fun showFromFragment(
            fragment: Fragment,
            tag: String = TAG,
            configure: ZappDialogBuilder.() -> Unit,
        ) {
            // When the fragment is not attached, activity is null and nothing is shown or
            // dismissed.
            fragment.activity?.let {
                show(it, tag, configure)
            }
        }

        /**
         * 设置 ZappDialogViewModel 的配置
         */
        private fun setViewModelConfig(
            activity: FragmentActivity,
            listeners: ZappDialogListeners,
        ) {
            setViewModelConfig(activity, TAG, listeners)
        }

        /**
         * 设置指定tag的 ZappDialogViewModel 的配置
         */
        private fun setViewModelConfig(
            activity: FragmentActivity,
            tag: String,
            listeners: ZappDialogListeners,
        ) {
            // The ViewModel is keyed by the dialog tag, so dialogs with different tags in one
            // activity keep their own listeners across recreation.
            ViewModelProvider(
                activity.viewModelStore,
                activity.defaultViewModelProviderFactory,
                activity.defaultViewModelCreationExtras
            )[viewModelKey(tag), ZappDialogViewModel::class.java].listeners = listeners
        }

        /**
         * For example, tag "Confirm" gives "ZappDialog:Confirm", and the default tag gives
         * "ZappDialog:ZappDialog". Writer and reader must use the same tag to share one ViewModel.
         */
        private fun viewModelKey(tag: String?): String = "$TAG:$tag"

        /**
         * 展示 Zapp Dialog
         * @param manager     FragmentManager
         * @param params      Dialog的参数
         * @param tag         Dialog的tag
         */
        private fun showDialog(
            manager: FragmentManager,
            params: ZappDialogParams,
            tag: String = TAG,
        ) {
            val dialog = ZappDialog()
            // Params are kept in arguments so a recreated fragment can read them again in
            // onCreateDialog.
            dialog.arguments = Bundle().apply {
                putParcelable(PARAMS_KEY, params)
            }
            // showNow commits at once, so the fragment is added under tag before show returns.
            dialog.showNow(manager, tag)
        }

        /**
         * 处理负面点击事件
         * @param dialog     Dialog
         * @param negative   负面的Button
         */
        private fun handleNegativeClick(dialog: ZappDialog, negative: Button, view: View) {
            // The caller's listener runs first. The dialog then closes unless
            // autoDismissOnNegativeButtonClick is explicitly false: null params or a null flag
            // both lead to dismiss.
            dialog.callbacks?.negativeButtonClickListener?.invoke(dialog, negative)
            if (dialog.params?.autoDismissOnNegativeButtonClick != false) {
                dialog.dismiss()
            }
        }

        /**
         * 处理正面点击事件
         * @param dialog     Dialog
         * @param positive   正面的Button
         */
        private fun handlePositiveClick(dialog: ZappDialog, positive: Button, view: View) {
            // Same order as the negative case: listener first, then dismiss unless
            // autoDismissOnPositiveButtonClick is explicitly false.
            dialog.callbacks?.positiveButtonClickListener?.invoke(dialog, positive)
            if (dialog.params?.autoDismissOnPositiveButtonClick != false) {
                dialog.dismiss()
            }
        }
    }

    /**
     * Dialog的参数
     */
    private var params: ZappDialogParams? = null

    /**
     * Dialog点击事件的回调
     */
    private var callbacks: ZappDialogListeners? = null

    /**
     * Dialog的布局绑定
     */
    private var binding: ZmZappDialogLayoutBinding? = null

    /**
     * 更新Dialog的正文
     */
    private fun updateFirstLevelContent() {
        // A literal text takes precedence over the resource id. The id is resolved only while a
        // context is attached; with neither set, the text is null.
        val firstLevelContentText = params?.firstLevelContentText
            ?: params?.firstLevelContentTextResId?.let { context?.getString(it) }
        // Null, empty or whitespace-only text hides the view instead of showing an empty line.
        if (firstLevelContentText?.isNotBlank() == true) {
            binding?.firstLevelContentText?.let {
                it.setVisible(true)
                it.text = firstLevelContentText
            }
        } else {
            binding?.firstLevelContentText?.setVisible(false)
        }

        // Same resolution as the first line: literal text first, then the resource id, hidden when
        // blank.
        val secondLevelContentText = params?.secondLevelContentText
            ?: params?.secondLevelContentTextResId?.let { context?.getString(it) }
        if (secondLevelContentText?.isNotBlank() == true) {
            binding?.secondLevelContentText?.let {
                it.setVisible(true)
                it.text = secondLevelContentText
            }
        } else {
            binding?.secondLevelContentText?.setVisible(false)
        }
    }

    /**
     * 配置负面的Button
     */
    private fun bindNegativeButton() {
        val negativeButtonText = params?.negativeButtonText
            ?: params?.negativeButtonTextResId?.let { context?.getString(it) }
        // A button appears only when it has non-blank text. With no text for either button, the
        // dialog shows no buttons.
        if (negativeButtonText?.isNotBlank() == true) {

            binding?.negativeButton?.let {
                it.setVisible(true)
                it.text = negativeButtonText
                // The listener passes the dialog and this button to handleNegativeClick, which
                // decides whether to dismiss.
                it.setOnClickListener { view ->
                    handleNegativeClick(this, it, view)
                }
            }

        } else {
            binding?.negativeButton?.setVisible(false)
        }
    }

    /**
     * 配置正面的Button
     */
    private fun bindPositiveButton() {
        val positiveButtonText = params?.positiveButtonText
            ?: params?.positiveButtonTextResId?.let { context?.getString(it) }
        if (positiveButtonText?.isNotBlank() == true) {
            // Shown and wired only for non-blank text, mirroring the negative button.
            binding?.positiveButton?.let {
                it.setVisible(true)
                it.text = positiveButtonText
                it.setOnClickListener { view ->
                    handlePositiveClick(this, it, view)
                }
            }
        } else {
            binding?.positiveButton?.setVisible(false)
        }
    }

    /**
     * 更新Dialog的内容
     */
    private fun updateContent() {
        // Every step reads params and binding, so this must run after onCreateDialog has set
        // params and onCreateView has inflated binding.
        updateFirstLevelContent()
        bindNegativeButton()
        bindPositiveButton()
    }

    /**
     * Dialog取消时回调
     * @param dialog  DialogInterface
     */
    override fun onCancel(dialog: DialogInterface) {
        // Only cancellation, such as back press or an outside touch when allowed, reaches here.
        // Button-driven dismiss() does not call onCancel, so this listener does not fire for
        // button clicks.
        callbacks?.cancelEventListener?.invoke(this)
        super.onCancel(dialog)
    }

    /**
     * 创建 Dialog
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style has to be set before super.onCreateDialog, which builds the dialog with the
        // current theme.
        setStyle(STYLE_NO_TITLE, R.style.ZMDialog_Material)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Params are assigned here, before onCreateView and onViewCreated read them for content.
        val parcelable = arguments?.getParcelable<ZappDialogParams>(PARAMS_KEY)
        params = parcelable
        // Outside-touch cancelling is changed only when the params carry a non-null value;
        // otherwise the dialog default stays.
        parcelable?.canceledOnTouchOutside?.let { value ->
            dialog.setCanceledOnTouchOutside(value)
        }

        // The window is sized to wrap its content in both directions. The local params here are
        // window attributes, not the dialog params field.
        dialog.window?.apply {
            val params = this.attributes
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            this.setAttributes(params)
        }

        return dialog
    }

    /**
     * 创建 Dialog 的 View
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Not attached to container here; the dialog fragment places the returned root itself.
        binding = ZmZappDialogLayoutBinding.inflate(inflater, container, false)
        val activity = requireActivity()
        // This uses the same store, factory and tag-based key as setViewModelConfig, so it returns
        // the instance holding the listeners. Because the activity's ViewModel survives
        // recreation, a recreated dialog gets them back.
        ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        )[viewModelKey(tag), ZappDialogViewModel::class.java].let {
            callbacks = it.listeners
        }
        return binding?.root
    }

    /**
     * 配置View完成回调
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content is bound only once the view exists, so binding is non-null during updateContent.
        updateContent()
    }
}
