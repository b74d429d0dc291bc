/*
 * Shows the meeting topic, a tag and a logo or session image while in companion mode, and turns
 * taps on the container view into a toolbar single-tap intent. initWithViewId finds the topic, tag
 * and logo views and installs the touch listener. refresh fills the topic and tag from the
 * conference context's meeting item, then calls updateLogo. When no session image is cached yet,
 * updateLogo asks for a download. refreshSessionImage, reached through
 * DynamicContainer.refreshCompanionSessionImage, reads the image again from the same source.
 * onPipModeChanged changes font sizes and hides the logo while in picture-in-picture mode.
 */
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.ui.container.control.dynamic.ContainerHost;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import unnamed.ListUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.meeting.toolbar.controller.ToolbarControllerHelper;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntent;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class CompanionContainer extends DynamicContent {
    /**
     * Width and height, 426 by 240, of the session image; the same pair is used both to read
     * cached data and to request a download.
     */
    private static final int ZE_IMAGE_WIDTH = 426;
    private static final int ZE_IMAGE_HEIGHT = 240;
    private TextView mTxtTopic;
    private TextView mTxtTag;
    private AppCompatImageView mImgLogo;

    public CompanionContainer(ContainerHost host) {
        super(host);
    }

    /**
     * The listener goes on the view with viewId, the container view itself, not on the group; if
     * that view is not found, taps are not handled.
     */
    private void setupTouchListener(ViewGroup group, int viewId) {
        View view = group.findViewById(viewId);
        if (view == null) {
            return;
        }
        // Stores the press point on ACTION_DOWN (0). On ACTION_UP (1), a small move sends a single
        // tap to the toolbar. Returning true consumes every event, so views below never receive
        // touches. A move below slop on both axes counts as a tap; for example, with slop 16, dx
        // 40 and dy 5 is not a tap.
        view.setOnTouchListener(new View.OnTouchListener() {
            private float mDownX = 0.0F;
            private float mDownY = 0.0F;

            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                int action = event.getAction();
                // Move and cancel events match neither branch, so only the press point and the
                // release point are compared, and the path between them does not matter.
                if (action != 0) {
                    if (action == 1) {
                        float x = event.getX();
                        float y = event.getY();
                        Context context = touchedView.getContext();
                        if (context != null) {
                            // The slop is scaled to the screen density and read again on each
                            // release from the touched view's context.
                            int scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
                            float abs = Math.abs(mDownX - x);
                            float slop = scaledTouchSlop;
                            // A release close to the press point counts as a tap
                            if (abs < slop && Math.abs(mDownY - y) < slop) {
                                ToolbarControllerHelper.sendIntent(CompanionContainer.this.getActivity(),
                                        ToolbarIntent.OnSingleTap.INSTANCE);
                            }
                        }
                    }
                } else {
                    mDownX = event.getX();
                    mDownY = event.getY();
                }
                return true;
            }
        });
    }

    /**
     * Does nothing unless in companion-with-session-or-Zr mode or video companion mode. The
     * session image case comes first, then the improved logo for video companion mode, and the
     * default logo otherwise.
     */
    private void updateLogo() {
        if (CompanionModeMultiInstHelper.isInCompanionWithSessionOrZr()
                || CompanionModeMultiInstHelper.isInVideoCompanionMode()) {
            if (mImgLogo != null) {
                Context context = mImgLogo.getContext();
                if (context != null) {
                    if (CompanionModeMultiInstHelper.isJoinZeCompanionWithSessionImage()) {
                        String zeSessionImageData = ConfInstMgr.getInstance().getDefaultConfContext()
                                .getZESessionImageData(ZE_IMAGE_WIDTH, ZE_IMAGE_HEIGHT);
                        // With no cached data, a download is requested and the logo is left as it
                        // was; refreshSessionImage loads the image afterwards.
                        if (StringUtils.isEmptyOrNull(zeSessionImageData)) {
                            ConfInstMgr.getInstance().getDefaultConfContext().downloadZESessionImage(ZE_IMAGE_WIDTH, ZE_IMAGE_HEIGHT);
                            return;
                        }
                        mImgLogo.setVisibility(View.VISIBLE);
                        com.bumptech.glide.Glide.with(context).load(zeSessionImageData).into(mImgLogo);
                        return;
                    }
                    if (CompanionModeMultiInstHelper.isInVideoCompanionMode()) {
                        mImgLogo.setVisibility(View.VISIBLE);
                        com.bumptech.glide.Glide.with(context)
                                .load(Integer.valueOf(R.drawable.ze_companion_mode_improved_logo)).into(mImgLogo);
                        return;
                    }
                    mImgLogo.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(context)
                            .load(Integer.valueOf(R.drawable.ze_companion_mode_default_logo)).into(mImgLogo);
                }
            }
        }
    }

    /**
     * Overrides DynamicContent without calling super, so the container view is not made invisible
     * here. Instead, smaller font sizes are chosen and the logo is hidden.
     */
    @Override
    public void onPipModeChanged(boolean isInPipMode) {
        LogHelper.info(getContainerName(), "onPictureInPictureModeChanged isInPictureInPictureMode=" + isInPipMode, new Object[0]);
        if (rootView != null) {
            ZMActivity activity = getActivity();
            if (activity != null) {
                if (mTxtTopic != null) {
                    // Unit 0 is pixels, which matches the pixel size returned by
                    // getDimensionPixelSize.
                    mTxtTopic.setTextSize(0,
                            activity.getResources()
                            .getDimensionPixelSize(isInPipMode ? R.dimen.zm_font_pip_size : R.dimen.zm_font_larger_size));
                }
                if (mTxtTag != null) {
                    mTxtTag.setTextSize(0,
                            activity.getResources()
                            .getDimensionPixelSize(isInPipMode ? R.dimen.zm_font_smallest_extra_plus_size
                            : R.dimen.zm_font_normal_size));
                }
                if (mImgLogo != null) {
                    mImgLogo.setVisibility(isInPipMode ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * The base call binds views and records the container view id first, then the three child
     * views are looked up inside the inflated group.
     */
    @Override
    public void initWithViewId(ViewGroup group, int viewId) {
        super.initWithViewId(group, viewId);
        mTxtTopic = (TextView) group.findViewById(R.id.companion_mode_txt_topic);
        mTxtTag = (TextView) group.findViewById(R.id.companion_mode_tag);
        mImgLogo = (AppCompatImageView) group.findViewById(R.id.companion_mode_logo_image);
        setupTouchListener(group, viewId);
    }

    @Override
    public String getContainerName() {
        return "ZmDynamicCompanionContainer";
    }

    @Override
    public void refresh() {
        // Does nothing without a conference context, meeting item or topic view. In video
        // companion mode a fixed string replaces the topic and the tag is left alone. Otherwise
        // the topic comes from the meeting item, and the tag is shown only in session-or-Zr mode.
        // updateLogo runs in both branches.
        CmmConfContext confContext = ListUtils.getConfContext();
        if (confContext != null) {
            MeetingInfoProtos.MeetingInfoProto meetingItem = confContext.getMeetingItem();
            if (meetingItem != null && mTxtTopic != null) {
                if (CompanionModeMultiInstHelper.isInVideoCompanionMode()) {
                    mTxtTopic.setText(R.string.companion_mode_587498);
                } else {
                    mTxtTopic.setText(meetingItem.getTopic());
                    if (CompanionModeMultiInstHelper.isInCompanionWithSessionOrZr()) {
                        if (mTxtTag != null) {
                            mTxtTag.setVisibility(View.VISIBLE);
                            mTxtTag.setText(mTxtTag.getResources().getString(R.string.in_person_mode_706498));
                        }
                    }
                }
                updateLogo();
            }
        }
    }

    /**
     * Unlike updateLogo, this falls back to the default logo when no image data is cached and
     * never requests a download; it does nothing outside session-or-Zr mode.
     */
    public void refreshSessionImage() {
        if (CompanionModeMultiInstHelper.isInCompanionWithSessionOrZr()) {
            if (mImgLogo != null) {
                Context context = mImgLogo.getContext();
                if (context != null) {
                    String zeSessionImageData = ConfInstMgr.getInstance().getDefaultConfContext()
                            .getZESessionImageData(ZE_IMAGE_WIDTH, ZE_IMAGE_HEIGHT);
                    if (StringUtils.isEmptyOrNull(zeSessionImageData)) {
                        mImgLogo.setVisibility(View.VISIBLE);
                        com.bumptech.glide.Glide.with(context)
                                .load(Integer.valueOf(R.drawable.ze_companion_mode_default_logo)).into(mImgLogo);
                        return;
                    }
                    mImgLogo.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(context).load(zeSessionImageData).into(mImgLogo);
                }
            }
        }
    }
}
