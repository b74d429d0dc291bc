/*
 * Wraps a native BO handle for admin actions. Each command forwards to the BOController singleton
 * with boId, and every command returns false without calling it while boId is 0. clearBoId sets
 * boId to 0, after which every command is refused. The notify methods and onHelpRequest relay
 * events to the single IBOAdminEvent handler chosen through setEvent, and do nothing while no
 * handler is set.
 */
package us.zoom.internal.impl;

import us.zoom.internal.BOController;
import us.zoom.sdk.BOControllerError;
import us.zoom.sdk.IBOAdmin;
import us.zoom.sdk.IBOAdminEvent;

public class BOAdminImpl implements IBOAdmin {
   /**
    * 0 marks the absence of a handle and is tested by every command.
    */
   private long boId = 0L;
   private IBOAdminEvent eventHandler;

   public BOAdminImpl(long boId) {
      this.boId = boId;
   }

   public void onHelpRequest(String userId) {
      if (this.eventHandler != null) {
         this.eventHandler.onHelpRequestReceived(userId);
      }

   }

   @Override
   public boolean assignNewUserToRunningBO(String assignmentId, String participantId) {
      // The BO handle goes last for assign and switch calls but first for the other controller
      // calls.
      return this.boId == 0L ? false : BOController.getInstance().assignNewUserToRunningBO(assignmentId, participantId, this.boId);
   }

   public void notifyStopBOResponse(boolean isSuccess) {
      if (this.eventHandler != null) {
         this.eventHandler.onStopBOResponse(isSuccess);
      }

   }

   @Override
   public boolean broadcastMessage(String msg) {
      return this.boId == 0L ? false : BOController.getInstance().broadcastMessage(this.boId, msg);
   }

   @Override
   public boolean canStartBO() {
      return this.boId == 0L ? false : BOController.getInstance().canStartBO(this.boId);
   }

   @Override
   public boolean ignoreUserHelpRequest(String assignmentId) {
      return this.boId == 0L ? false : BOController.getInstance().ignoreUserHelpRequest(this.boId, assignmentId);
   }

   @Override
   public boolean inviteBOUserReturnToMainSession(String userId) {
      return this.boId == 0L ? false : BOController.getInstance().inviteBOUserReturnToMainSession(this.boId, userId);
   }

   @Override
   public boolean joinBOByUserRequest(String userId) {
      return this.boId == 0L ? false : BOController.getInstance().joinBOByUserRequest(this.boId, userId);
   }

   @Override
   public void setEvent(IBOAdminEvent events) {
      // Ignored while boId is 0, so the previous handler is kept. Passing null while the handle is
      // valid removes the handler.
      if (this.boId != 0L) {
         this.eventHandler = events;
      }
   }

   @Override
   public boolean startBO() {
      return this.boId == 0L ? false : BOController.getInstance().startBO(this.boId);
   }

   @Override
   public boolean stopBO() {
      return this.boId == 0L ? false : BOController.getInstance().stopBO(this.boId);
   }

   @Override
   public boolean switchAssignedUserToRunningBO(String assignedId, String userId) {
      return this.boId == 0L ? false : BOController.getInstance().switchAssignedUserToRunningBO(assignedId, userId, this.boId);
   }

   public void clearBoId() {
      // Only the handle is cleared; a handler already set still receives notifications, because
      // the notify methods check only the handler.
      this.boId = 0L;
   }

   public void notifyStartBOError(BOControllerError ret) {
      if (this.eventHandler != null) {
         this.eventHandler.onStartBOError(ret);
      }

   }

   public void notifyBOEndTimerUpdated(int countdown, boolean isHost) {
      if (this.eventHandler != null) {
         this.eventHandler.onBOEndTimerUpdated(countdown, isHost);
      }

   }

   public void notifyStartBOResponse(boolean isSuccess) {
      if (this.eventHandler != null) {
         this.eventHandler.onStartBOResponse(isSuccess);
      }

   }
}
