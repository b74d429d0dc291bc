package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class EventRetryTask implements Scheduler, Executable {
   public final byte id;
   public final Object host;
   public final Object payload;
   public final Object context;
   public final long delay;

   public EventRetryTask(EventStoreContext storeContext, Iterable events, aw transport, long backoff) {
      this.id = 2;
      this.host = storeContext;
      this.payload = events;
      this.context = transport;
      this.delay = backoff;
   }

   @Override
   public final ScheduledFuture schedule(CompletionHolder completer) {
      Object extra = this.context;
      long delay = this.delay;
      Object task = this.payload;
      SchedulerHolder holder = (SchedulerHolder)this.host;
      switch(this.id) {
      case 0: {
         Runnable runnable = (Runnable)task;
         TimeUnit unit = (TimeUnit)extra;
         return holder.executor.schedule(new RunnableTask(holder, runnable, completer, (byte)1), delay, unit);
      }
      default: {
         Callable callable = (Callable)task;
         TimeUnit unit = (TimeUnit)extra;
         return holder.executor.schedule(new CallableTask(holder, callable, completer, (byte)0), delay, unit);
      }
      }
   }

   @Override
   public final Object execute() {
      EventStoreContext storeContext = (EventStoreContext)this.host;
      Iterable events = (Iterable)this.payload;
      aw transport = (aw)this.context;
      lw4 store = (lw4)storeContext.eventStore;
      if (events.iterator().hasNext()) {
         String update = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in ".concat(lw4.E(events));
         SQLiteDatabase database = store.a();
         database.beginTransaction();
         try {
            database.compileStatement(update).execute();
            Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                  null);
            try {
               while (cursor.moveToNext()) {
                  int count = cursor.getInt(0);
                  String transportName = cursor.getString(1);
                  store.u(count, DropReason.MAX_RETRIES_REACHED, transportName);
               }
            } finally {
               cursor.close();
            }
            database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      }

      long nextCallTime = ((xj0)storeContext.clock).getTime() + this.delay;
      store.j(new ScheduleJob(nextCallTime, transport));
      return null;
   }

   public EventRetryTask(SchedulerHolder holder, Object task, long delay, TimeUnit unit, byte id) {
      this.id = id;
      this.host = holder;
      this.payload = task;
      this.delay = delay;
      this.context = unit;
   }
}
