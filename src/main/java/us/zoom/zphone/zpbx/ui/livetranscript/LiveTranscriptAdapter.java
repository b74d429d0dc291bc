/*
 * Binds live transcript entries to a RecyclerView: SearchableTranscriptItem rows show speech, and
 * PromptListItem rows show a fixed prompt string. getItemViewType uses the row's layout resource
 * ID as the view type, and onCreateViewHolder inflates that same layout. onBindViewHolder passes
 * the whole list and the position to the holder, so a message row can compare itself with the row
 * above. Consecutive messages from the same speakers share one avatar-and-name header. Search
 * highlighting depends on adapter state set by setHighlightEnabled and setHighlightPosition.
 */
package us.zoom.zphone.zpbx.ui.livetranscript;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.RoundBackgroundTextView;

import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.ui.sms.util.PhoneSmsUtils;

/**
 * Adapter for live transcript messages and prompts.
 */
public class LiveTranscriptAdapter extends BaseRecyclerAdapter<LiveTranscriptItem> {

  private static final String LOG_TAG = "PBXLiveTranscriptAdapter";
  /**
   * Joins names when a message has several speakers, so two speakers produce "first & second".
   */
  private static final String SPEAKER_SEPARATOR = " & ";

  /**
   * When false, bindMessage draws no search highlights.
   */
  private boolean highlightEnabled = false;
  /**
   * The first value is the adapter position of the focused row and the second is the index of the
   * focused match in that row's match list. When it is null, every match uses the normal highlight
   * colors.
   */
  private Pair<Integer, Integer> highlightPosition;
  /**
   * Highlight corner radius, converted from 4dp to pixels once here so each bind reuses it.
   */
  private final int cornerRadius;


  public LiveTranscriptAdapter(Context context) {
    super(context);
    cornerRadius = UiUtils.dpToPxWithContext(context, 4f);
  }

