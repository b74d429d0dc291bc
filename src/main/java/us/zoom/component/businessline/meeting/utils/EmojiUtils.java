/*
 * Decides whether meeting emoji, reaction and feedback features apply, and maps numeric emoji
 * types and skin tones to drawable, raw animation and string resources. Most feature checks fetch
 * the current conference info through AppHelper.getMeetingSecondary on every call and ask the
 * SDK's meeting accessors, so their answers follow live meeting state. The resource-id lookups are
 * switches over int codes, where 0 means no match (-1 for animations), and the drawable getters
 * turn 0 into null. Only the by-name lookups keep state, in two static caches. showEmojiViews
 * joins both halves to choose which of up to four views in a name tag shows an emoji.
 */
package us.zoom.component.businessline.meeting.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.view.EmojiTextView;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppHelper;
import unnamed.FileHelper;
import unnamed.HashUtils;

import us.zoom.component.businessline.meeting.MeetingManager;
import us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction.DynamicEmojiType;
import us.zoom.component.businessline.meeting.render.extension.SmartNameTagState;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingFeatureAccessor;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoAccessor;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingStateAccessor;
import us.zoom.component.sdk.meetingsdk.api.uiManagement.UiManagementApi;
import us.zoom.core.helper.LogHelper;
import us.zoom.videomeetings.R;

public final class EmojiUtils {

  private static final String LOG_TAG = "ZmVideoEmojiUtils";

  /**
   * Single shared instance; the private constructor keeps callers on it, while the caches below
   * are static and shared by every caller.
   */
  public static final EmojiUtils INSTANCE = new EmojiUtils();
  // Caches of the values looked up by emoji name
  private static final Map<String, Integer> resIdCache = new LinkedHashMap<>();
  private static final Map<String, Integer> drawableIdCache = new LinkedHashMap<>();
  /**
   * Same value Android uses for View.GONE, passed to setVisibility to hide a view and take it out
   * of layout.
   */
  public static final int GONE = 8;

  private EmojiUtils() {
  }

  /**
   * Returns true only when three checks pass in order: the device supports masks, web control is
   * off or allows it, and the local setting allows it. Each refusal logs its own reason before
   * returning, so the log shows which check failed.
   */
  public final boolean isEmojiAnimationEnabled() {
    if (!FuncUtils.INSTANCE.isSupportMask()) {
      LogHelper.logInfo(LOG_TAG, "isEmojiAnimationEnabled return false, device not support",
          new Object[0]);
      return false;
    }

    ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE);
    MeetingInfoAccessor infoAccessor = FileHelper.getMeetingInfoAccessor(MeetingSdkMgr.INSTANCE);

    // Web settings only block when web control is on; if isWebControlled is false, isWebAllowed is
    // not consulted at all.
    if (infoAccessor.isWebControlled(confInstInfo)
        && !infoAccessor.isWebAllowed(confInstInfo)) {
      LogHelper.logInfo(LOG_TAG, "isEmojiAnimationEnabled return false, web disabled",
          new Object[0]);
      return false;
    }

    if (!infoAccessor.isLocalAllowed(confInstInfo)) {
      LogHelper.logInfo(LOG_TAG, "isEmojiAnimationEnabled return false, local disabled",
          new Object[0]);
      return false;
    }

