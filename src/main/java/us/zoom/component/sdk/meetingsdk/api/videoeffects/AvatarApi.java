/*
 * Declares the 3D avatar calls for one conference instance, each taking the ConfInstInfo first.
 * Avatars are addressed either by a Custom3DAvatarID message or by plain int indices and modes.
 * Components travel as Custom3DAvatarComponents messages, alongside a long option. Queries return
 * booleans, counts, int arrays or ConfAppProtos messages, and whether a message can be null is
 * left to the implementing class.
 */
package us.zoom.component.sdk.meetingsdk.api.videoeffects;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface AvatarApi {
  /**
   * This two-argument overload takes a mode. A one-argument getAvatarCount further down takes only
   * the instance, so dropping mode silently calls that other method.
   */
  int getAvatarCount(ConfInstInfo instInfo, int mode);

  ConfAppProtos.Custom3DAvatarElement getAvatarElement(ConfInstInfo instInfo, int mode, int type);

  ConfAppProtos.Custom3DAvatarElement getAvatarElementById(ConfInstInfo instInfo,
                                                           ConfAppProtos.Custom3DAvatarID avatarId);

  ConfAppProtos.Custom3DAvatarID getAvatarIdForComponent(ConfInstInfo instInfo,
                                                         ConfAppProtos.Custom3DAvatarComponents components, long option);

  /**
   * Addresses the avatar by an int id, not the Custom3DAvatarID message most other setters take. A
   * message id cannot be passed here without converting it.
   */
  boolean setAvatarColors(ConfInstInfo instInfo, int id, int[] colors);

  /**
   * Takes the same components and long option as getAvatarIdForComponent, with the target avatar
   * id placed before them.
   */
  boolean setAvatarComponent(ConfInstInfo instInfo, ConfAppProtos.Custom3DAvatarID avatarId,
                             ConfAppProtos.Custom3DAvatarComponents components, long option);

  /**
   * The name comes before the avatar id here, the reverse of setAvatarComponent, where the id
   * leads.
   */
  boolean setAvatarName(ConfInstInfo instInfo, String name, ConfAppProtos.Custom3DAvatarID avatarId);

  boolean setAvatarVisible(ConfInstInfo instInfo, boolean visible);

  /**
   * Takes four ints plus an int array and returns an int array. The interface names none of the
   * slots, so their meaning is fixed by the implementation.
   */
  int [] getAvatarRenderData(ConfInstInfo instInfo, int first, int second, int third, int fourth, int[] values);

  int getAvatarColorCount(ConfInstInfo instInfo, int index);

  ConfAppProtos.Custom3DAvatarElement getAvatarElementAt(ConfInstInfo instInfo, int index, int option);

  ConfAppProtos.Custom3DAvatarID getAvatarIdForRender(ConfInstInfo instInfo, int index, int first, int second,
                                                      int third, int[] option);

  boolean isAvatarEnabled(ConfInstInfo instInfo);

  boolean isAvatarSelected(ConfInstInfo instInfo, ConfAppProtos.Custom3DAvatarID avatarId);

  /**
   * The setter counterpart by signature to isAvatarSelected: the same id, plus a boolean mode.
   */
  boolean setAvatarSelected(ConfInstInfo instInfo, ConfAppProtos.Custom3DAvatarID avatarId, boolean mode);

  ConfAppProtos.Custom3DAvatarElementColor getAvatarElementColor(ConfInstInfo instInfo, int option,
                                                                 int index);

  boolean isAvatarItemLoaded(ConfInstInfo instInfo, ConfAppProtos.Custom3DAvatarID item);

  ConfAppProtos.Custom3DAvatarComponents getAvatarComponents(ConfInstInfo instInfo);

  boolean isAvatarItemVisible(ConfInstInfo instInfo, int item);

  boolean isAvatarDownloaded(ConfInstInfo instInfo, ConfAppProtos.Custom3DAvatarID avatarId);

  int getAvatarItemIndex(ConfInstInfo instInfo, int item);

  boolean isAvatarReady(ConfInstInfo instInfo);

  ConfAppProtos.Custom3DAvatarItem getAvatarItem(ConfInstInfo instInfo, int option);

  ConfAppProtos.Custom3DAvatarItem getAvatarItemById(ConfInstInfo instInfo, ConfAppProtos.Custom3DAvatarID avatarId);

  ConfAppProtos.Custom3DAvatarComponents getAvatarComponentsById(ConfInstInfo instInfo,
                                                                 ConfAppProtos.Custom3DAvatarID avatarId);

  boolean isAvatarColorSet(ConfInstInfo instInfo, int option);

  boolean isAvatarPremium(ConfInstInfo instInfo, ConfAppProtos.Custom3DAvatarID avatarId);

  ConfAppProtos.Custom3DAvatarElement getAvatarElementForId(ConfInstInfo instInfo,
                                                            ConfAppProtos.Custom3DAvatarID avatarId);

  int getAvatarCount(@NonNull ConfInstInfo confInfo);

  int getAvatarState(@NonNull ConfInstInfo confInfo, int pageType);

  boolean isMinResourceDownloaded(@NonNull ConfInstInfo confInfo);

  /**
   * This three-argument overload of isAvatarEnabled adds an avatar id and a boolean instant. The
   * earlier form takes only the instance.
   */
  boolean isAvatarEnabled(@NonNull ConfInstInfo confInfo, @NonNull ConfAppProtos.Custom3DAvatarID avatarID, boolean instant);

  boolean isAvatarComponentLocked(@NonNull ConfInstInfo confInfo, @NonNull ConfAppProtos.Custom3DAvatarID avatarID);
}
