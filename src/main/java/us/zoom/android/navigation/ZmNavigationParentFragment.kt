package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.presencestatus.PresenceStatus
import us.zoom.prism.topbar.ZMPrismMainScreenTopBar
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.NavigationParentFragmentBinding

/**
 * The host of one navigation page in the pager: the page's top bar (title, avatar, search bar, AI
 * companion and more-menu icons, banner), its chip tabs and floating action button, and the page's
 * content fragment, taken from the page's fragment source. The page is found by the unique id in
 * the arguments; the content fragment gets the same id.
 */
class ZmNavigationParentFragment : Fragment() {

    companion object {
        private const val ARG_UNIQUE_ID = "unique.id"
        private const val TAG = "ZmNavigationParentFragment"

        fun newInstance(uniqueId: String): ZmNavigationParentFragment {
            val fragment = ZmNavigationParentFragment()
            fragment.arguments = Bundle().apply { putString(ARG_UNIQUE_ID, uniqueId) }
            return fragment
        }

        /** The avatar opens the profile. */
        @JvmStatic
        fun onAvatarClick(presenter: NavigationAvatarItem, page: NavigationPage, view: View) {
            NavigationLogger.logInfo("avatar clicked on ${page.getPageConfig().uniqueId}")
            presenter.listener?.openProfile(page.getPageConfig().navigationContext.tabReorderer.getUserAvatar() ?: "")
        }

        /** The more icon drops down the page's more menu, in the provider's groups, under the icon. */
        @JvmStatic
        fun showMoreMenu(fragment: ZmNavigationParentFragment, anchorView: View, provider: NavigationMenuProvider<*>, content: Fragment, view: View) {
            val popup = MenuPopup.create(fragment.requireContext())
            if (provider.moreMenuWindowWidth() > 0) {
                popup.setWidth(provider.moreMenuWindowWidth())
            }
            popup.setGroupedItems(provider.onCreateMenuItems(content, popup))
            popup.setOnMenuItemClickListener { item -> provider.onMenuItemClick(content, item) }
            popup.showAsDropDown(anchorView)
        }

        /** The icon menu's button stands for one entry; a tap chooses it. */
        @JvmStatic
        fun onMoreMenuItemClick(item: MenuItem2, provider: NavigationMenuProvider<*>, content: Fragment, view: View) {
            provider.onMenuItemClick(content, item)
        }
    }

    private var binding: NavigationParentFragmentBinding? = null
    private var page: NavigationPage? = null
    private var aicButton: ZMPrismButton? = null
    private var iconMenuButton: ZMPrismButton? = null
    private var moreButton: ZMPrismButton? = null
    private var iconMenuRedDot: NotifierBadgeDrawable? = null
    private var moreRedDot: NotifierBadgeDrawable? = null
    private var iconMenuRedDotVisible = false
    private var moreRedDotVisible = false
    private var fabIcon: Drawable? = null

    private val uniqueId: String?
        get() = arguments?.getString(ARG_UNIQUE_ID)

    val avatarView: ZMPrismAvatarView?
        get() = binding?.topBar?.avatarView

    val chipTabLayout: ZMPrismChipTabLayout?
        get() = binding?.chipLayout

    var presenceStatus2: PresenceStatus
        get() = avatarView?.presenceStatus ?: PresenceStatus.Default
        set(value) {
            avatarView?.presenceStatus = value
        }

