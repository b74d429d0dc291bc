/*
 * Receives starred-folder events for a filtered chat list and republishes each of the three as its
 * event name on a LiveData. The forwarder that delivers these events is held in a Lazy, and
 * getHandler returns that same forwarder on every call.
 */
package us.zoom.zimmsg.teamchat.chatlist.starred;

import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import androidx.lifecycle.MutableLiveData;
import kotlin.LazyKt;

import us.zoom.zimmsg.teamchat.chatlist.comm.FilteredChatList;
import us.zoom.zimmsg.teamchat.chatlist.comm.IMChatListOperator;
import us.zoom.zmsg.dataflow.nativecall.NativeCallHandler;

public final class CLStarredCallReceiver extends IMChatListOperator implements StarredCallListener {
   public static final int CACHE_SIZE = 8;
   private final Lazy forwarderLazy;
   private final MutableLiveData liveDataSource;
   private final LiveData liveData;

   public CLStarredCallReceiver(FilteredChatList chatList) {
      super(chatList);
      // the forwarder is created on first access
      Function0 forwarderFactory = () -> new CLStarredCallForwarder(this);
      // Kotlin's default lazy is synchronized, so racing first calls to getHandler still get a
      // single forwarder.
      this.forwarderLazy = LazyKt.lazy(forwarderFactory);
      MutableLiveData liveValue = new MutableLiveData();
      this.liveDataSource = liveValue;
      this.liveData = liveValue;
   }

   @Override
   public void Notify_SessionSortInfoUpdate() {
      // postValue can be called from any thread but coalesces. For example, if this is posted and
      // then notifyStarSessionDataUpdate is posted before the main thread runs, observers receive
      // only the second string.
      this.liveDataSource.postValue("Notify_SessionSortInfoUpdate");
   }

   @Override
   public void notifyStarSessionDataUpdate() {
      this.liveDataSource.postValue("notifyStarSessionDataUpdate");
   }

   @Override
   public void notify_StarMessageDataUpdate() {
      this.liveDataSource.postValue("notify_StarMessageDataUpdate");
   }

   @Override
   public NativeCallHandler getHandler() {
      return (NativeCallHandler)this.forwarderLazy.getValue();
   }

   public final LiveData getLiveData() {
      return this.liveData;
   }
}
