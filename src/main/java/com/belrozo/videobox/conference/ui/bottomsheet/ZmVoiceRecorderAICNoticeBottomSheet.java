/*
 * Shows the AI companion notice for the voice recorder, with its own layout and without setting up
 * conference UI command LiveData. refreshNotice reads the default conference status, builds the
 * notice helper, fills the description, an optional learn-more link and the item list, and always
 * hides the turn-off button. An empty description closes the sheet. A description containing the
 * marker "<br><br>%@" is split there: the text before it becomes the description, and the text
 * after it follows the link text in the learn-more view.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.AICompanionNoticeItem;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;
import android.text.method.LinkMovementMethod;

public class ZmVoiceRecorderAICNoticeBottomSheet extends ZmAICompanionNoticeBottomSheet {
    private final static String TAG = "ZmVoiceRecorderAICNoticeBottomSheet";

    public static void show(FragmentManager fm) {
        if (!ZMBaseBottomSheetFragment.shouldShow(fm, TAG, null)) {
            return;
        }

        final ZmVoiceRecorderAICNoticeBottomSheet fragment = new ZmVoiceRecorderAICNoticeBottomSheet();
        fragment.showNow(fm, TAG);
    }

    @Override
    public View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_voice_recorder_ai_companion_notice_bottom_sheet, container, false);
    }

    /**
     * Left empty so this sheet registers no conference UI command observers.
     */
    @Override
    public void initConfUICmdLiveData() {
        // no op
    }

    /**
     * Needs the list view, the adapter and a conference status; without any of them it returns and
     * leaves the sheet unchanged.
     */
    @Override
    public void refreshNotice() {
        if (recyclerView == null || noticeAdapter == null) {
            return;
        }
        final IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return;
        }
        itemHelpers = getAICompanionNoticeItemHelpers(confStatus);

        String desc = itemHelpers.getDescription();
        if (StringUtils.isEmptyOrNull(desc)) {
            dismiss();
            return;
        }
        if (descriptionView != null && learnMoreView != null) {
            // Example: "Intro<br><br>%@ see docs" splits into "Intro" and " see docs", giving the
            // link text followed by " see docs". "Intro<br><br>%@" yields only "Intro" because
            // split drops trailing empty strings, so the learn-more view is hidden.
            if (desc.contains("<br><br>%@")) {
                String[] parts = desc.split("<br><br>%@");
                if (parts.length >= 1) {
                    descriptionView.setText(parts[0]);
                }
                if (parts.length >= 2) {
                    // LinkMovementMethod lets the ClickableSpan take touches; the span's own
                    // onClick does nothing, so the URL is opened by the view's click listener.
                    learnMoreView.setMovementMethod(LinkMovementMethod.getInstance());
                    SpannableString linkText = buildLearnMoreText(parts, itemHelpers);
                    learnMoreView.setText(linkText);
                    learnMoreView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemHelpers != null) {
                                // Reads the itemHelpers field at click time, so a later refresh
                                // changes which URL is opened.
                                UiUtils.openUrl(getContext(), itemHelpers.getLinkUrl());
                            }
                        }
                    });
                } else {
                    learnMoreView.setVisibility(View.GONE);
                }
            } else {
                descriptionView.setText(desc);
            }
        }
        itemList = itemHelpers.getItems();
        noticeAdapter.setData(itemList);

        if (turnOffButton != null) {
            turnOffButton.setVisibility(View.GONE);
        }
    }

    /**
     * Expects parts to hold at least two entries, as guaranteed by the caller. Only the link text,
     * from offset 0 to its length, gets the span; the trailing part keeps the default style.
     */
    private SpannableString buildLearnMoreText(String[] parts, AICompanionNoticeItem itemHelpers) {
        StringBuffer sb = new StringBuffer();
        String learmMore = StringUtils.safeString(itemHelpers.getLinkText());
        sb.append(learmMore);
        sb.append(parts[1]);
        SpannableString spanString = new SpannableString(sb);
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // no op
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link colour and the removed underline only apply while the sheet is
                // attached; otherwise the paint keeps its defaults.
                Context context = getActivity();
                if (context != null) {
                    ds.setColor(context.getColor(R.color.zm_template_link));
                    ds.setUnderlineText(false);
                }
            }
        }, 0, learmMore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }
}
