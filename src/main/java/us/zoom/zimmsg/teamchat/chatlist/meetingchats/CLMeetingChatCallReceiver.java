/*
 * Receives meeting-chat events for a filtered chat list. A data-changed event is posted as its own
 * name to a LiveData for observers. A meeting-info change instead refreshes the affected session
 * through the inherited operator, passing the group ID as the session ID. getHandler supplies the
 * CLMeetingChatCallForwarder that feeds these callbacks, held in a Lazy and reused after it is
 * built.
 */
package us.zoom.zimmsg.teamchat.chatlist.meetingchats;

import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import androidx.lifecycle.MutableLiveData;
import kotlin.LazyKt;

import us.zoom.zimmsg.teamchat.chatlist.comm.FilteredChatList;
import us.zoom.zimmsg.teamchat.chatlist.comm.IMChatListOperator;
import us.zoom.zmsg.dataflow.nativecall.NativeCallHandler;

public final class CLMeetingChatCallReceiver extends IMChatListOperator implements MeetingChatCallListener {
   public static final int CACHE_SIZE = 8;
   private final Lazy forwarderLazy;
   private final MutableLiveData liveDataSource;
   private final LiveData liveData;

   public CLMeetingChatCallReceiver(FilteredChatList chatList) {
      super(chatList);
      // the forwarder is created on first access
      Function0 forwarderFactory = () -> new CLMeetingChatCallForwarder(this);
      // Kotlin's default lazy is synchronized, so concurrent first calls to getHandler still share
      // one forwarder.
      this.forwarderLazy = LazyKt.lazy(forwarderFactory);
      MutableLiveData liveValue = new MutableLiveData();
      this.liveDataSource = liveValue;
      this.liveData = liveValue;
   }

   @Override
   public void Notify_MeetingDataChanged() {
      // postValue can be called from any thread but coalesces: if two posts happen before the main
      // thread runs, observers see only the last value.
      this.liveDataSource.postValue("Notify_MeetingDataChanged");
   }

   @Override
   public void PMC_NotifyMeetingInfoChanged(String groupId) {
      this.refreshSession(groupId, true, false);
   }

   @Override
   public NativeCallHandler getHandler() {
      return (NativeCallHandler)this.forwarderLazy.getValue();
   }

   public final LiveData getLiveData() {
      return this.liveData;
   }
}
