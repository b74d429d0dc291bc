/*
 * Shows a bottom sheet that lists menu entries parsed from a JSON string in the fragment's
 * arguments. `show` packs the JSON, a menu key and a title into the arguments and adds the
 * fragment at once. `onCreateView` inflates the binding and configures the sheet. It then starts
 * parsing, which fills the list once the view lifecycle is started. Each listed entry is a
 * `SubMenuItem` whose action is a JSON `SummaryRespItem` pairing the shared menu key with that
 * entry's key.
 */
package us.zoom.zmsg.chatapp.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmAbsActionSheetBinding
import us.zoom.zmsg.util.launchInViewScope
import us.zoom.zmsg.view.adapter.ActionItemAdapter

internal class SummaryActionBottomSheetFragment : ZMPrismBottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Set in `onCreateView` and cleared in `onDestroyView`, so the fragment does not keep a
     * destroyed view hierarchy.
     */
    private var _binding: ZmAbsActionSheetBinding? = null

    /**
     * Throws if read before `onCreateView` or after `onDestroyView`.
     */
    private val binding: ZmAbsActionSheetBinding
        get() = _binding!!

    /**
     * Assigned only after parsing finishes, so it is uninitialized until then.
     */
    private lateinit var adapter: ActionItemAdapter

    companion object {
        private const val TAG = "SummaryActionBottomSheetFragment"
        private const val MENU_JSON_KEY = "menu_json_string"
        private const val MENU_KEY_KEY = "menu_key"
        private const val MENU_TITLE_KEY = "menu_title"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, menuJson: String, menuKey: String, menuTitle: String) {
            val actionBottomSheetFragment = SummaryActionBottomSheetFragment()
            actionBottomSheetFragment.arguments = bundleOf(MENU_JSON_KEY to menuJson, MENU_KEY_KEY to menuKey, MENU_TITLE_KEY to menuTitle)
            // `showNow` commits synchronously, so the fragment is added when this returns.
            actionBottomSheetFragment.showNow(fragmentManager, TAG)
        }
    }

    /**
     * The subclass keeps the generic argument `List<SubMenu>` at runtime, which lets Gson build
     * typed `SubMenu` elements.
     */
    private class MenuListTypeToken : TypeToken<List<SubMenu>>()

    private class SubMenuItem(
        private val menu: SubMenu, private val gson: Gson, private val menuKey: String?
    ) : SummaryMenuItem {

        override fun hasNextArrow(): Boolean {
            return menu.arrow == true
        }

        // Serialized response sent back when this menu entry is chosen
        override fun getAction(): String {
            // `menu.key!!` cannot fail for listed items, because `initData` drops entries with a
            // null or empty key.
            return gson.toJson(SummaryRespItem(StringUtils.safeString(menuKey)!!, menu.key!!))
        }

        override fun getText(): String {
            return menu.text
        }
    }

    private fun initData() {
        val menuJson = arguments?.getString(MENU_JSON_KEY, "")
        val menuKey = arguments?.getString(MENU_KEY_KEY, "")

        val gson = Gson()

        launchInViewScope {
            // Parsing and adapter setup wait until the view lifecycle is at least started.
            viewLifecycleOwner.lifecycle.withStarted {
                launch {
                    val menuList: List<SubMenu> = try {
                        withContext(Dispatchers.IO) {
                            gson.fromJson<List<SubMenu>>(menuJson, MenuListTypeToken().type)
                        }
                    } catch (e: CancellationException) {
                        // Rethrown so coroutine cancellation still propagates instead of being
                        // treated as a parse error.
                        throw e
                    } catch (e: Exception) {
                        LogHelper.error(TAG, "parse json error =>", e.message)
                        // Malformed JSON yields an empty list rather than a crash.
                        listOf<SubMenu>()
                    }

                    // Only entries with both a text and a key are shown
                    adapter = ActionItemAdapter(menuList.filter { !it.text.isNullOrEmpty() && !it.key.isNullOrEmpty() }.map { SubMenuItem(it, gson, menuKey) }, this@SummaryActionBottomSheetFragment)
                    binding.rvContent.adapter = adapter
                }
            }
        }
    }

    private fun setupViews() {
        val dividerItemDecoration = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
        requireContext().getDrawable(R.drawable.zm_divider_line_decoration)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        binding.rvContent.addItemDecoration(dividerItemDecoration)

        binding.btnCancel.setOnClickListener(this)

        binding.tvHeader.text = arguments?.getString(MENU_TITLE_KEY, "")

        dialog?.let {
            it.setDragHandleVisibility(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED)
            val simpleBehavior = it.behavior
            simpleBehavior.skipCollapsed = true
            simpleBehavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
            // For example, a 2000-pixel-tall screen gives a peek height of 1000.
            simpleBehavior.peekHeight = (resources.displayMetrics.heightPixels / 2.0).toInt()
        }
    }

    override fun onClick(v: View?) {
        // `btnCancel` is the only view given this listener, so other ids are ignored.
        when (v?.id) {
            R.id.btnCancel -> {
                dismiss()
            }
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ZmAbsActionSheetBinding.inflate(inflater, container, false)
        // Both calls read `binding`, so they must come after `_binding` is assigned.
        setupViews()
        initData()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
