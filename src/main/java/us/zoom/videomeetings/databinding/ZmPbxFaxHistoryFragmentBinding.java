/*
 * Turns one inflated layout, rooted in a ZMPrismConstraintLayout, into a holder of typed final
 * references to 36 of its descendant views, so screen code can reach them without repeated
 * lookups. Control flows one way: either inflate variant reads the layout resource, optionally
 * adds the result to a parent, and passes it to bind. bind resolves every child and calls the
 * private constructor, which only stores the references. The binding keeps no other state, and
 * getRoot hands back the same root that bind received.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

/**
 * Instances cannot change once built: every field is final and assigned exactly once by the
 * constructor. No field can be null, because the only way to construct one is through bind after
 * all lookups succeed.
 */
public final class ZmPbxFaxHistoryFragmentBinding implements ViewBinding {
    @NonNull
    private final ZMPrismConstraintLayout rootView;

    /**
     * bind requires both members of every plain and New-suffixed pair, this one included. Removing
     * either variant from the layout makes bind throw unless this class changes with it.
     */
    @NonNull
    public final ZMPrismImageButton btDelete;

    @NonNull
    public final ZMPrismImageButton btDeleteNew;

    @NonNull
    public final ZMPrismImageButton btEraser;

    @NonNull
    public final ZMPrismImageButton btEraserNew;

    @NonNull
    public final ZMPrismImageButton btFollowUp;

    @NonNull
    public final ZMPrismImageButton btFollowUpNew;

    /**
     * Typed as ZMPrismButton while the neighbouring bt fields are ZMPrismImageButton. The cast in
     * bind follows these declared types, so changing the widget class in the layout means changing
     * the field type here too, or bind throws ClassCastException.
     */
    @NonNull
    public final ZMPrismButton btSelect;

    @NonNull
    public final ZMPrismButton btSelectAll;

    @NonNull
    public final ZMPrismButton btSelectAllNew;

    @NonNull
    public final ZMPrismImageButton btSync;

    @NonNull
    public final ZMPrismImageButton btSyncNew;

    @NonNull
    public final ZMPrismButton btnClose;

    @NonNull
    public final ZMPrismChipTabLayout chipTabs;

    @NonNull
    public final ZMPrismView divider;

    /**
     * Holds the stub itself, not the view it inflates. ViewStub.inflate detaches the stub from its
     * parent, so afterwards this field points at a view outside the tree, and the inflated content
     * must be taken from inflate's return value.
     */
    @NonNull
    public final ViewStub historyFilterViewStub;

    @NonNull
    public final ZMPrismButton ivCreateFax;

    @NonNull
    public final ZMPrismLinearLayout layoutDeleteBanner;

    @NonNull
    public final ZMPrismLinearLayout layoutDeleteBannerNew;

    @NonNull
    public final ZMPrismRelativeLayout layoutFilter;

    @NonNull
    public final ZMPrismLinearLayout layoutFilterNew;

    @NonNull
    public final ZMPrismRelativeLayout layoutFilterSelect;

    @NonNull
    public final ZMPrismLinearLayout layoutPad;

    @NonNull
    public final ZMPrismRelativeLayout layoutProcessing;

    @NonNull
    public final ZMPrismRelativeLayout layoutSelect;

    @NonNull
    public final ZMPrismRelativeLayout layoutSelectNew;

    @NonNull
    public final ZMPrismRelativeLayout layoutSelectSelected;

    @NonNull
    public final ZMPrismRelativeLayout layoutSelectSelectedNew;

    @NonNull
    public final ZMPrismRecyclerView listView;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ZMPrismTextView tvDeleteBanner;

    @NonNull
    public final ZMPrismTextView tvDeleteBannerNew;

    @NonNull
    public final ZMPrismTextView tvFilter;

    @NonNull
    public final ZMPrismTextView tvSelect;

    @NonNull
    public final ZMPrismTextView tvSelectNew;

    @NonNull
    public final ZMPrismTextView txtTitle;

