/*
 * Turns a contact's metadata and the messenger's live buddy record into a PresenceStatus for
 * display, and every result other than None carries a localized description from the given
 * Context. getPresenceStatus is the main path: it checks the external-user account status, then
 * the per-session visibility option, then skips shared-directory and phone-group entries, and
 * finally looks up the live ZoomBuddy by JID. It then maps that buddy's type, account status,
 * block flag, online flags and presence code to a status. getPresenceStatusByType and
 * getPresenceStatusByCodes map bare integer codes without a buddy lookup. getPresenceStatus and
 * getPresenceStatusByCodes read the MessengerInstance from getMessengerInst on every call.
 */
package us.zoom.zmsg.util;

import android.content.Context;

import us.zoom.prism.presencestatus.PresenceStatus;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public abstract class BuddyPresenceResolver implements FakeSessionHost {

  /**
   * Each early exit returns the shared PresenceStatus.None.INSTANCE, which means no indicator, not
   * Offline. Offline comes either from the external-user check or from the live-buddy branch.
   */
  public final PresenceStatus getPresenceStatus(Context context, ZmBuddyMetaInfo buddy) {
    if (buddy == null) {
      return PresenceStatus.None.INSTANCE;
    } else {
      MessengerInstance instance = getMessengerInst();

      // This runs before the visibility check. An external user whose metadata account status is 1
      // or 2 therefore shows as Offline (type 5) even when the session hides presence.
      if (isExternalUserActive(instance, buddy)) {
        return getPresenceStatusByType(context, 5);
      }

      ChatOption chatOption = instance.getChatOption();
      // getSessionOption is queried with false as its second argument; a session whose option
      // hides presence shows no status at all.
      if (!chatOption.getSessionOption(buddy.getJid(), false).isPresenceVisible()) {
        return PresenceStatus.None.INSTANCE;
      } else if (!buddy.isSharedGlobalDirectory() && !buddy.isPhoneGroupType()) {
        ZoomMessenger zoomMessenger = instance.getZoomMessenger();
        if (zoomMessenger == null) {
          return PresenceStatus.None.INSTANCE;
        } else {
          String jid = buddy.getJid();
          // A leading '!' is stripped before lookup, so "!abc@x" becomes "abc@x". The length check
          // keeps charAt from throwing on an empty JID.
          if (jid != null && jid.length() != 0 && jid.charAt(0) == '!') {
            String substring = jid.substring(1);
            jid = substring;
          }

          ZoomBuddy cellBuddy = zoomMessenger.getBuddyWithJID(jid);
          if (cellBuddy == null) {
            return PresenceStatus.None.INSTANCE;
          } else {
            // Buddy types 3, 6, 7, 8, 10, 11, 33 and 34 never show presence. Every other type,
            // listed or not, takes the default path.
            switch(cellBuddy.getBuddyType()) {
              case 3:
              case 6:
              case 7:
              case 8:
              case 10:
              case 11:
              case 33:
              case 34:
                return PresenceStatus.None.INSTANCE;
              case 4:
              case 5:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
              case 18:
              case 19:
              case 20:
              case 21:
              case 22:
              case 23:
              case 24:
              case 25:
              case 26:
              case 27:
              case 28:
              case 29:
              case 30:
              case 31:
              case 32:
              default:
                // The order matters: a non-zero account status gives Offline before the block flag
                // is read, and a blocked buddy gives Blocked before any online state is checked.
                if (buddy.getAccountStatus() != 0) {
                  return new PresenceStatus.Offline(context.getString(R.string.zm_description_mm_presence_offline));
                } else if (buddy.isBlocked()) {
                  return new PresenceStatus.Blocked(context.getString(R.string.zm_description_mm_block));
                } else {
                  boolean hasPresence = cellBuddy.getPresence() != 0;
                  // Offline is chosen when the presence code is 0 and either the connection is bad
                  // or the buddy is not a robot and is online on none of desktop, mobile, PZR or
                  // pad. Example: good connection, presence 0, only mobile online; the online test
                  // fails, so the code goes on to the presence switch.
                  if ((!zoomMessenger.isConnectionGood() || !cellBuddy.isDesktopOnline() && !cellBuddy.isMobileOnline() && !cellBuddy.isPZROnline() && !cellBuddy.isRobot() && !cellBuddy.isPadOnline()) && !hasPresence) {
                    if (zoomMessenger.isConnectionGood() || !cellBuddy.isMobileOnline() && !cellBuddy.isPadOnline()) {
                      return new PresenceStatus.Offline(context.getString(R.string.zm_description_mm_presence_offline));
                    }

                    return new PresenceStatus.Offline(context.getString(R.string.zm_description_mm_presence_offline));
                  } else {
                    int presence = cellBuddy.getPresence();
                    int presenceDndType = cellBuddy.getPresenceStatus();
                    // Presence codes map as 1 Away, 2 a DND variant picked by the status subtype,
                    // 3 Available, 4 ExtendedAway, 5 Busy and 6 OutOfOffice.
                    switch(presence) {
                      case 0:
                        // For code 0 with consolidated presence off, the mobile-online flag on the
                        // metadata gives MobileAvailable. Otherwise a synced presence breaks out
                        // to the None return after the switch, and an unsynced one gives Offline.
                        // With consolidated presence on, code 0 is Offline.
                        if (!zoomMessenger.isEnableConsolidatePresence()) {
                          if (buddy.getIsMobileOnline()) {
                            return new PresenceStatus.MobileAvailable(context.getString(R.string.zm_description_mm_presence_available));
                          }

                          if (cellBuddy.isPresenceSynced()) {
                            break;
                          }

                          return new PresenceStatus.Offline(context.getString(R.string.zm_description_mm_presence_offline));
                        }

                        return new PresenceStatus.Offline(context.getString(R.string.zm_description_mm_presence_offline));
                      case 1:
                        return new PresenceStatus.Away(context.getString(R.string.zm_description_mm_presence_away_40739));
                      case 2:
                        return this.getPresenceDNDStatus(context, presenceDndType);
                      case 3:
                        // With consolidated presence off, the buddy's resource type decides
                        // between MobileAvailable and Available.
                        return zoomMessenger.isEnableConsolidatePresence() ? new PresenceStatus.Available(context.getString(R.string.zm_description_mm_presence_available)) : this.getPresenceAvailableStatus(context, cellBuddy);
                      case 4:
                        return new PresenceStatus.ExtendedAway(context.getString(R.string.zm_description_mm_presence_xa_19903));
                      case 5:
                        return new PresenceStatus.Busy(context.getString(R.string.zm_description_mm_presence_busy_256131));
                      case 6:
                        return new PresenceStatus.OutOfOffice(context.getString(R.string.zm_lbl_presence_status_out_of_office_351919));
                      default:
                        // Unknown codes follow exactly the same rules as code 0.
                        if (zoomMessenger.isEnableConsolidatePresence()) {
                          return new PresenceStatus.Offline(context.getString(R.string.zm_description_mm_presence_offline));
                        }

                        if (buddy.getIsMobileOnline()) {
                          return new PresenceStatus.MobileAvailable(context.getString(R.string.zm_description_mm_presence_available));
                        }

                        if (cellBuddy.isPresenceSynced()) {
                          break;
                        }

                        return new PresenceStatus.Offline(context.getString(R.string.zm_description_mm_presence_offline));
                    }
                  }
                }

                // Reached only by a break from the presence switch. That happens for code 0 or an
                // unknown code when consolidated presence is off, the mobile flag is false and
                // presence is synced.
                return PresenceStatus.None.INSTANCE;
            }
          }
        }
      } else {
        return PresenceStatus.None.INSTANCE;
      }
    }
  }

  /**
   * Maps a bare type code without any buddy lookup: 0 Available, 2 Away, 3 ExtendedAway with the
   * DND string, 4 ExtendedAway with the XA string, and 5 or any other value (including 1) Offline.
   */
  public final PresenceStatus getPresenceStatusByType(Context context, int type) {
    switch(type) {
      case 0:
        return new PresenceStatus.Available(context.getString(R.string.zm_description_mm_presence_available));
      case 2:
        return new PresenceStatus.Away(context.getString(R.string.zm_description_mm_presence_away_40739));
      case 3:
        return new PresenceStatus.ExtendedAway(context.getString(R.string.zm_description_mm_presence_dnd_19903));
      case 4:
        return new PresenceStatus.ExtendedAway(context.getString(R.string.zm_description_mm_presence_xa_19903));
      case 5:
        return new PresenceStatus.Offline(context.getString(R.string.zm_description_mm_presence_offline));
      default:
        return new PresenceStatus.Offline(context.getString(R.string.zm_description_mm_presence_offline));
    }
  }

  /**
   * Unlike getPresenceStatus, code 0 here is always Offline, and code 3 without consolidated
   * presence is MobileAvailable with no resource-type check. None is returned only when the
   * messenger is unavailable.
   */
  public final PresenceStatus getPresenceStatusByCodes(Context context, int presence, int presenceStatus) {
    MessengerInstance instance = getMessengerInst();
    ZoomMessenger zoomMessenger = instance.getZoomMessenger();
    if (zoomMessenger == null) {
      return PresenceStatus.None.INSTANCE;
    } else {
      switch(presence) {
        case 0:
          return new PresenceStatus.Offline(context.getString(R.string.zm_description_mm_presence_offline));
        case 1:
          return new PresenceStatus.Away(context.getString(R.string.zm_description_mm_presence_away_40739));
        case 2:
          // This subtype mapping matches getPresenceDNDStatus except for subtype 4, which falls to
          // the default DND string here.
          switch(presenceStatus) {
            case 1:
              return new PresenceStatus.DoNotDisturb(context.getString(R.string.zm_description_mm_presence_dnd_33945));
            case 2:
              return new PresenceStatus.Calendar(context.getString(R.string.zm_lbl_presence_calendar_69119));
            case 3:
              return new PresenceStatus.DoNotDisturbLabel(context.getString(R.string.zm_lbl_presence_dnd_64479));
            case 6:
              return new PresenceStatus.OutOfOffice(context.getString(R.string.zm_lbl_presence_status_out_of_office_351919));
            default:
              return new PresenceStatus.DoNotDisturb(context.getString(R.string.zm_description_mm_presence_dnd_19903));
          }
        case 3:
          return zoomMessenger.isEnableConsolidatePresence() ? new PresenceStatus.Available(context.getString(R.string.zm_description_mm_presence_available)) : new PresenceStatus.MobileAvailable(context.getString(R.string.zm_description_mm_presence_available));
        case 4:
          return new PresenceStatus.ExtendedAway(context.getString(R.string.zm_description_mm_presence_xa_19903));
        case 5:
          return new PresenceStatus.Busy(context.getString(R.string.zm_description_mm_presence_busy_256131));
        case 6:
          return new PresenceStatus.OutOfOffice(context.getString(R.string.zm_lbl_presence_status_out_of_office_351919));
        default:
          return new PresenceStatus.Offline(context.getString(R.string.zm_description_mm_presence_offline));
      }
    }
  }

  /**
   * Subtype 4 uses the screen-sharing hint text as its DoNotDisturb label. Subtype 5 and any
   * unlisted subtype share the default DND string; subtype 6 is OutOfOffice.
   */
  private PresenceStatus getPresenceDNDStatus(Context context, int presenceDndType) {
    switch(presenceDndType) {
      case 1:
        return new PresenceStatus.DoNotDisturb(context.getString(R.string.zm_description_mm_presence_dnd_33945));
      case 2:
        return new PresenceStatus.Calendar(context.getString(R.string.zm_lbl_presence_calendar_69119));
      case 3:
        return new PresenceStatus.DoNotDisturbLabel(context.getString(R.string.zm_lbl_presence_dnd_64479));
      case 4:
        return new PresenceStatus.DoNotDisturb(context.getString(R.string.zm_title_hint_sharing_screen_text_93141));
      case 5:
      default:
        return new PresenceStatus.DoNotDisturb(context.getString(R.string.zm_description_mm_presence_dnd_19903));
      case 6:
        return new PresenceStatus.OutOfOffice(context.getString(R.string.zm_lbl_presence_status_out_of_office_351919));
    }
  }

  /**
   * Resource types 2, 3 and 4 yield MobileAvailable; all others yield Available.
   */
  private PresenceStatus getPresenceAvailableStatus(Context context, ZoomBuddy cellBuddy) {
    switch(cellBuddy.getResourceType()) {
      case 2:
      case 3:
        return new PresenceStatus.MobileAvailable(context.getString(R.string.zm_description_mm_presence_available));
      case 4:
        return new PresenceStatus.MobileAvailable(context.getString(R.string.zm_description_mm_presence_available));
      default:
        return new PresenceStatus.Available(context.getString(R.string.zm_description_mm_presence_available));
    }
  }

  /**
   * True only for an external user whose live buddy record exists and whose metadata account
   * status is 1 or 2. The record is fetched by the raw JID, without the '!' stripping done in
   * getPresenceStatus.
   */
  private final boolean isExternalUserActive(MessengerInstance messengerInstance, ZmBuddyMetaInfo buddyMetaInfo) {
    if (buddyMetaInfo != null && buddyMetaInfo.isExternalUser()) {
      ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
      if (zoomMessenger != null) {
        ZoomBuddy cellBuddy = zoomMessenger.getBuddyWithJID(buddyMetaInfo.getJid());
        if (cellBuddy != null) {
          return buddyMetaInfo.getAccountStatus() == 1 || buddyMetaInfo.getAccountStatus() == 2;
        }
      }
    }
    return false;
  }
}
