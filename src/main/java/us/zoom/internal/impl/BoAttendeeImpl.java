/*
 * Represents one breakout room for an attendee. Query and action methods pass the stored room id
 * to the BOController singleton, and the notify methods relay host and help-request events to the
 * single registered IBOAttendeeEvent. A room id of 0 marks the object as detached, after which
 * most calls return null or false without reaching the controller.
 */
package us.zoom.internal.impl;

import us.zoom.internal.BOController;
import us.zoom.sdk.IBOAttendee;
import us.zoom.sdk.IBOAttendeeEvent;

public class BoAttendeeImpl implements IBOAttendee {
   private long boId = 0L;
   private IBOAttendeeEvent event;

   public BoAttendeeImpl(long boId) {
      this.boId = boId;
   }

   /**
    * Each notify method drops the event silently when no event listener has been set; setEvent
    * replaces the single listener, and setting null stops delivery.
    */
   public void notifyHelpRequestResult(IBOAttendeeEvent.ATTENDEE_REQUEST_FOR_HELP_RESULT result) {
      if (this.event != null) {
         this.event.onHelpRequestHandleResultReceived(result);
      }

   }

   public void notifyHostJoined() {
      if (this.event != null) {
         this.event.onHostJoinedThisBOMeeting();
      }

   }

   public void notifyHostLeft() {
      if (this.event != null) {
         this.event.onHostLeaveThisBOMeeting();
      }

   }

   @Override
   public String getBoName() {
      return this.boId == 0L ? null : BOController.getInstance().getBOName(this.boId);
   }

   /**
    * Unlike the other calls here, this passes boId to the controller even when it is 0.
    */
   @Override
   public boolean isCanReturnMainSession() {
      return BOController.getInstance().isCanReturnMainSession(this.boId);
   }

   @Override
   public boolean isHostInThisBO() {
      return this.boId == 0L ? false : BOController.getInstance().isHostInThisBO(this.boId);
   }

   @Override
   public boolean joinBo() {
      return this.boId == 0L ? false : BOController.getInstance().joinBO(this.boId);
   }

   @Override
   public boolean leaveBo() {
      return this.boId == 0L ? false : BOController.getInstance().leaveBO(this.boId);
   }

   @Override
   public boolean requestForHelp() {
      return this.boId == 0L ? false : BOController.getInstance().requestForHelp(this.boId);
   }

   @Override
   public void setEvent(IBOAttendeeEvent event) {
      this.event = event;
   }

   public void clearBoId() {
      this.boId = 0L;
   }
}