    /**
     * Private, so bind is the only way to get an instance. It stores references without checks and
     * relies on bind having confirmed that every argument is non-null.
     */
    private ZmPbxFaxHistoryFragmentBinding(@NonNull ZMPrismConstraintLayout rootView,
            @NonNull ZMPrismImageButton btDelete, @NonNull ZMPrismImageButton btDeleteNew,
            @NonNull ZMPrismImageButton btEraser, @NonNull ZMPrismImageButton btEraserNew,
            @NonNull ZMPrismImageButton btFollowUp, @NonNull ZMPrismImageButton btFollowUpNew,
            @NonNull ZMPrismButton btSelect, @NonNull ZMPrismButton btSelectAll,
            @NonNull ZMPrismButton btSelectAllNew, @NonNull ZMPrismImageButton btSync,
            @NonNull ZMPrismImageButton btSyncNew, @NonNull ZMPrismButton btnClose,
            @NonNull ZMPrismChipTabLayout chipTabs, @NonNull ZMPrismView divider,
            @NonNull ViewStub historyFilterViewStub, @NonNull ZMPrismButton ivCreateFax,
            @NonNull ZMPrismLinearLayout layoutDeleteBanner,
            @NonNull ZMPrismLinearLayout layoutDeleteBannerNew,
            @NonNull ZMPrismRelativeLayout layoutFilter,
            @NonNull ZMPrismLinearLayout layoutFilterNew,
            @NonNull ZMPrismRelativeLayout layoutFilterSelect,
            @NonNull ZMPrismLinearLayout layoutPad,
            @NonNull ZMPrismRelativeLayout layoutProcessing,
            @NonNull ZMPrismRelativeLayout layoutSelect,
            @NonNull ZMPrismRelativeLayout layoutSelectNew,
            @NonNull ZMPrismRelativeLayout layoutSelectSelected,
            @NonNull ZMPrismRelativeLayout layoutSelectSelectedNew,
            @NonNull ZMPrismRecyclerView listView,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull ZMPrismTextView tvDeleteBanner,
            @NonNull ZMPrismTextView tvDeleteBannerNew, @NonNull ZMPrismTextView tvFilter,
            @NonNull ZMPrismTextView tvSelect, @NonNull ZMPrismTextView tvSelectNew,
            @NonNull ZMPrismTextView txtTitle) {
        this.rootView = rootView;
        this.btDelete = btDelete;
        this.btDeleteNew = btDeleteNew;
        this.btEraser = btEraser;
        this.btEraserNew = btEraserNew;
        this.btFollowUp = btFollowUp;
        this.btFollowUpNew = btFollowUpNew;
        this.btSelect = btSelect;
        this.btSelectAll = btSelectAll;
        this.btSelectAllNew = btSelectAllNew;
        this.btSync = btSync;
        this.btSyncNew = btSyncNew;
        this.btnClose = btnClose;
        this.chipTabs = chipTabs;
        this.divider = divider;
        this.historyFilterViewStub = historyFilterViewStub;
        this.ivCreateFax = ivCreateFax;
        this.layoutDeleteBanner = layoutDeleteBanner;
        this.layoutDeleteBannerNew = layoutDeleteBannerNew;
        this.layoutFilter = layoutFilter;
        this.layoutFilterNew = layoutFilterNew;
        this.layoutFilterSelect = layoutFilterSelect;
        this.layoutPad = layoutPad;
        this.layoutProcessing = layoutProcessing;
        this.layoutSelect = layoutSelect;
        this.layoutSelectNew = layoutSelectNew;
        this.layoutSelectSelected = layoutSelectSelected;
        this.layoutSelectSelectedNew = layoutSelectSelectedNew;
        this.listView = listView;
        this.panelTitleBar = panelTitleBar;
        this.refreshLayout = refreshLayout;
        this.tvDeleteBanner = tvDeleteBanner;
        this.tvDeleteBannerNew = tvDeleteBannerNew;
        this.tvFilter = tvFilter;
        this.tvSelect = tvSelect;
        this.tvSelectNew = tvSelectNew;
        this.txtTitle = txtTitle;
    }

