/*
 * Binds the views of a templated message row: an avatar, a status image, a header stub, a panel, a
 * progress bar, a meta-info view, title and subtitle text views, a card, a title row, a
 * section-group view and two small images. The layout is inflated directly into a caller-supplied
 * parent, and that parent becomes the binding's root. bind looks up each of the thirteen required
 * children in a fixed order and stops at the first one that is missing. The views it finds go to
 * the private constructor, which stores them in public final fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belrozo.videobox.view.AvatarView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.markdown.RoundedSpanBgTextView;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;
import us.zoom.zmsg.view.mm.message.MMMessageTemplateSectionGroupView;
import us.zoom.zmsg.view.mm.message.messageHeader.TemplateMsgMetaInfoView;

/**
 * Only bind creates instances, so a binding exists only when all thirteen child views have been
 * found and every field is non-null.
 */
public final class ZmMessageTemplateBinding implements ViewBinding {
    /**
     * This is the view passed to bind, which is the caller's parent when the binding comes from
     * inflate.
     */
    private final View rootView;
    public final AvatarView avatarView;
    public final ImageView imgStatus;
    /**
     * This holds the ViewStub itself. Once the stub is inflated it is replaced in the hierarchy,
     * but this reference does not follow that change.
     */
    public final ViewStub messageHeader;
    public final AdaptWidthLinearLayout panelTemplate;
    public final ProgressBar progressBar1;
    public final TemplateMsgMetaInfoView subTemplateMsgMetaInfoView;
    public final RoundedSpanBgTextView subTitleTxt;
    public final LinearLayout templateCard;
    public final LinearLayout templateTitle;
    public final RoundedSpanBgTextView titleTxt;
    public final MMMessageTemplateSectionGroupView zmMmSectionGroup;
    public final ImageView zmMmSidebar;
    public final ImageView zmMmStarred;

    private ZmMessageTemplateBinding(
        View rootView, AvatarView avatarView, ImageView imgStatus, ViewStub messageHeader, 
        AdaptWidthLinearLayout panelTemplate, ProgressBar progressBar, 
        TemplateMsgMetaInfoView subTemplateMsgMetaInfoView, RoundedSpanBgTextView subTitleTxt, 
        LinearLayout templateCard, LinearLayout templateTitle, RoundedSpanBgTextView titleTxt, 
        MMMessageTemplateSectionGroupView zmMmSectionGroup, ImageView zmMmSidebar, ImageView zmMmStarred
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imgStatus = imgStatus;
        this.messageHeader = messageHeader;
        this.panelTemplate = panelTemplate;
        // The parameter is named progressBar, but the field keeps the name progressBar1 taken from
        // the view id.
        this.progressBar1 = progressBar;
        this.subTemplateMsgMetaInfoView = subTemplateMsgMetaInfoView;
        this.subTitleTxt = subTitleTxt;
        this.templateCard = templateCard;
        this.templateTitle = templateTitle;
        this.titleTxt = titleTxt;
        this.zmMmSectionGroup = zmMmSectionGroup;
        this.zmMmSidebar = zmMmSidebar;
        this.zmMmStarred = zmMmStarred;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Only the attach-to-parent form is offered. A null parent is rejected with a
     * NullPointerException whose message is "parent", and nothing is inflated in that case.
     */
    public static ZmMessageTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            // The two-argument inflate with a non-null root attaches the inflated views to parent.
            inflater.inflate(R.layout.zm_message_template, parent);

            // The lookup runs over parent's descendants, so getRoot() on the result returns parent
            // itself.
            return bind(parent);
        } else {
            throw new NullPointerException("parent");
        }
    }

    /**
     * Lookups go through ViewBindings.findChildViewById, which searches below rootView only and
     * never matches rootView itself. Each cast throws ClassCastException if an id belongs to a
     * different view type. Order matters only for error reporting: the first id that is missing is
     * the one reported.
     */
    public static ZmMessageTemplateBinding bind(View rootView) {
        int viewId;
        // viewId is updated before each lookup, so when a check fails it still names the view that
        // could not be found.
        viewId = R.id.avatarView;
        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, viewId);
        if (avatarView != null) {
            viewId = R.id.imgStatus;
            ImageView imgStatus = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (imgStatus != null) {
                viewId = R.id.messageHeader;
                ViewStub messageHeader = (ViewStub) ViewBindings.findChildViewById(rootView, viewId);
                if (messageHeader != null) {
                    viewId = R.id.panelTemplate;
                    AdaptWidthLinearLayout panelTemplate = (AdaptWidthLinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                    if (panelTemplate != null) {
                        viewId = R.id.progressBar1;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, viewId);
                        if (progressBar != null) {
                            viewId = R.id.subTemplateMsgMetaInfoView;
                            // Several lookups here expect custom view classes, so the layout has
                            // to declare these exact types under these ids for the casts to
                            // succeed.
                            TemplateMsgMetaInfoView subTemplateMsgMetaInfoView = (TemplateMsgMetaInfoView) ViewBindings.findChildViewById(rootView, viewId);
                            if (subTemplateMsgMetaInfoView != null) {
                                viewId = R.id.subTitleTxt;
                                RoundedSpanBgTextView subTitleTxt = (RoundedSpanBgTextView) ViewBindings.findChildViewById(rootView, viewId);
                                if (subTitleTxt != null) {
                                    viewId = R.id.templateCard;
                                    LinearLayout templateCard = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                    if (templateCard != null) {
                                        viewId = R.id.templateTitle;
                                        LinearLayout templateTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                        if (templateTitle != null) {
                                            viewId = R.id.titleTxt;
                                            RoundedSpanBgTextView titleTxt = (RoundedSpanBgTextView) ViewBindings.findChildViewById(rootView, viewId);
                                            if (titleTxt != null) {
                                                viewId = R.id.zm_mm_section_group;
                                                MMMessageTemplateSectionGroupView zmMmSectionGroup = (MMMessageTemplateSectionGroupView) ViewBindings.findChildViewById(rootView, viewId);
                                                if (zmMmSectionGroup != null) {
                                                    viewId = R.id.zm_mm_sidebar;
                                                    ImageView zmMmSidebar = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                                    if (zmMmSidebar != null) {
                                                        viewId = R.id.zm_mm_starred;
                                                        ImageView zmMmStarred = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                                        if (zmMmStarred != null) {
                                                            // This is reached only when all thirteen lookups
                                                            // have returned non-null views.
                                                            return new ZmMessageTemplateBinding(
                                                                rootView, avatarView, imgStatus, messageHeader, panelTemplate, 
                                                                progressBar, subTemplateMsgMetaInfoView, subTitleTxt, templateCard, 
                                                                templateTitle, titleTxt, zmMmSectionGroup, zmMmSidebar, zmMmStarred
                                                            );
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if the first six lookups succeed but subTitleTxt is missing, execution leaves
        // the chain with viewId equal to R.id.subTitleTxt, and its resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(viewId);

        // The failure is reported at bind time, naming the missing id, not as a null field that
        // would be discovered later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
