/*
 * Bridges room-system invitations between the SDK API and the native layer. Request methods check
 * meeting state and pass work to ZoomMeetingSDKBridgeHelper or the conference app. Results come
 * back through the PTUI pairing-code and room-call callbacks this object subscribes to. Incoming
 * numeric results are converted to CallOutRoomSystemStatus or PairingRoomSystemResult values and
 * delivered to every InviteRoomSystemListener added through addEventListener. Most requests return
 * false or null when not in a meeting or when attendees should be hidden.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.RoomDevice;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.internal.BOController;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.sdk.InviteRoomSystemHelper;
import us.zoom.sdk.InviteRoomSystemListener;
import us.zoom.sdk.RoomSystemDevice;

public class InviteRoomSystemHelperImpl implements InviteRoomSystemHelper, PTUI.IRoomCallListener, PTUI.IParingCodeListener {
   private static final String TAG;
   /**
    * Only addEventListener adds to this registry, so every entry is an InviteRoomSystemListener
    * and the casts in the dispatch loops hold.
    */
   private ListenerRegistry listeners = new ListenerRegistry();

   /**
    * Registration happens at construction, so callbacks begin as soon as an instance exists;
    * listeners added later only see later events.
    */
   public InviteRoomSystemHelperImpl() {
      PTUI.getInstance().addParingCodeListener(this);
      PTUI.getInstance().addRoomCallListener(this);
   }

   @Override
   public void onParingCodeEvent(long meetingNo, long result, boolean status) {
      // The long result is narrowed to int before mapping; for example, 3021 becomes
      // PairingRoomSystem_PairingCode_Not_Exist and any unlisted code becomes
      // PairingRoomSystem_Other_Error.
      ListenerArrayProvider[] listenerList = this.listeners.getAll();
      if (listenerList != null) {
         for (ListenerArrayProvider listener : listenerList) {
            ((InviteRoomSystemListener)listener).onParingRoomSystemResult(this.toPairingRoomSystemResult((int)result), meetingNo);
         }
      }
   }

   @Override
   public void onRoomCallEvent(int callStatus, long result, boolean hasError) {
      this.dispatchRoomCallEvent(callStatus, result, hasError);
   }

   @Override
   public void addEventListener(InviteRoomSystemListener listener) {
      this.listeners.add(listener);
   }

   @Override
   public boolean sendMeetingPairingCode(long meetingNo, String meetingPassword) {
      // Unlike the other requests, this checks only whether attendees are hidden and not whether a
      // meeting is in progress; a missing bridge helper yields false.
      if (MeetingStateHelper.shouldHideAttendees()) {
         return false;
      } else {
         ZoomMeetingSDKBridgeHelper helper = ZoomMeetingSDKBridgeHelper.getInstance();
         return helper != null && helper.sendMeetingPairingCode(meetingNo, meetingPassword);
      }
   }

   @Override
   public boolean callOutRoomSystem(RoomSystemDevice device) {
      // The checks run in order: not in a meeting, attendees hidden, then inside a breakout
      // meeting, which is the only case logged. A null device or a missing bridge helper also
      // yields false.
      if (!MeetingStateHelper.isInMeeting()) {
         return false;
      } else if (MeetingStateHelper.shouldHideAttendees()) {
         return false;
      } else if (BOController.getInstance().isInBOMeeting()) {
         LogHelper.error(TAG, "Invite is not supported in bo meeting");
         return false;
      } else {
         ZoomMeetingSDKBridgeHelper helper = ZoomMeetingSDKBridgeHelper.getInstance();
         return helper != null && device != null ? helper.callOutRoomSystem(device.getAddress(), device.getDeviceType(), device.getEncrypt()) : false;
      }
   }

   @Override
   public boolean cancelCallOutRoomSystem() {
      if (!MeetingStateHelper.isInMeeting()) {
         return false;
      } else if (MeetingStateHelper.shouldHideAttendees()) {
         return false;
      } else {
         ZoomMeetingSDKBridgeHelper helper = ZoomMeetingSDKBridgeHelper.getInstance();
         return helper != null && helper.cancelCallOutRoomSystem();
      }
   }

   @Override
   public List<RoomSystemDevice> getRoomDevices() {
      if (!MeetingStateHelper.isInMeeting()) {
         return null;
      } else if (MeetingStateHelper.shouldHideAttendees()) {
         return null;
      } else {
         ZoomMeetingSDKBridgeHelper helper = ZoomMeetingSDKBridgeHelper.getInstance();
         if (helper == null) {
            return null;
         } else {
            // A null return means the request could not be made or the native call failed. An
            // empty list means the call succeeded but no device had an IP or E.164 number.
            ArrayList<RoomSystemDevice> resultDevices = new ArrayList<>();
            ArrayList<RoomDevice> rooms = new ArrayList<>();
            if (!helper.getRoomDevices(rooms)) {
               return null;
            } else {
               // Only devices reachable by IP or E.164 number are reported
               for (RoomDevice room : rooms) {
                  if (room != null && (!StringUtils.isEmptyOrNull(room.getIp()) || !StringUtils.isEmptyOrNull(room.getE164num()))) {
                     resultDevices.add(new RoomSystemDevice(room.getName(), room.getIp(), room.getE164num(), room.getDeviceType(), room.getEncrypt()));
                  }
               }
               return resultDevices;
            }
         }
      }
   }

   /**
    * Returns null outside a meeting or when attendees are hidden; otherwise the password comes
    * directly from the conference app.
    */
   @Override
   public String getH323Password() {
      if (!MeetingStateHelper.isInMeeting()) {
         return null;
      } else {
         return MeetingStateHelper.shouldHideAttendees() ? null : ZmPTApp.getInstance().getConfApp().getH323Password();
      }
   }

   @Override
   public String[] getH323Address() {
      if (!MeetingStateHelper.isInMeeting()) {
         return null;
      } else if (MeetingStateHelper.shouldHideAttendees()) {
         return null;
      } else {
         // Gateways arrive as one semicolon-separated string: "a;b" gives two entries, and because
         // String.split drops trailing empty strings, "a;" gives one. A null or empty value
         // returns null rather than an empty array.
         String value = ZmPTApp.getInstance().getConfApp().getH323Gateway();
         if (!StringUtils.isEmptyOrNull(value)) {
            return value.split(";");
         } else {
            return null;
         }
      }
   }

   @Override
   public void removeEventListener(InviteRoomSystemListener listener) {
      this.listeners.remove(listener);
   }

   private void dispatchRoomCallEvent(int callStatus, long result, boolean hasError) {
      // Only the call-out status event is forwarded to listeners
      if (callStatus == 8) {
         CallOutRoomSystemStatus status = this.toCallOutRoomSystemStatus((int)result);
         ListenerArrayProvider[] listenerList = this.listeners.getAll();
         if (listenerList != null) {
            for (ListenerArrayProvider listener : listenerList) {
               ((InviteRoomSystemListener)listener).onCallOutRoomSystemStatusChanged(status);
            }
         }
      }
   }

   /**
    * Maps native call-out result codes: 0 to Success, 1 to Ring, 2 to Timeout, 101 to Busy, 104 to
    * Decline, and every other value, such as 3 or 102, to Failed.
    */
   private CallOutRoomSystemStatus toCallOutRoomSystemStatus(int result) {
      CallOutRoomSystemStatus status = CallOutRoomSystemStatus.CallOutRoomSystem_Unknown;
      switch(result) {
      case 0:
         status = CallOutRoomSystemStatus.CallOutRoomSystem_Success;
         break;
      case 1:
         status = CallOutRoomSystemStatus.CallOutRoomSystem_Ring;
         break;
      case 2:
         status = CallOutRoomSystemStatus.CallOutRoomSystem_Timeout;
         break;
      case 101:
         status = CallOutRoomSystemStatus.CallOutRoomSystem_Busy;
         break;
      case 104:
         status = CallOutRoomSystemStatus.CallOutRoomSystem_Decline;
         break;
      default:
         status = CallOutRoomSystemStatus.CallOutRoomSystem_Failed;
      }

      return status;
   }

   /**
    * Maps pairing result codes the same way: 0 to Success, 3001 to meeting not existing, 3021 to
    * pairing code not existing, 3022 to no privilege, and anything else to Other_Error.
    */
   private PairingRoomSystemResult toPairingRoomSystemResult(int result) {
      PairingRoomSystemResult status = PairingRoomSystemResult.PairingRoomSystem_Unknown;
      switch(result) {
      case 0:
         status = PairingRoomSystemResult.PairingRoomSystem_Success;
         break;
      case 3001:
         status = PairingRoomSystemResult.PairingRoomSystem_Meeting_Not_Exist;
         break;
      case 3021:
         status = PairingRoomSystemResult.PairingRoomSystem_PairingCode_Not_Exist;
         break;
      case 3022:
         status = PairingRoomSystemResult.PairingRoomSystem_No_Privilege;
         break;
      default:
         status = PairingRoomSystemResult.PairingRoomSystem_Other_Error;
      }

      return status;
   }

   static {
      TAG = "g1";
   }
}
