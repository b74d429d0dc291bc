/*
 * Shows a full-height bottom sheet that lists translation languages and records the user's choice
 * in a MessageSearchViewModel shared with the hosting activity. onViewCreated first fetches that
 * view model through a MessageSearchViewModelFactory built over the thread repository, then binds
 * the views and fills the list. The adapter receives this fragment as its click listener, so a
 * tapped language row comes back to onClick. onClick reports telemetry, stores the row's locale
 * code as the selected language and dismisses the sheet. Back and close only dismiss.
 */
package us.zoom.zimmsg.view.mm

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheetDialogFragment
import androidx.lifecycle.ViewModelProvider as PagerInternals
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelProviderFactory
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationRouter
import us.zoom.zmsg.repository.ThreadRepositoryProvider as RepositoryProvider
import us.zoom.zmsg.util.telemetry.ChatInteractReporter
import us.zoom.zmsg.view.adapter.TranslationLanguageAdapter
import us.zoom.zmsg.viewmodel.MessageSearchViewModel
import us.zoom.zmsg.viewmodel.factory.MessageSearchViewModelFactory

class TranslationLanguagesSheetFragment : BaseBottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Stays null until onViewCreated resolves it, and setupAdapter and onClick skip their view
     * model work while it is null.
     */
    private var viewModel: MessageSearchViewModel? = null
    private var adapter: TranslationLanguageAdapter? = null
    private lateinit var translationLanguagesList: RecyclerView
    private lateinit var backBtn: View
    private lateinit var closeBtn: View

    companion object {
        fun newInstance(): TranslationLanguagesSheetFragment {
            return TranslationLanguagesSheetFragment()
        }

        const val TAG: String = "TranslationLanguagesSheetFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before onCreateDialog runs, since that method reads it back
        // through getTheme.
        setStyle(STYLE_NORMAL, R.style.ZMDialog_Material_Transparent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), getTheme())
        // Once shown, stretch the bottom sheet to full height and expand it.
        bottomSheetDialog.setOnShowListener { dialog ->
            val bottomSheet = (dialog as BottomSheetDialog)
                .findViewById<View>(com.pelteza.app.R.id.design_bottom_sheet)
            // If the dialog has no sheet view, it keeps its default height and state.
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from<View>(bottomSheet)
                // The height is set to match the parent before expanding, so the expanded sheet
                // fills its parent instead of wrapping its content.
                setFullHeight(bottomSheet)

                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_mm_translation_fragment, parent, false)
    }

    override fun onClick(view: View) {
        if (view.getId() == R.id.btnClose) {
            this.dismiss()
        } else if (view.getId() == R.id.btnBack) {
            this.dismiss()
        } else if (view.getId() == R.id.language_layout) {
            // Language rows carry their locale code as a String tag, and any other tag makes this
            // cast throw.
            val localeCode = view.getTag() as String
            ChatInteractReporter.reportEvent204(MessengerModule.getInstance())
            viewModel?.setSelectedLanguage(localeCode)
            this.dismiss()
        }
    }

    private fun bindViews(view: View) {
        // Each !! throws if the inflated layout lacks that id.
        translationLanguagesList = view.findViewById<RecyclerView>(R.id.translation_targets_recycle_view)!!
        backBtn = view.findViewById<View>(R.id.btnBack)!!
        closeBtn = view.findViewById<View>(R.id.btnClose)!!
        backBtn.setOnClickListener(this)
        closeBtn.setOnClickListener(this)
    }

    private fun setFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.getLayoutParams()
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.setLayoutParams(layoutParams)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val threadRepository = RepositoryProvider.INSTANCE.getRepository(
            MessengerModule.getInstance(),
            NavigationRouter.getInstance()
        )
        val vmFactory: ViewModelProviderFactory = MessageSearchViewModelFactory(threadRepository)
        // The view model is scoped to the hosting activity.
        val activity = requireActivity()
        val viewModelStore = activity.viewModelStore
        val extras = activity.defaultViewModelCreationExtras
        val viewModelProvider = PagerInternals(viewModelStore, vmFactory, extras)
        val modelClass = MessageSearchViewModel::class
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName != null) {
            // The key matches the format of ViewModelProvider's default key, so this is the same
            // instance that activity code gets from get(MessageSearchViewModel::class.java), for
            // example under
            // "androidx.lifecycle.ViewModelProvider.DefaultKey:us.zoom.zmsg.viewmodel.MessageSearchViewModel".
            // The factory runs only when no instance is stored under that key yet.
            viewModel = viewModelProvider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                modelClass.java
            )
            // Views must be bound before setupAdapter, which uses translationLanguagesList.
            bindViews(view)
            setupAdapter()
            return
        }
        // Reached only when the class has no qualified name, as for local or anonymous classes.
        throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    }

    private fun setupAdapter() {
        if (viewModel == null) {
            return
        }
        val languageMap = viewModel!!.getLanguageMap()
        // The selected code is looked up in the map, and if it has no entry, no language is marked
        // selected.
        val currentLanguage = languageMap[viewModel!!.getSelectedLanguage()]
        if (currentLanguage != null) {
            currentLanguage.setSelected(true)
        }
        this.adapter = TranslationLanguageAdapter(languageMap, this)
        translationLanguagesList.setAdapter(adapter)
    }
}