    /**
     * Returns the exact root passed to bind, narrowed to ZMPrismConstraintLayout, so callers need
     * no cast to use members of that type.
     */
    @Override
    @NonNull
    public ZMPrismConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the inflated root carries no
     * LayoutParams from its XML attributes until the caller adds it to a parent.
     */
    @NonNull
    public static ZmPbxFaxHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false.
     */
    @NonNull
    public static ZmPbxFaxHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view. A non-null parent still lets
        // it build LayoutParams from the root's XML attributes.
        View view = inflater.inflate(R.layout.zm_pbx_fax_history_fragment, parent, false);
        // attachToParent true requires a non-null parent. The view is added before bind runs, so a
        // failed bind still leaves it attached.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up each required child by id in a fixed order. The binding is built only when all 36
     * are found; otherwise bind throws naming the first missing id.
     */
    public static ZmPbxFaxHistoryFragmentBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so at a break it names the view that was not
        // found. It is declared outside the block because the code after the block reads it.
        int id;
        // The labeled block lets all 36 failed lookups jump to one shared throw instead of
        // repeating the message code. Control never leaves the block by falling off its end,
        // because the block ends with a return.
        missingId: {
            id = R.id.bt_delete;
            // findChildViewById searches the views under rootView, not rootView itself. It returns
            // null when rootView is not a ViewGroup, so such a root fails here, naming bt_delete.
            // When the id exists on a different widget type, the unchecked cast throws
            // ClassCastException rather than the exception below.
            ZMPrismImageButton btDelete = (ZMPrismImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btDelete == null) {
                break missingId;
            }

            id = R.id.bt_delete_new;
            // Worked case: if bt_delete is found but bt_delete_new is not, control breaks here
            // with id set to R.id.bt_delete_new. The remaining 34 lookups are skipped, and the
            // message names that id.
            ZMPrismImageButton btDeleteNew = (ZMPrismImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btDeleteNew == null) {
                break missingId;
            }

            id = R.id.bt_eraser;
            ZMPrismImageButton btEraser = (ZMPrismImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btEraser == null) {
                break missingId;
            }

            id = R.id.bt_eraser_new;
            ZMPrismImageButton btEraserNew = (ZMPrismImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btEraserNew == null) {
                break missingId;
            }

            id = R.id.bt_follow_up;
            ZMPrismImageButton btFollowUp = (ZMPrismImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btFollowUp == null) {
                break missingId;
            }

            id = R.id.bt_follow_up_new;
            ZMPrismImageButton btFollowUpNew = (ZMPrismImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btFollowUpNew == null) {
                break missingId;
            }

            id = R.id.bt_select;
            ZMPrismButton btSelect = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (btSelect == null) {
                break missingId;
            }

            id = R.id.bt_select_all;
            ZMPrismButton btSelectAll = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (btSelectAll == null) {
                break missingId;
            }

            id = R.id.bt_select_all_new;
            ZMPrismButton btSelectAllNew = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (btSelectAllNew == null) {
                break missingId;
            }

            id = R.id.bt_sync;
            ZMPrismImageButton btSync = (ZMPrismImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btSync == null) {
                break missingId;
            }

            id = R.id.bt_sync_new;
            ZMPrismImageButton btSyncNew = (ZMPrismImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btSyncNew == null) {
                break missingId;
            }

            id = R.id.btnClose;
            ZMPrismButton btnClose = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.chipTabs;
            ZMPrismChipTabLayout chipTabs = (ZMPrismChipTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (chipTabs == null) {
                break missingId;
            }

            id = R.id.divider;
            ZMPrismView divider = (ZMPrismView) ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.historyFilterViewStub;
            // This lookup succeeds only while the stub is still in the tree. After inflation,
            // binding the same root again breaks here, or fails the ViewStub cast if the inflated
            // view took this id.
            ViewStub historyFilterViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (historyFilterViewStub == null) {
                break missingId;
            }

            id = R.id.ivCreateFax;
            ZMPrismButton ivCreateFax = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (ivCreateFax == null) {
                break missingId;
            }

            id = R.id.layout_delete_banner;
            ZMPrismLinearLayout layoutDeleteBanner = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutDeleteBanner == null) {
                break missingId;
            }

            id = R.id.layout_delete_banner_new;
            ZMPrismLinearLayout layoutDeleteBannerNew = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutDeleteBannerNew == null) {
                break missingId;
            }