  @Override
  public int getItemViewType(int position) {
    // The layout resource ID doubles as the view type, so onCreateViewHolder can inflate it
    // directly; -1 marks items of neither kind.
    LiveTranscriptItem item = mData.get(position);
    if (item instanceof SearchableTranscriptItem) {
      return R.layout.zm_pbx_live_transcription_item;
    } else if (item instanceof PromptListItem) {
      return R.layout.zm_pbx_live_transcript_prompt_item;
    } else {
      return -1;
    }
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    // The full list is passed rather than one item because message rows read the previous entry to
    // decide whether to repeat the header.
    if (holder instanceof TranscriptViewHolder) {
      ((TranscriptViewHolder) holder).bind(mData, position);
    }
  }

  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == R.layout.zm_pbx_live_transcription_item) {
      View itemView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.zm_pbx_live_transcription_item, parent, false);
      return new TranscriptMessageViewHolder(itemView);
    } else if (viewType == R.layout.zm_pbx_live_transcript_prompt_item) {
      View itemView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.zm_pbx_live_transcript_prompt_item, parent, false);
      return new PromptViewHolder(itemView);
    } else {
      // The fallback holder wraps an empty View, so its promptView is null. This branch only
      // serves the -1 type, whose items are not PromptListItem, so PromptViewHolder.bind returns
      // before using promptView.
      LogHelper.error(LOG_TAG, "unknown view type, create ViewHolder failed!");
      return new PromptViewHolder(new View(mContext));
    }
  }

  public void setHighlightEnabled(boolean enabled) {
    highlightEnabled = enabled;
    // Disabling also resets highlightPosition, so enabling again later does not restore an old
    // focus.
    if (!enabled) {
      highlightPosition = null;
    }
  }

  public void setHighlightPosition(Pair<Integer, Integer> pair) {
    this.highlightPosition = pair;
  }

  private class TranscriptMessageViewHolder extends TranscriptViewHolder {

    private final AvatarView avatarView;
    private final TextView userNameView;
    private final TextView timeView;
    private final RoundBackgroundTextView messageView;
    private final Group avatarGroup;

    public TranscriptMessageViewHolder(@NonNull View itemView) {
      super(itemView);
      avatarView = itemView.findViewById(R.id.avatar);
      userNameView = itemView.findViewById(R.id.tv_user_name);
      timeView = itemView.findViewById(R.id.tv_time);
      // The spoken text is built when accessibility asks for it, so it reads the name and time
      // currently bound. The name is set even when the header is hidden.
      timeView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfo info) {
          super.onInitializeAccessibilityNodeInfo(host, info);
          info.setText(userNameView.getText() + ", " + timeView.getText());
        }
      });
      messageView = itemView.findViewById(R.id.tv_transcription_msg);
      avatarGroup = itemView.findViewById(R.id.gp_avatar_name);
    }

    /**
     * Compares speaker JIDs in order, so [A, B] against [B, A] counts as different and a header is
     * shown. A null list also counts as different. Two empty lists match, so back-to-back
     * unknown-speaker messages share one header.
     */
    private boolean hasSameSpeakers(List<PhoneProtos.CmmSIPEntityProto> list1, List<PhoneProtos.CmmSIPEntityProto> list2) {
      if (list1 == null || list2 == null) {
        return false;
      }
      if (list1.size() != list2.size()) {
        return false;
      }
      for (int i = 0; i < list1.size(); i++) {
        PhoneProtos.CmmSIPEntityProto entity1 = list1.get(i);
        PhoneProtos.CmmSIPEntityProto entity2 = list2.get(i);
        if (!StringUtils.isSameString(entity1.getJid(), entity2.getJid())) {
          return false;
        }
      }
      return true;
    }

    /**
     * Header visibility follows showHeader, but the name text is always set. The avatar is
     * reloaded only when the header will be shown.
     */
    private void bindHeader(SearchableTranscriptItem item, boolean showHeader) {
      if (showHeader) {
        showAvatarGroup();
      } else {
        hideAvatarGroup();
      }

      String userName;

      List<PhoneProtos.CmmSIPEntityProto> speakers = item.getSpeakers();
      if (CollectionUtils.isListEmpty(speakers)) {
        if (showHeader) {
          avatarView.show(new AvatarView.ParamsBuilder(0, true).setResource(R.drawable.zm_pbx_live_transcript_default_avatar, null));
        }
        userName = mContext.getResources().getString(R.string.zm_pbx_live_transcript_unknown_speaker_288876);
      } else if (speakers.size() == 1) {
        PhoneProtos.CmmSIPEntityProto speaker = speakers.get(0);
        ZmBuddyMetaInfo zmBuddyMetaInfo = ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(speaker.getNumber());
        if (showHeader) {
          if (zmBuddyMetaInfo != null) {
            avatarView.show(BuddyAvatarHelper.getAvatarInfo(zmBuddyMetaInfo));
          } else {
            avatarView.show(new AvatarView.ParamsBuilder(0, true).setResource(R.drawable.zm_pbx_live_transcript_default_avatar, null));
          }
        }
        userName = getSpeakerName(speaker);
        // The own-user marker is appended when the speaker's JID equals the current user's JID.
        if (StringUtils.isSameString(PhoneSmsUtils.getMyJid(), speaker.getJid())) {
          userName = userName + " " + mContext.getString(R.string.zm_pbx_live_transcript_you_288876);
        }
      } else {
        if (showHeader) {
          avatarView.show(new AvatarView.ParamsBuilder(0, true).setResource(R.drawable.zm_pbx_live_transcript_multi_avatar, null));
        }
        StringBuilder userNameBuilder = new StringBuilder();
        for (int i = 0; i < speakers.size(); i++) {
          PhoneProtos.CmmSIPEntityProto speaker = speakers.get(i);
          userNameBuilder.append(getSpeakerName(speaker));
          if (StringUtils.isSameString(PhoneSmsUtils.getMyJid(), speaker.getJid())) {
            userNameBuilder.append(" ");
            userNameBuilder.append(mContext.getString(R.string.zm_pbx_live_transcript_you_288876));
          }
          // The separator goes only between names: three speakers get two separators and none
          // after the last.
          if (i < speakers.size() - 1) {
            userNameBuilder.append(SPEAKER_SEPARATOR);
          }
        }
        userName = userNameBuilder.toString();
      }
      userNameView.setText(userName);
    }

    private void bindMessage(SearchableTranscriptItem item, int position) {
      String message = item.getText();
      // bind has already hidden rows with no text, so this only guards direct calls.
      if (StringUtils.isEmptyOrNull(message)) {
        return;
      }
      // The timestamp is divided by 1000 before formatting, so a value of 65000 is passed as 65.
      timeView.setText(TimeFormatUtils.formatDuration(item.getTimestamp() / 1000L));
      List<PhoneProtos.CmmSIPEntityProto> speakers = item.getSpeakers();
      if (CollectionUtils.isListEmpty(speakers)) {
        messageView.setBackgroundResource(R.drawable.zm_bg_pbx_transcript_receive);
      } else {
        // Only a message whose sole speaker is the current user gets the send bubble. A
        // multi-speaker message that includes the user still uses the receive bubble.
        if ((speakers.size() == 1) && (StringUtils.isSameString(PhoneSmsUtils.getMyJid(), speakers.get(0).getJid()))) {
          messageView.setBackgroundResource(R.drawable.zm_bg_pbx_transcript_send);
        } else {
          messageView.setBackgroundResource(R.drawable.zm_bg_pbx_transcript_receive);
        }
      }
      // Recycled views keep spans from their previous row, so old highlights are cleared before
      // any new ones are added.
      messageView.clearHighlights();
      int keywordLength = item.getKeywordLength();
      // A keyword length of -1 means this item has no search match to draw.
      if (highlightEnabled && keywordLength != -1) {
        List<Integer> wordStarts = item.getMatchPositions();
        if (!CollectionUtils.isListEmpty(wordStarts)) {
          int bgColor = mContext.getResources().getColor(R.color.zm_v1_white_500);
          int selectedBgColor = mContext.getResources().getColor(R.color.zm_v1_blue_C900);
          int selectedTextColor = mContext.getResources().getColor(R.color.zm_v1_gray_2100);
          int focusBgColor = mContext.getResources().getColor(R.color.zm_v1_yellow_500);
          for (int i = 0; i < wordStarts.size(); i++) {
            int start = wordStarts.get(i);
            // Each match spans from start to start plus keyword length, so start 10 with length 3
            // covers 10 to 13. The match whose row and index equal highlightPosition gets the
            // yellow focus background; the rest get the blue one.
            if (highlightPosition != null && position == highlightPosition.first && highlightPosition.second == i) {
              messageView.addHighlight(new RoundBackgroundTextView.HighlightSpan(start, start + keywordLength, cornerRadius, focusBgColor, selectedTextColor));
            } else {
              messageView.addHighlight(new RoundBackgroundTextView.HighlightSpan(start, start + keywordLength, cornerRadius, selectedBgColor, bgColor));
            }
          }
        }
      }
      // The text is set after the highlight spans are registered.
      messageView.setText(message);
    }

    private void showAvatarGroup() {
      avatarGroup.setVisibility(View.VISIBLE);
    }

    private void hideAvatarGroup() {
      avatarGroup.setVisibility(View.GONE);
    }

    @Override
    public void bind(List<LiveTranscriptItem> list, int position) {
      LiveTranscriptItem rawItem = list.get(position);
      if (!(rawItem instanceof SearchableTranscriptItem)) {
        // Rows that are not messages, or that have no text, are collapsed with GONE instead of
        // drawing an empty bubble.
        itemView.setVisibility(View.GONE);
        return;
      }
      SearchableTranscriptItem item = (SearchableTranscriptItem) rawItem;
      if (StringUtils.isEmptyOrNull(item.getText())) {
        itemView.setVisibility(View.GONE);
        return;
      } else {
        itemView.setVisibility(View.VISIBLE);
      }

      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) avatarView.getLayoutParams();
      // The first row gets a 4dp top margin and later rows get 16dp, to space out consecutive
      // messages.
      if (position == 0) {
        layoutParams.topMargin = UiUtils.dpToPxWithContext(mContext, 4f);
      } else {
        layoutParams.topMargin = UiUtils.dpToPxWithContext(mContext, 16f);
      }

      // Show avatar and name only when the speakers differ from the previous message
      boolean showHeader = true;
      if (position > 0) {
        LiveTranscriptItem preItem = list.get(position - 1);
        // If the row above is a prompt, showHeader stays true and the header is shown.
        if (preItem instanceof SearchableTranscriptItem) {
          showHeader = !hasSameSpeakers(item.getSpeakers(), ((SearchableTranscriptItem) preItem).getSpeakers());
        }
      }
      bindHeader(item, showHeader);
      bindMessage(item, position);
    }

    private String getSpeakerName(PhoneProtos.CmmSIPEntityProto item) {
      // Names fall back in this order: the anonymous label, then the directory display name looked
      // up by JID and number, then the name in the proto, then the phone number, then the
      // unknown-speaker string. An anonymous speaker with no application context gets an empty
      // name.
      if (item.getIsAnonymous()) {
        if (ZmBaseApplication.getAppContext() != null) {
          return ZmBaseApplication.getAppContext().getString(R.string.zm_sip_anonymous_display_name_778065);
        }
        return "";
      } else {
        String displayName = ZMPhoneSearchHelper.getInstance().getDisplayName(item.getJid(), item.getNumber());
        if (!StringUtils.isEmptyOrNull(displayName)) {
          return displayName;
        }
        displayName = item.getName();
        if (!StringUtils.isEmptyOrNull(displayName)) {
          return displayName;
        }
        displayName = item.getNumber();
        if (!StringUtils.isEmptyOrNull(displayName)) {
          return displayName;
        }
        return mContext.getResources().getString(R.string.zm_pbx_live_transcript_unknown_speaker_288876);
      }
    }
  }

  private class PromptViewHolder extends TranscriptViewHolder {

    private final TextView promptView;

    public PromptViewHolder(@NonNull View itemView) {
      super(itemView);
      promptView = itemView.findViewById(R.id.tv_prompt);
    }

    @Override
    public void bind(List<LiveTranscriptItem> list, int position) {
      LiveTranscriptItem rawItem = list.get(position);
      // Non-prompt items are ignored, which also covers the fallback holder whose promptView is
      // null.
      if (!(rawItem instanceof PromptListItem)) {
        return;
      }
      PromptListItem item = (PromptListItem) rawItem;
      promptView.setText(mContext.getResources().getString(item.getPromptResId()));
    }
  }

  /**
   * A shared base lets onBindViewHolder call bind on either holder type without knowing which one
   * it has.
   */
  private abstract static class TranscriptViewHolder extends BaseViewHolder {

    public TranscriptViewHolder(@NonNull View itemView) {
      super(itemView);
    }

    public abstract void bind(List<LiveTranscriptItem> list, int position);
  }
}