    return true;
  }

  public final boolean isEmojiPolicyOn() {
    ConfInstInfo confInst = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE);
    return MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getMeetingFeatureAccessor()
        .isReactionBarVisible(confInst);
  }

  public final boolean isEmojiSettingOn() {
    ConfInstInfo confInst = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE);
    return MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getMeetingFeatureAccessor()
        .isSettingOn(confInst);
  }

  public final boolean isReactionEnabled() {
    ConfInstInfo confInst = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE);

    return MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getMeetingFeatureAccessor()
        .isReactionAvailable(confInst);
  }

  /**
   * Non-verbal feedback (yes, no, faster, slower, coffee) belongs to the meeting's emoji feature.
   */
  public final boolean isFeedbackEnabled() {
    return isEmojiFeatureEnabled();
  }

  /**
   * The raised-hand rank shows beside the name tag while reactions are available.
   */
  public final boolean isRaisedHandRankEnabled() {
    return isReactionEnabled();
  }

  public final boolean isEmojiSupportedInMeeting() {
    ConfInstInfo confInst = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE);
    return MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getMeetingFeatureAccessor()
        .isReactionAllowed(confInst);
  }

  public final boolean isEmojiFeatureEnabled() {
    ConfInstInfo confInst = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE);
    return MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getMeetingFeatureAccessor()
        .isEmojiFeatureOn(confInst);
  }

  /**
   * Reads integer policy 383 from the policy store; a failed query gives 0, so callers cannot tell
   * a failed read from a policy set to 0.
   */
  public final int getPolicyValue() {
    ZMPolicyDataHelper.IntQueryResult queryResult = ZMPolicyDataHelper.getInstance().queryIntPolicy(383);
    return queryResult.isSuccess() ? queryResult.getResult() : 0;
  }

  /**
   * Blocking wins first: a blocked emoji returns false regardless of settings, and a locked state
   * also returns false, but only when the feature is restricted as well. Otherwise either the user
   * setting or the reaction-bar policy is enough, e.g. setting off and policy on gives true.
   */
  public final boolean isEmojiEnabled() {
    ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE);
    MeetingStateAccessor stateAccessor = HashUtils.getMeetingStateAccessor(MeetingSdkMgr.INSTANCE);
    MeetingInfoAccessor infoAccessor = FileHelper.getMeetingInfoAccessor(MeetingSdkMgr.INSTANCE);

    if (infoAccessor.isEmojiBlocked(confInstInfo)) {
      return false;
    } else {
      if (stateAccessor.isStateLocked(confInstInfo)
          && infoAccessor.isFeatureRestricted(confInstInfo)) {
        return false;
      }
    }

    return isEmojiSettingOn() || isEmojiPolicyOn();
  }

  /**
   * The meeting feature switch is checked first; after that any one of the three self conditions
   * from MeetingAvatarHelper suffices, evaluated left to right and stopping at the first true.
   */
  public final boolean isDynamicEmojiAvailable() {
    ConfInstInfo confInst = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE);
    if (!MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getMeetingFeatureAccessor()
        .isFeatureEnabled(confInst)) {
      return false;
    }
    return (MeetingAvatarHelper.INSTANCE.isSelfHostOnly()
        || MeetingAvatarHelper.INSTANCE
        .isSelfVideoOn()
        || MeetingAvatarHelper.INSTANCE.isSelfAudioMuted());
  }

  /**
   * Resolves through getEmojiResId and maps its 0 to null; the resource is loaded from the
   * application context with no theme.
   */
  public final Drawable getEmojiDrawable(int emojiType, int emojiSkinToneType) {
    int resId = getEmojiResId(emojiType, emojiSkinToneType);
    if (resId == 0) {
      return null;
    }
    return MeetingManager.instance.getAppContext().getResources()
        .getDrawable(resId, null);
  }

  /**
   * Types 1 and 7 both resolve to the clap image, and only clap and thumbs-up vary by skin tone;
   * e.g. type 2 with tone 3 yields reaction_1f44d_1f3fc. Any other type gives 0, which
   * getEmojiDrawable treats as no image.
   */
  public final int getEmojiResId(int emojiType, int emojiSkinToneType) {
    switch (emojiType) {
      case 1:
      case 7:
        return getClapResId(emojiSkinToneType);
      case 2:
        return getThumbsUpResId(emojiSkinToneType);
      case 3:
        return R.drawable.reaction_2764;
      case 4:
        return R.drawable.reaction_1f602;
      case 5:
        return R.drawable.reaction_1f62e;
      case 6:
        return R.drawable.reaction_1f389;
    }
    return 0;
  }

  /**
   * An empty name is folded into null, so both give null without touching the SDK.
   */
  public final Drawable getEmojiDrawableByName(String emojiName) {
    if (emojiName != null && emojiName.length() <= 0) {
      emojiName = null;
    }
    if (emojiName != null) {
      UiManagementApi uiManagementApi =
          MeetingSdkMgr.INSTANCE.getServiceContainer().getUiManagement().getUiNative();
      int resId;
      Map<String, Integer> map = resIdCache;
      // A miss is detected by a null map value, not by a zero, so a cached 0 still counts as a hit
      // and the native lookup for a name runs only the first time that name is seen.
      Integer num = map.get(emojiName);
      if (num != null) {
        resId = num.intValue();
      } else {
        resId = uiManagementApi.getResId(emojiName);
        map.put(emojiName, Integer.valueOf(resId));
      }
      int drawableId;
      Map<String, Integer> map2 = drawableIdCache;
      Integer num2 = map2.get(emojiName);
      if (num2 != null) {
        drawableId = num2.intValue();
      } else {
        drawableId = uiManagementApi.getDrawableId(emojiName);
        map2.put(emojiName, Integer.valueOf(drawableId));
      }
      // The two cached numbers are passed on as the type and tone arguments of getEmojiDrawable,
      // so the result follows that method's switch.
      return getEmojiDrawable(resId, drawableId);
    }
    return null;
  }

  /**
   * Same lookup and caching as getEmojiDrawableByName, sharing both caches, but returns the
   * resource id boxed; null here means an empty or null name, while 0 means no match.
   */
  public final Integer getEmojiResIdByName(String emojiName) {
    if (emojiName != null && emojiName.length() <= 0) {
      emojiName = null;
    }
    if (emojiName != null) {
      UiManagementApi uiManagementApi =
          MeetingSdkMgr.INSTANCE.getServiceContainer().getUiManagement().getUiNative();
      int resId;
      Map<String, Integer> map = resIdCache;
      Integer num = map.get(emojiName);
      if (num != null) {
        resId = num.intValue();
      } else {
        resId = uiManagementApi.getResId(emojiName);
        map.put(emojiName, Integer.valueOf(resId));
      }
      int drawableId;
      Map<String, Integer> map2 = drawableIdCache;
      Integer num2 = map2.get(emojiName);
      if (num2 != null) {
        drawableId = num2.intValue();
      } else {
        drawableId = uiManagementApi.getDrawableId(emojiName);
        map2.put(emojiName, Integer.valueOf(drawableId));
      }
      return getEmojiResId(resId, drawableId);
    }
    return null;
  }

  public final Drawable getDynamicEmojiDrawable(int emojiType, int emojiSkinToneType) {
    int resId = getDynamicEmojiResId(emojiType, emojiSkinToneType);
    if (resId == 0) {
      return null;
    }
    return MeetingManager.instance.getAppContext().getResources()
        .getDrawable(resId, null);
  }

  /**
   * Matches on DynamicEmojiType ordinals, so the mapping depends on the enum's declaration order;
   * reordering its constants changes which image an int picks. Only Thumbsup varies by skin tone,
   * and an unlisted value gives 0.
   */
  public final int getDynamicEmojiResId(int emojiType, int emojiSkinToneType) {
    if (emojiType == DynamicEmojiType.Balloon.ordinal()) {
      return R.drawable.reaction_balloon_1f388;
    }
    if (emojiType == DynamicEmojiType.Rocket.ordinal()) {
      return R.drawable.reaction_rocket_1f388;
    }
    if (emojiType == DynamicEmojiType.Thumbsup.ordinal()) {
      return getThumbsUpResId(emojiSkinToneType);
    }
    if (emojiType == DynamicEmojiType.Joy.ordinal()) {
      return R.drawable.reaction_1f602;
    }
    if (emojiType == DynamicEmojiType.Tada.ordinal()) {
      return R.drawable.reaction_1f389;
    }
    return emojiType == DynamicEmojiType.Heart.ordinal() ? R.drawable.reaction_2764 : 0;
  }

  public final boolean isMeetingEmojiEnabled() {
    ConfInstInfo confInst = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE);
    return MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getMeetingFeatureAccessor()
        .isMeetingEmojiOn(confInst);
  }

  /**
   * Both checks must pass; the feature accessor is only asked when the meeting reports itself
   * capable.
   */
  public final boolean isAnimationSupported() {
    ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE);
    MeetingInfoAccessor infoAccessor = FileHelper.getMeetingInfoAccessor(MeetingSdkMgr.INSTANCE);
    MeetingFeatureAccessor featureAccessor =
        FileHelper.getMeetingFeatureAccessor(MeetingSdkMgr.INSTANCE);
    return infoAccessor.isMeetingCapable(confInstInfo)
        && featureAccessor.isFeatureAvailable(confInstInfo);
  }

  public final Drawable getReactionDrawable(int emojiType, int emojiSkinToneType) {
    int resId = getReactionDrawableId(emojiType, emojiSkinToneType);
    if (resId == 0) {
      return null;
    }
    return MeetingManager.instance.getAppContext().getResources()
        .getDrawable(resId, null);
  }

  /**
   * Here type 9 is the coffee image, 1 is the raised hand in the given tone, and 2 to 5 are yes,
   * no, faster and slower. A type number therefore means something different than in
   * getEmojiResId, where 2 is thumbs-up, so it only has meaning paired with the method that reads
   * it. Any other type gives 0.
   */
  public final int getReactionDrawableId(int emojiType, int emojiSkinToneType) {
    if (emojiType != 9) {
      switch (emojiType) {
        case 1:
          return getRaisedHandResId(emojiSkinToneType);
        case 2:
          return R.drawable.reaction_yes;
        case 3:
          return R.drawable.reaction_no;
        case 4:
          return R.drawable.reaction_faster;
        case 5:
          return R.drawable.reaction_slower;
      }
    } else {
      return R.drawable.reaction_coffee_new;
    }
    return 0;
  }

  /**
   * Covers the same codes as getReactionDrawableId except 1, which falls to the empty-string
   * resource, as does any unknown code.
   */
  public final String getEmojiLabel(int emojiType) {
    int textId;
    if (emojiType != 9) {
      switch (emojiType) {
        case 2:
          textId = R.string.zm_mm_lbl_yes_12050;
          break;
        case 3:
          textId = R.string.zm_mm_lbl_no_12050;
          break;
        case 4:
          textId = R.string.zm_reaction_label_fast_234726;
          break;
        case 5:
          textId = R.string.zm_reaction_label_slow_234726;
          break;
        default:
          textId = R.string.zm_empty_string;
          break;
      }
    } else {
      textId = R.string.zm_reaction_label_coffee_283801;
    }
    return MeetingManager.instance.getAppContext().getString(textId);
  }

  /**
   * Accessibility text for the static images set in showEmojiViews; it covers types 1 to 6 but not
   * 7, so a type 7 clap gets the empty-string resource.
   */
  public final String getEmojiDescription(int emojiType) {
    int textId;
    switch (emojiType) {
      case 1:
        textId = R.string.zm_accessibility_btn_meeting_reactions_clap_122373;
        break;
      case 2:
        textId = R.string.zm_accessibility_btn_meeting_reactions_thumbup_122373;
        break;
      case 3:
        textId = R.string.zm_accessibility_btn_meeting_reactions_heart_146307;
        break;
      case 4:
        textId = R.string.zm_accessibility_btn_meeting_reactions_joy_146307;
        break;
      case 5:
        textId = R.string.zm_accessibility_btn_meeting_reactions_open_mouth_146307;
        break;
      case 6:
        textId = R.string.zm_accessibility_btn_meeting_reactions_tada_146307;
        break;
      default:
        textId = R.string.zm_empty_string;
        break;
    }
    return MeetingManager.instance.getAppContext().getString(textId);
  }

  /**
   * Tones 1 to 6 each pick an image; any other tone falls back to the same image as tone 1, so an
   * unknown tone still shows a clap.
   */
  private final int getClapResId(int emojiSkinToneType) {
    if (emojiSkinToneType == 1) {
      return R.drawable.reaction_1f44f;
    }
    if (emojiSkinToneType == 2) {
      return R.drawable.reaction_1f44f_1f3fb;
    }
    if (emojiSkinToneType == 3) {
      return R.drawable.reaction_1f44f_1f3fc;
    }
    if (emojiSkinToneType == 4) {
      return R.drawable.reaction_1f44f_1f3fd;
    }
    if (emojiSkinToneType == 5) {
      return R.drawable.reaction_1f44f_1f3fe;
    }
    return emojiSkinToneType == 6 ? R.drawable.reaction_1f44f_1f3ff : R.drawable.reaction_1f44f;
  }

  /**
   * Same fallback rule as getClapResId: an unknown tone shows the tone 1 thumbs-up.
   */
  private final int getThumbsUpResId(int emojiSkinToneType) {
    if (emojiSkinToneType == 1) {
      return R.drawable.reaction_1f44d;
    }
    if (emojiSkinToneType == 2) {
      return R.drawable.reaction_1f44d_1f3fb;
    }
    if (emojiSkinToneType == 3) {
      return R.drawable.reaction_1f44d_1f3fc;
    }
    if (emojiSkinToneType == 4) {
      return R.drawable.reaction_1f44d_1f3fd;
    }
    if (emojiSkinToneType == 5) {
      return R.drawable.reaction_1f44d_1f3fe;
    }
    return emojiSkinToneType == 6 ? R.drawable.reaction_1f44d_1f3ff : R.drawable.reaction_1f44d;
  }

  /**
   * Unlike clap and thumbs-up, an unknown tone here returns 0 rather than falling back, so
   * getRaisedHandDrawable returns null and getReactionDrawableId returns 0 for it.
   */
  public final int getRaisedHandResId(int emojiSkinToneType) {
    if (emojiSkinToneType == 1) {
      return R.drawable.reaction_270b;
    }
    if (emojiSkinToneType == 2) {
      return R.drawable.reaction_270b_1f3fb;
    }
    if (emojiSkinToneType == 3) {
      return R.drawable.reaction_270b_1f3fc;
    }
    if (emojiSkinToneType == 4) {
      return R.drawable.reaction_270b_1f3fd;
    }
    if (emojiSkinToneType == 5) {
      return R.drawable.reaction_270b_1f3fe;
    }
    return emojiSkinToneType == 6 ? R.drawable.reaction_270b_1f3ff : 0;
  }

  public final Drawable getRaisedHandDrawable(int emojiSkinToneType) {
    int resId = getRaisedHandResId(emojiSkinToneType);
    if (resId == 0) {
      return null;
    }
    return MeetingManager.instance.getAppContext().getResources()
        .getDrawable(resId, null);
  }

  /**
   * Parallels getEmojiResId type for type but returns raw animation resources, and uses -1 rather
   * than 0 for no match; showEmojiViews tests for -1.
   */
  public final int getEmojiAnimResId(int emojiType, int emojiSkinToneType) {
    switch (emojiType) {
      case 1:
      case 7:
        return getClapAnimResId(emojiSkinToneType);
      case 2:
        return getThumbsUpAnimResId(emojiSkinToneType);
      case 3:
        return R.raw.reaction_anim_2764_fe0f;
      case 4:
        return R.raw.reaction_anim_1f602;
      case 5:
        return R.raw.reaction_anim_1f62e;
      case 6:
        return R.raw.reaction_anim_1f389;
    }
    return -1;
  }

  /**
   * Falls back to the tone 1 animation for unknown tones, matching getClapResId.
   */
  private final int getClapAnimResId(int emojiSkinToneType) {
    if (emojiSkinToneType == 1) {
      return R.raw.reaction_anim_1f44f;
    }
    if (emojiSkinToneType == 2) {
      return R.raw.reaction_anim_1f44f_1f3fb;
    }
    if (emojiSkinToneType == 3) {
      return R.raw.reaction_anim_1f44f_1f3fc;
    }
    if (emojiSkinToneType == 4) {
      return R.raw.reaction_anim_1f44f_1f3fd;
    }
    if (emojiSkinToneType == 5) {
      return R.raw.reaction_anim_1f44f_1f3fe;
    }
    return emojiSkinToneType == 6 ? R.raw.reaction_anim_1f44f_1f3ff : R.raw.reaction_anim_1f44f;
  }

  private final int getThumbsUpAnimResId(int emojiSkinToneType) {
    if (emojiSkinToneType == 1) {
      return R.raw.reaction_anim_1f44d;
    }
    if (emojiSkinToneType == 2) {
      return R.raw.reaction_anim_1f44d_1f3fb;
    }
    if (emojiSkinToneType == 3) {
      return R.raw.reaction_anim_1f44d_1f3fc;
    }
    if (emojiSkinToneType == 4) {
      return R.raw.reaction_anim_1f44d_1f3fd;
    }
    if (emojiSkinToneType == 5) {
      return R.raw.reaction_anim_1f44d_1f3fe;
    }
    return emojiSkinToneType == 6 ? R.raw.reaction_anim_1f44d_1f3ff : R.raw.reaction_anim_1f44d;
  }

  // Shows one emoji view: animation first, then the static image, then text, then the sprite
  public final void showEmojiViews(ImageView imgEmoji, EmojiTextView tvEmoji, LottieAnimationView emojiAnimation, ImageView imgEmojiSpriteAnim, SmartNameTagState smartNameTagState) {
    // Every view is hidden first, so each branch below only has to show its own view; the optional
    // views may be null and are skipped, while imgEmoji is always dereferenced and must not be
    // null.
    int emojiType = smartNameTagState.getEmojiType();
    int emojiSkinToneType = smartNameTagState.getEmojiSkinToneType();
    int render = smartNameTagState.getRender();
    imgEmoji.setVisibility(GONE);
    if (tvEmoji != null) {
      tvEmoji.setVisibility(GONE);
    }
    if (emojiAnimation != null) {
      emojiAnimation.setVisibility(GONE);
    }
    if (imgEmojiSpriteAnim != null) {
      imgEmojiSpriteAnim.setVisibility(GONE);
    }
    // The animation path needs both the meeting-level permission and a view to play in; a -1 from
    // getEmojiAnimResId falls through to the static image instead of showing an empty animation.
    if (isEmojiAnimationEnabled() && emojiAnimation != null) {
      int animResId = getEmojiAnimResId(emojiType, emojiSkinToneType);
      if (animResId != -1) {
        emojiAnimation.setVisibility(View.VISIBLE);
        // A repeat count of -1 is Lottie's infinite repeat, so the reaction keeps looping until
        // the view is hidden or given new content.
        emojiAnimation.setRepeatCount(-1);
        emojiAnimation.setAnimation(animResId);
        emojiAnimation.playAnimation();
        imgEmoji.setVisibility(GONE);
        if (tvEmoji != null) {
          tvEmoji.setVisibility(GONE);
        }
        if (imgEmojiSpriteAnim != null) {
          imgEmojiSpriteAnim.setVisibility(GONE);
          return;
        }
        return;
      }
    }
    // Reached when animation is off, the view is missing or the type has no animation; a null
    // drawable means the type is outside 1 to 7, and control passes to the text view.
    Drawable drawable = getEmojiDrawable(emojiType, emojiSkinToneType);
    if (drawable != null) {
      imgEmoji.setVisibility(View.VISIBLE);
      imgEmoji.setImageDrawable(drawable);
      imgEmoji.setContentDescription(getEmojiDescription(emojiType));
      if (tvEmoji != null) {
        tvEmoji.setVisibility(GONE);
      }
      if (emojiAnimation != null) {
        emojiAnimation.setVisibility(GONE);
      }
      if (imgEmojiSpriteAnim != null) {
        imgEmojiSpriteAnim.setVisibility(GONE);
        return;
      }
      return;
    }
    if (tvEmoji != null) {
      // Text is shown only with render mode 1 and non-null output; a missing name becomes an empty
      // content description.
      CharSequence text = smartNameTagState.getEmojiOutput();
      String desc = smartNameTagState.getEmojiName();
      if (desc == null) {
        desc = "";
      }
      if (text != null && render == 1) {
        tvEmoji.setVisibility(View.VISIBLE);
        tvEmoji.setText(text);
        tvEmoji.setContentDescription(desc);
        imgEmoji.setVisibility(GONE);
        if (emojiAnimation != null) {
          emojiAnimation.setVisibility(GONE);
        }
        if (imgEmojiSpriteAnim != null) {
          imgEmojiSpriteAnim.setVisibility(GONE);
          return;
        }
        return;
      }
    }
    // The sprite path needs render mode 2 and a unicode string; otherwise the method returns with
    // every view still hidden.
    String emojiUnicode = smartNameTagState.getEmojiUnicode();
    if (emojiUnicode == null || render != 2) {
      return;
    }
    if (imgEmojiSpriteAnim != null) {
      imgEmojiSpriteAnim.setVisibility(GONE);
      // The sprite view stays hidden here and is handed to the callback along with the unicode
      // string; with no callback nothing is bound.
      SmartNameTagState.EmojiProvider callback = smartNameTagState.getCallback();
      if (callback != null) {
        callback.bindImageView(imgEmojiSpriteAnim, emojiUnicode);
      }
    }
    if (tvEmoji != null) {
      tvEmoji.setVisibility(GONE);
    }
    imgEmoji.setVisibility(GONE);
    if (emojiAnimation != null) {
      emojiAnimation.setVisibility(GONE);
    }
  }
}
