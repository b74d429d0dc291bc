/*
 * Binds the channel detail layout: a ZMPrismConstraintLayout root holding twenty-seven required
 * child views. These include prism text, image, button and layout widgets, a Guideline, a plain
 * View, an AvatarView, a SipEmergencyTopView and a PttMicroPhoneView. Both inflate overloads
 * inflate the same layout resource and pass the root to bind. bind resolves every id through a
 * chain of nested null checks and calls the private constructor only when all lookups succeed. A
 * caller therefore gets either a binding whose public fields are all non-null, or an exception
 * naming the first id that was not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;

import com.belrozo.videobox.view.AvatarView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.SipEmergencyTopView;
import us.zoom.zphone.zpbx.ui.p2t.PttMicroPhoneView;

public final class ZmPttChannelDetailFragmentBinding implements ViewBinding {
    /**
     * Each public field is final, is assigned once in the constructor and matches one id looked up
     * in bind. Several resource names differ from the field names, such as channel_mem_counts for
     * channelMemCounts and disconnect_button for disconnectButton. Search the layout by the
     * resource name, not the field name.
     */
    public final ZMPrismImageView audioSourceImage;
    public final ZMPrismTextView channelMemCounts;
    public final ZMPrismTextView channelNameCenter;
    public final ZMPrismTextView channelNameTop;
    public final ZMPrismButton connectBtn;
    public final ZMPrismTextView connectingTxt;
    public final ZMPrismRelativeLayout detailStatusBar;
    public final ZMPrismTextView disConnectingTxt;
    public final ZMPrismButton disconnectButton;
    /**
     * A ConstraintLayout Guideline, which only gives other children of the ConstraintLayout a line
     * to constrain against and draws nothing itself.
     */
    public final Guideline guideline1;
    /**
     * Declared as plain View, so bind does not cast it and accepts any view type under the mask
     * id.
     */
    public final View mask;
    public final ZMPrismTextView memberList;
    /**
     * Typed as PttMicroPhoneView even though its id is mic_layout. bind casts the found view to
     * that class, so the layout must declare that class or a subclass under this id.
     */
    public final PttMicroPhoneView micLayout;
    public final AvatarView otherSpeakerAvatar;
    public final ZMPrismLinearLayout otherSpeakingLayout;
    /**
     * Typed as ZMIOSStyleTitlebarLayout. As with the other typed fields, a different class under
     * panelTitleBar fails the cast in bind with ClassCastException rather than the
     * NullPointerException used for missing views.
     */
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    public final ZMPrismConstraintLayout panelTitleCenter;
    public final ZMPrismImageView panelTitleLeft;
    public final ZMPrismLinearLayout preConnectedLayout;
    /**
     * Typed as SipEmergencyTopView from the zpbx ui package, and cast in bind just like micLayout.
     */
    public final SipEmergencyTopView pttTopView;
    public final ZMPrismLinearLayout selfSpeakingCenterLayout;
    public final ZMPrismTextView selfSpeakingStatus;
    public final ZMPrismImageView titleCenterImage;
    public final ZMPrismFrameLayout topViewLayout;
    public final ZMPrismTextView transcriptButton;
    public final ZMPrismTextView transcriptContent;
    public final ZMPrismTextView whoIsTalking;
    /**
     * Holds the same object bind received as its view argument, cast to the root type. getRoot
     * returns it unchanged.
     */
    private final ZMPrismConstraintLayout rootView;

    /**
     * Private, so instances come only from bind, which guarantees each argument is non-null. The
     * parameters follow the field order. Adding or removing a view means editing this list, the
     * field list and the constructor call in bind together, keeping the positions aligned, because
     * several neighbours share a type and a swap would still compile.
     */
    private ZmPttChannelDetailFragmentBinding(ZMPrismConstraintLayout rootView, ZMPrismImageView audioSourceImage, ZMPrismTextView channelMemCounts, ZMPrismTextView channelNameCenter, ZMPrismTextView channelNameTop, ZMPrismButton connectBtn, ZMPrismTextView connectingTxt, ZMPrismRelativeLayout detailStatusBar, ZMPrismTextView disConnectingTxt, ZMPrismButton disconnectButton, Guideline guideline1, View mask, ZMPrismTextView memberList, PttMicroPhoneView micLayout, AvatarView otherSpeakerAvatar, ZMPrismLinearLayout otherSpeakingLayout, ZMIOSStyleTitlebarLayout panelTitleBar, ZMPrismConstraintLayout panelTitleCenter, ZMPrismImageView panelTitleLeft, ZMPrismLinearLayout preConnectedLayout, SipEmergencyTopView pttTopView, ZMPrismLinearLayout selfSpeakingCenterLayout, ZMPrismTextView selfSpeakingStatus, ZMPrismImageView titleCenterImage, ZMPrismFrameLayout topViewLayout, ZMPrismTextView transcriptButton, ZMPrismTextView transcriptContent, ZMPrismTextView whoIsTalking) {
        this.rootView = rootView;
        this.audioSourceImage = audioSourceImage;
        this.channelMemCounts = channelMemCounts;
        this.channelNameCenter = channelNameCenter;
        this.channelNameTop = channelNameTop;
        this.connectBtn = connectBtn;
        this.connectingTxt = connectingTxt;
        this.detailStatusBar = detailStatusBar;
        this.disConnectingTxt = disConnectingTxt;
        this.disconnectButton = disconnectButton;
        this.guideline1 = guideline1;
        this.mask = mask;
        this.memberList = memberList;
        this.micLayout = micLayout;
        this.otherSpeakerAvatar = otherSpeakerAvatar;
        this.otherSpeakingLayout = otherSpeakingLayout;
        this.panelTitleBar = panelTitleBar;
        this.panelTitleCenter = panelTitleCenter;
        this.panelTitleLeft = panelTitleLeft;
        this.preConnectedLayout = preConnectedLayout;
        this.pttTopView = pttTopView;
        this.selfSpeakingCenterLayout = selfSpeakingCenterLayout;
        this.selfSpeakingStatus = selfSpeakingStatus;
        this.titleCenterImage = titleCenterImage;
        this.topViewLayout = topViewLayout;
        this.transcriptButton = transcriptButton;
        this.transcriptContent = transcriptContent;
        this.whoIsTalking = whoIsTalking;
    }

    /**
     * bind searches the descendants of view with ViewBindings.findChildViewById, which skips view
     * itself. None of these ids can therefore match the root; only the final cast checks the root.
     */
    public static ZmPttChannelDetailFragmentBinding bind(View view) {
        // Declared up front because it is assigned inside the combined condition below, not in a
        // statement of its own.
        View mask;
        // id is reassigned before every lookup. When a lookup returns null, control falls out of
        // all the nested ifs with id still naming that lookup. The order of these lookups
        // therefore decides which missing view is reported when several are absent.
        int id = R.id.audioSourceImage;
        ZMPrismImageView audioSourceImage = (ZMPrismImageView) ViewBindings.findChildViewById(view, id);
        if (audioSourceImage != null) {
            id = R.id.channel_mem_counts;
            ZMPrismTextView channelMemCounts = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
            if (channelMemCounts != null) {
                id = R.id.channelNameCenter;
                ZMPrismTextView channelNameCenter = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
                if (channelNameCenter != null) {
                    id = R.id.channelNameTop;
                    ZMPrismTextView channelNameTop = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
                    if (channelNameTop != null) {
                        id = R.id.connectBtn;
                        ZMPrismButton connectBtn = (ZMPrismButton) ViewBindings.findChildViewById(view, id);
                        if (connectBtn != null) {
                            id = R.id.connectingTxt;
                            ZMPrismTextView connectingTxt = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
                            if (connectingTxt != null) {
                                id = R.id.detailStatusBar;
                                ZMPrismRelativeLayout detailStatusBar = (ZMPrismRelativeLayout) ViewBindings.findChildViewById(view, id);
                                if (detailStatusBar != null) {
                                    id = R.id.disConnectingTxt;
                                    ZMPrismTextView disConnectingTxt = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
                                    if (disConnectingTxt != null) {
                                        id = R.id.disconnect_button;
                                        ZMPrismButton disconnectButton = (ZMPrismButton) ViewBindings.findChildViewById(view, id);
                                        if (disconnectButton != null) {
                                            id = R.id.guideline1;
                                            Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(view, id);
                                            // Two checks share this condition. guideline1 is
                                            // tested first, and only if it is present is id set to
                                            // R.id.mask and mask looked up. If guideline1 is null,
                                            // the short-circuit leaves id at R.id.guideline1, so
                                            // the message names the correct view either way.
                                            if (guideline1 != null && (mask = ViewBindings.findChildViewById(view, (id = R.id.mask))) != null) {
                                                id = R.id.memberList;
                                                ZMPrismTextView memberList = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
                                                if (memberList != null) {
                                                    id = R.id.mic_layout;
                                                    // A failed cast here, or at any other typed lookup,
                                                    // throws ClassCastException instead of the
                                                    // NullPointerException below and stops without
                                                    // building a binding.
                                                    PttMicroPhoneView micLayout = (PttMicroPhoneView) ViewBindings.findChildViewById(view, id);
                                                    if (micLayout != null) {
                                                        id = R.id.other_speaker_avatar;
                                                        AvatarView otherSpeakerAvatar = (AvatarView) ViewBindings.findChildViewById(view, id);
                                                        if (otherSpeakerAvatar != null) {
                                                            id = R.id.other_speaking_layout;
                                                            ZMPrismLinearLayout otherSpeakingLayout = (ZMPrismLinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (otherSpeakingLayout != null) {
                                                                id = R.id.panelTitleBar;
                                                                ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, id);
                                                                if (panelTitleBar != null) {
                                                                    id = R.id.panelTitleCenter;
                                                                    ZMPrismConstraintLayout panelTitleCenter = (ZMPrismConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (panelTitleCenter != null) {
                                                                        id = R.id.panelTitleLeft;
                                                                        ZMPrismImageView panelTitleLeft = (ZMPrismImageView) ViewBindings.findChildViewById(view, id);
                                                                        if (panelTitleLeft != null) {
                                                                            id = R.id.pre_connected_layout;
                                                                            ZMPrismLinearLayout preConnectedLayout = (ZMPrismLinearLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (preConnectedLayout != null) {
                                                                                id = R.id.pttTopView;
                                                                                SipEmergencyTopView pttTopView = (SipEmergencyTopView) ViewBindings.findChildViewById(view, id);
                                                                                if (pttTopView != null) {
                                                                                    id = R.id.self_speaking_center_layout;
                                                                                    ZMPrismLinearLayout selfSpeakingCenterLayout = (ZMPrismLinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                    if (selfSpeakingCenterLayout != null) {
                                                                                        id = R.id.selfSpeakingStatus;
                                                                                        ZMPrismTextView selfSpeakingStatus = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (selfSpeakingStatus != null) {
                                                                                            id = R.id.title_center_image;
                                                                                            ZMPrismImageView titleCenterImage = (ZMPrismImageView) ViewBindings.findChildViewById(view, id);
                                                                                            if (titleCenterImage != null) {
                                                                                                id = R.id.topViewLayout;
                                                                                                ZMPrismFrameLayout topViewLayout = (ZMPrismFrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                if (topViewLayout != null) {
                                                                                                    id = R.id.transcript_button;
                                                                                                    ZMPrismTextView transcriptButton = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (transcriptButton != null) {
                                                                                                        id = R.id.transcript_content;
                                                                                                        ZMPrismTextView transcriptContent = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (transcriptContent != null) {
                                                                                                            id = R.id.who_is_talking;
                                                                                                            ZMPrismTextView whoIsTalking = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (whoIsTalking != null) {
                                                                                                                // Reached only after all twenty-seven lookups
                                                                                                                // returned non-null. The root cast happens last, so
                                                                                                                // a wrong root type is reported only when every
                                                                                                                // child is present.
                                                                                                                return new ZmPttChannelDetailFragmentBinding((ZMPrismConstraintLayout) view, audioSourceImage, channelMemCounts, channelNameCenter, channelNameTop, connectBtn, connectingTxt, detailStatusBar, disConnectingTxt, disconnectButton, guideline1, mask, memberList, micLayout, otherSpeakerAvatar, otherSpeakingLayout, panelTitleBar, panelTitleCenter, panelTitleLeft, preConnectedLayout, pttTopView, selfSpeakingCenterLayout, selfSpeakingStatus, titleCenterImage, topViewLayout, transcriptButton, transcriptContent, whoIsTalking);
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
        // Every failing branch ends here. For example, if every view through detailStatusBar is
        // found but disConnectingTxt is null, id holds R.id.disConnectingTxt. The message then
        // carries that id's package-qualified resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ZmPttChannelDetailFragmentBinding inflate(LayoutInflater layoutInflater) {
        // Uses no parent, so the inflater ignores the root's layout_ attributes. attachToParent is
        // false because there is nothing to add the view to. Give the returned root explicit
        // layout params when attaching it elsewhere if those attributes matter.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ZMPrismConstraintLayout getRoot() {
        // Returns the narrowed ZMPrismConstraintLayout type instead of View, which the covariant
        // override of ViewBinding.getRoot allows.
        return this.rootView;
    }

    public static ZmPttChannelDetailFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToParent always false, so the inflater returns the layout root
        // rather than the parent. bind must receive the root, because it searches that view's
        // descendants and casts it.
        View view = layoutInflater.inflate(R.layout.zm_ptt_channel_detail_fragment, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true. The view is added before bind
        // runs, so if bind then throws, the inflated view is already a child of viewGroup.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