    private fun findPage(): NavigationPage? {
        val id = uniqueId ?: return null
        val viewModel = ViewModelProvider(requireActivity())[ZmNavigationViewModel::class.java]
        return viewModel.getContext()?.dispatcher?.findPage(id)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = NavigationParentFragmentBinding.inflate(inflater, container, false)
        binding = viewBinding
        val navigationPage = findPage()
        page = navigationPage
        if (navigationPage != null) {
            navigationPage.setParentFragment(this)
            viewBinding.root.setBackgroundColor(navigationPage.getBackgroundColor())
            val presenter = navigationPage.getPageConfig().navigationContext.topBarController.getTopBarState()
            viewBinding.topBar.avatarView.setOnClickListener(NavigationItemClickListener(navigationPage, presenter))
            val session = navigationPage.getPageConfig().navigationContext.tabReorderer
            setAvatarImage(session.getUserName(), session.getJid())
            viewBinding.topBar.setTitle(navigationPage.getPageConfig().getPanel()?.getTitle())
        }
        // A tap on the placeholder search bar is the content's search (FakeSearchBarProvider).
        viewBinding.topBar.actionListener = object : ZMPrismMainScreenTopBar.TopBarActionListener {
            override fun onSearchClick() {
                (getCurrentChildFragment() as? FakeSearchBarProvider)?.onSearch("")
            }
        }
        viewBinding.fab.visibility = View.GONE
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (getCurrentChildFragment() == null) {
            notifyChangeContentFragment()
        }
        updateAic()
        updateMoreMenu()
        refreshSearchBar()
        refreshFloatingActionButton()
    }

    override fun onDestroyView() {
        if (page?.getParentFragment() === this) {
            page?.setParentFragment(null)
        }
        aicButton = null
        iconMenuButton = null
        moreButton = null
        iconMenuRedDot = null
        moreRedDot = null
        binding = null
        super.onDestroyView()
    }

    fun setTitle(title: String) {
        binding?.topBar?.setTitle(title)
    }

    fun activeSearch() {
        binding?.topBar?.setSearchBarActive(true)
    }

    fun cancelSearch() {
        binding?.topBar?.setSearchBarActive(false)
    }

    fun setSearchText(text: CharSequence) {
        binding?.topBar?.searchBar?.editText?.setText(text)
    }

    fun showTopBar() {
        binding?.topBar?.visibility = View.VISIBLE
    }

    fun hideTopBar() {
        binding?.topBar?.visibility = View.GONE
    }

    fun showChipLayout() {
        binding?.chipLayout?.visibility = View.VISIBLE
    }

    fun hideChipLayout() {
        binding?.chipLayout?.visibility = View.GONE
    }

    fun setAvatarProfilePicture(drawable: Drawable?) {
        avatarView?.setProfilePicture(drawable)
    }

    /** -1 means no picture. */
    fun setAvatarProfilePictureRes(res: Int) {
        val view = avatarView ?: return
        view.setProfilePicture(if (res == -1) null else ContextCompat.getDrawable(view.context, res))
    }

    /** The name and initials the avatar shows while it has no picture. */
    fun setAvatarImage(name: String?, initials: String?) {
        avatarView?.setName(name, initials)
    }

    fun addBannerView(view: View) {
        binding?.topBar?.setBanner(view)
    }

    fun setFloatingActionButtonIcon(drawable: Drawable) {
        fabIcon = drawable
        binding?.fab?.icon = drawable
        refreshFloatingActionButton()
    }

    /**
     * The button shows while the content fragment asks for it, with its icon once the page has one
     * (else the content's description as its word); a tap goes to the content fragment.
     */
    fun refreshFloatingActionButton() {
        val fab = binding?.fab ?: return
        val provider = getCurrentChildFragment() as? NavigationFabProvider
        if (provider != null && provider.shouldShowFloatingActionButton()) {
            fab.contentDescription = provider.fabContentDescription()
            fab.text = if (fabIcon == null) provider.fabContentDescription() else null
            fab.setOnClickListener { provider.onFloatingActionClicked() }
            fab.visibility = View.VISIBLE
        } else {
            fab.visibility = View.GONE
        }
    }

    fun setMoreMenuRedDotVisible(visible: Boolean) {
        moreRedDotVisible = visible
        moreRedDot = applyRedDot(moreButton, moreRedDot, visible)
    }

    fun setIconMenuRedDotVisible(visible: Boolean) {
        iconMenuRedDotVisible = visible
        iconMenuRedDot = applyRedDot(iconMenuButton, iconMenuRedDot, visible)
    }

    private fun applyRedDot(button: ZMPrismButton?, dot: NotifierBadgeDrawable?, visible: Boolean): NotifierBadgeDrawable? {
        if (button == null) {
            return dot
        }
        if (!visible) {
            dot?.detach()
            return dot
        }
        val badge = dot ?: NotifierBadgeDrawable(button.context).apply {
            count = 1
            setDotSize(NotifierBadgeDrawable.SMALL_DOT_SIZE)
        }
        badge.attachTo(button)
        return badge
    }