            id = R.id.layout_filter;
            ZMPrismRelativeLayout layoutFilter = (ZMPrismRelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutFilter == null) {
                break missingId;
            }

            id = R.id.layout_filter_new;
            // Cast to ZMPrismLinearLayout, unlike layout_filter above, which is cast to
            // ZMPrismRelativeLayout. Code that sets LayoutParams on either pair member must use
            // that member's container type.
            ZMPrismLinearLayout layoutFilterNew = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutFilterNew == null) {
                break missingId;
            }

            id = R.id.layout_filter_select;
            ZMPrismRelativeLayout layoutFilterSelect = (ZMPrismRelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutFilterSelect == null) {
                break missingId;
            }

            id = R.id.layout_pad;
            ZMPrismLinearLayout layoutPad = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPad == null) {
                break missingId;
            }

            id = R.id.layout_processing;
            ZMPrismRelativeLayout layoutProcessing = (ZMPrismRelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutProcessing == null) {
                break missingId;
            }

            id = R.id.layout_select;
            ZMPrismRelativeLayout layoutSelect = (ZMPrismRelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSelect == null) {
                break missingId;
            }

            id = R.id.layout_select_new;
            ZMPrismRelativeLayout layoutSelectNew = (ZMPrismRelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSelectNew == null) {
                break missingId;
            }

            id = R.id.layout_select_selected;
            ZMPrismRelativeLayout layoutSelectSelected = (ZMPrismRelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSelectSelected == null) {
                break missingId;
            }

            id = R.id.layout_select_selected_new;
            ZMPrismRelativeLayout layoutSelectSelectedNew = (ZMPrismRelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSelectSelectedNew == null) {
                break missingId;
            }

            id = R.id.listView;
            ZMPrismRecyclerView listView = (ZMPrismRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            // The refresh container and views nested inside it, such as the list, are looked up
            // independently. Nesting does not matter because each lookup searches the whole
            // subtree under the root.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tvDeleteBanner;
            ZMPrismTextView tvDeleteBanner = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteBanner == null) {
                break missingId;
            }

            id = R.id.tvDeleteBannerNew;
            ZMPrismTextView tvDeleteBannerNew = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteBannerNew == null) {
                break missingId;
            }

            id = R.id.tvFilter;
            ZMPrismTextView tvFilter = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            id = R.id.tvSelect;
            ZMPrismTextView tvSelect = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelect == null) {
                break missingId;
            }

            // Resource ids here mix underscores and camel case, and the binding depends only on
            // the id values. Renaming an id in the layout therefore means updating the matching
            // reference in bind by hand.
            id = R.id.tvSelect_new;
            ZMPrismTextView tvSelectNew = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectNew == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMPrismTextView txtTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when all 36 lookups returned non-null. The root cast is the last check,
            // so a root of another type throws ClassCastException here after every child was
            // found. Arguments must follow the constructor's parameter order, because many
            // neighbours share a type and a swap would still compile.
            return new ZmPbxFaxHistoryFragmentBinding((ZMPrismConstraintLayout) rootView, btDelete,
                    btDeleteNew, btEraser, btEraserNew, btFollowUp, btFollowUpNew, btSelect,
                    btSelectAll, btSelectAllNew, btSync, btSyncNew, btnClose, chipTabs, divider,
                    historyFilterViewStub, ivCreateFax, layoutDeleteBanner, layoutDeleteBannerNew,
                    layoutFilter, layoutFilterNew, layoutFilterSelect, layoutPad, layoutProcessing,
                    layoutSelect, layoutSelectNew, layoutSelectSelected, layoutSelectSelectedNew,
                    listView, panelTitleBar, refreshLayout, tvDeleteBanner, tvDeleteBannerNew,
                    tvFilter, tvSelect, tvSelectNew, txtTitle);
        }
        // getResourceName returns the full package:type/entry form. It throws
        // Resources.NotFoundException if rootView's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is signalled by a NullPointerException, so callers that want to recover
        // from a layout mismatch must catch that type. concat never sees null, because
        // getResourceName either returns a name or throws.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