    /** Puts the page's content fragment in the container, replacing the one shown. */
    fun notifyChangeContentFragment() {
        val navigationPage = page ?: return
        if (binding == null) {
            return
        }
        val content = navigationPage.getPageInfo().getFragmentManager() ?: return
        val args = content.arguments ?: Bundle()
        args.putString(ARG_UNIQUE_ID, uniqueId)
        content.arguments = args
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, content, navigationPage.getPageConfig().uniqueId)
            .commitNowAllowingStateLoss()
    }

    fun getCurrentChildFragment(): Fragment? = childFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * The content takes the back press first when it can; else its own back stack is popped.
     * False when neither handles it.
     */
    fun dispatchBackPressed(): Boolean {
        val content = getCurrentChildFragment() ?: return false
        if (content is BackPressable && content.onBackPressed()) {
            return true
        }
        if (!content.isAdded || content.childFragmentManager.backStackEntryCount == 0) {
            return false
        }
        content.childFragmentManager.popBackStack()
        return true
    }

    /** The AI companion icon stands on the top bar while the companion is enabled and opens it. */
    fun updateAic() {
        val topBar = binding?.topBar ?: return
        val navigationPage = page ?: return
        val context = navigationPage.getPageConfig().navigationContext
        val enabled = context.dependencies.aicEnabled.invoke() == true
        if (enabled && aicButton == null) {
            val button = topBar.addIcon(R.drawable.ic_navigation_aic, getString(R.string.zm_navigation_ai_companion))
            button.setOnClickListener {
                context.topBarController.getTopBarState().listener?.openAic(navigationPage.getPageConfig().uniqueId)
            }
            aicButton = button
        } else if (!enabled && aicButton != null) {
            topBar.removeView(aicButton!!)
            aicButton = null
        }
    }

    /**
     * While the content fragment offers a more menu, the top bar has its icon menu button (when
     * the content gives one) and the more icon.
     */
    fun updateMoreMenu() {
        val topBar = binding?.topBar ?: return
        iconMenuButton?.let {
            iconMenuRedDot?.detach()
            topBar.removeView(it)
        }
        moreButton?.let {
            moreRedDot?.detach()
            topBar.removeView(it)
        }
        iconMenuButton = null
        moreButton = null
        val content = getCurrentChildFragment()
        if (content is NavigationMenuProvider<*> && content.shouldShowMoreMenu()) {
            val iconButton = topBar.addIcon(null as Drawable?)
            val iconItem = content.onCreateIconMenu(iconButton)
            val icon = iconItem?.trailingIcon ?: iconItem?.leadingIcon
            if (iconItem != null && icon != null) {
                iconButton.icon = icon.resolveDrawable(iconButton.context)
                iconButton.setOnClickListener(MoreMenuItemClickListener(content, content, iconItem))
                iconMenuButton = iconButton
                iconMenuRedDot = applyRedDot(iconButton, iconMenuRedDot, iconMenuRedDotVisible)
            } else {
                topBar.removeView(iconButton)
            }
            val button = topBar.addIcon(R.drawable.detail_nav_bar_more_icon, getString(R.string.zm_navigation_more_menu))
            button.setOnClickListener(MoreMenuClickListener(button, this, content, content))
            moreButton = button
            moreRedDot = applyRedDot(button, moreRedDot, moreRedDotVisible)
        }
    }

    /** The search bar shows for content that has one; a placeholder bar for content that asks for it. */
    fun refreshSearchBar() {
        val topBar = binding?.topBar ?: return
        val content = getCurrentChildFragment()
        when {
            content is SearchBarListener && content.shouldShowSearchBar() -> topBar.searchBar.visibility = View.VISIBLE
            content is FakeSearchBarProvider && content.shouldShowFakeSearchBar() -> topBar.showFakeSearchBar()
            else -> topBar.hideSearchBar()
        }
    }
}
