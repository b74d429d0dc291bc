/*
 * Displays contact-request items in a vertical list kept sorted newest first. Items are built from
 * the messenger's contact invitations: reload rebuilds the whole list, while single invitations
 * are added, updated or removed as the owning fragment forwards events. Every change goes through
 * the adapter, and each notifyDataSetChanged lets the data observer show the empty view when no
 * items remain. While the view is attached, a handler periodically asks the messenger to refresh
 * vCards for the rows on screen. The parent fragment supplies the fragment manager and dismiss
 * route that each new row view receives.
 */
package us.zoom.zimmsg.contacts;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;


import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.event.ContactRequestEvent;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.trigger.ZoomMessengerExternalBuddyGroup;

public class MMContactRequestRecyclerView extends RecyclerView
{
  private static final String TAG = "MMContactRequestRecyclerView";
  private ContactRequestAdapter adapter;
  /**
   * Shown when the adapter has no items and hidden otherwise, but only once a notifyDataSetChanged
   * runs; until then it keeps its layout state.
   */
  private View emptyView;

  @Nullable
  private FragmentManager fragmentManager;
  /**
   * Kept here and copied into the adapter on each reload; row views read the adapter's copy when
   * they are created.
   */
  private String dismissRoute;
  @Nullable
  private ZMDialogFragment parentFragment;
  /**
   * Holds the view only weakly, so pending refresh messages do not keep a detached list alive.
   */
  private final RefreshHandler refreshHandler = new RefreshHandler(this);

  public MMContactRequestRecyclerView(Context context)
  {
    super(context, null);
    this.setUp();
  }

  public MMContactRequestRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.setUp();
  }

  public MMContactRequestRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.setUp();
  }

  private void setUp() {
    // Runs from every constructor, so the layout manager, adapter and empty-view observer exist
    // before any other method uses the adapter.
    this.setLayoutManager(new ContactLayoutManager(this, this.getContext()));
    this.adapter = new ContactRequestAdapter(this.getContext(), this);
    this.setAdapter(this.adapter);
    this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        if (MMContactRequestRecyclerView.this.emptyView != null) {
          MMContactRequestRecyclerView.this.emptyView.setVisibility(MMContactRequestRecyclerView.this.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
      }
    });
  }

  public boolean isFragmentResumed()
  {
    // False until setParentFragment is called with a fragment, and while that fragment is not
    // resumed.
    return this.parentFragment != null && this.parentFragment.isResumed();
  }

  public void vibrateIfVisible() {
    if (this.isFragmentResumed()) {
      IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
      if (mainService != null) {
        mainService.vibrateDevice();
      }
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The first refresh runs 3 seconds after attach; each run then schedules the next one 2
    // seconds later.
    this.refreshHandler.sendEmptyMessageDelayed(1, 3000L);
  }

  @Override
  public void onDetachedFromWindow() {
    // Drops every pending refresh so none runs against a detached view; attaching again restarts
    // the cycle.
    this.refreshHandler.removeCallbacksAndMessages(null);
    super.onDetachedFromWindow();
  }

  public void reload() {
    if (this.adapter == null) {
      return;
    }
    // Clearing first means invitations no longer held by the messenger drop out; loadAllItems
    // sorts before the single notify.
    this.adapter.clearItems();
    this.loadAllItems(this.adapter);
    this.adapter.notifyDataSetChanged();
    // The adapter receives the fragment manager and route only here, so rows created before the
    // first reload get null values.
    this.adapter.setFragmentManager(this.fragmentManager);
    this.adapter.setDismissRoute(this.dismissRoute);
  }

  public void onContactRequestEvent(ContactRequestEvent event) {
    // Inserts with replacement, so an older copy of the same request is swapped out; sortItems
    // then restores newest-first order.
    this.adapter.insertItem(event.getItem(), true);
    this.adapter.sortItems();
    this.adapter.notifyDataSetChanged();
  }
  /**
   * With isUpdate false the item is appended even if the request is already listed; true replaces
   * a matching older copy. Nothing changes when the messenger is missing or no item can be built.
   */
  public void addOrUpdateInvitation(IMProtos.ContactInvitation contactInvitation, boolean isUpdate) {
    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
    if (zoomMessenger != null) {
      ZoomContactRequestItem item = ZoomContactRequestItem.fromContactInvitation(contactInvitation, zoomMessenger);
      if (item != null) {
        LogHelper.info("NewContactRequest MMContactRequestRecyclerView", item.toString(), new Object[0]);
        
        this.adapter.insertItem(item, isUpdate);
        this.adapter.sortItems();
        this.adapter.notifyDataSetChanged();
      }
    }
  }
  public void removeInvitation(IMProtos.ContactInvitation contactInvitation) {
    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
    if (zoomMessenger != null) {
      ZoomContactRequestItem item = ZoomContactRequestItem.fromContactInvitation(contactInvitation, zoomMessenger);
      // The notify is skipped when no equal item is listed, so the list redraws only on an actual
      // removal.
      if (item != null && this.adapter.removeMatchingItem(item)) {
        this.adapter.notifyDataSetChanged();
      }
    }
  }

  private void loadAllItems(ContactRequestAdapter adapter) {
    ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
    if (messenger != null) {
      ZoomMessengerExternalBuddyGroup externalGroup = messenger.getZoomMessengerExternalBuddyGroup();
      if (externalGroup != null) {
        List<IMProtos.ContactInvitation> invitations = externalGroup.getContactInvitations();
        if (invitations != null) {
          for(int i = 0; i < invitations.size(); ++i) {
            IMProtos.ContactInvitation invitation = invitations.get(i);
            if (invitation != null) {
              ZoomContactRequestItem zmContactRequestItem = ZoomContactRequestItem.fromContactInvitation(invitation, messenger);
              // Items with status 0 are skipped here, as insertItem would also reject them; items
              // whose buddy cannot be found are logged and left out.
              if (zmContactRequestItem != null && zmContactRequestItem.getStatus() != 0) {
                ZmBuddyMetaInfo buddy = zmContactRequestItem.getIMAddrBookItem();
                if (buddy == null) {
                  LogHelper.error("MMContactRequestRecyclerView", "loadAllItems , can not find request's buddy");
                } else {
                  // A buddy with a jid but no screen name gets a vCard refresh, yet is still added
                  // to the list right away.
                  if (StringUtils.isEmptyOrNull(buddy.getScreenName()) && !TextUtils.isEmpty(buddy.getJid())) {
                    messenger.refreshBuddyVCard(buddy.getJid(), true);
                  }
                  
                  adapter.insertItem(zmContactRequestItem, false);
                } 
              } else {
                LogHelper.error("MMContactRequestRecyclerView", "loadAllItems, status is unkonw");
              } 
            } 
          } 
          // One sort after all items are appended without replacement, so the freshly loaded list
          // ends newest first.
          this.adapter.sortItems();
        } 
      } 
    } 
  }
  
  public void setParentFragment(ZMDialogFragment parentFragment) {
    this.parentFragment = parentFragment;
    if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
      // On tablets the manager comes from the parent fragment, or is null without one; elsewhere
      // it is the hosting activity's support manager, and it stays unchanged when the context is
      // not a FragmentActivity.
      this.fragmentManager = (parentFragment != null) ? parentFragment.getFragmentManagerByType(1) : null;
    } else if (getContext() instanceof FragmentActivity) {
      this.fragmentManager = ((FragmentActivity)getContext()).getSupportFragmentManager();
    } 
  }
  
  public void setDismissRoute(String route) {
    this.dismissRoute = route;
  }
  
  public void setEmptyView(View emptyView) {
    this.emptyView = emptyView;
  }
  
  private static class ItemViewHolder
    extends RecyclerView.ViewHolder
  {
    public ItemViewHolder(@NonNull View itemView) {
      super(itemView);
    }
  }

  private static class ContactRequestAdapter extends RecyclerView.Adapter<ItemViewHolder>
  {
    // Always true, so the null check on the context below never runs.
    private static final boolean assertionsOff = true;

    private static final int ITEM_VIEW_TYPE = 0;
    @NonNull
    private final List<ZoomContactRequestItem> items = new ArrayList();
    private final Context context;
    private FragmentManager fragmentManager;
    private String dismissRoute;
    private final MMContactRequestRecyclerView owner;

    public ContactRequestAdapter(Context context, MMContactRequestRecyclerView owner)
    {
      if (!assertionsOff && (context == null)) {
        throw new AssertionError();
      }
      this.context = context;
      this.owner = owner;
    }

    @Override
    public long getItemId(int position) {
      // Ids equal positions, so an id changes whenever items move or are removed.
      return position;
    }

    @Override
    public int getItemViewType(int position) {
      return ITEM_VIEW_TYPE;
    }
    
    public void setDismissRoute(String route) {
      this.dismissRoute = route;
    }
    
    public void setFragmentManager(FragmentManager fragmentManager) {
      this.fragmentManager = fragmentManager;
    }

    // Appends the item, or with replace set moves a newer version of an existing request to the top.
    public void insertItem(ZoomContactRequestItem item, boolean replace)
    {
      if (item != null) {
        if (item.getStatus() == 0) {
          return;
        }

        if (!replace) {
          this.items.add(item);
          return;
        }

        int index;
        for(index = 0; index < this.items.size(); ++index) {
          ZoomContactRequestItem i = this.items.get(index);
          // Matches only an entry the new item equals and is newer than; for example with [A, B]
          // and a newer B2, B is removed and B2 inserted at 0, giving [B2, A]. An equal entry that
          // is not older is kept, and the new item is appended after it.
          if (i != null && item.equalsAndNewerThan(i)) {
            this.items.remove(index);
            this.items.add(0, item);
            break;
          }
        }

        // After a replacement the size is unchanged and index stays below it, so only a search
        // without a match reaches this append.
        if (index == this.items.size()) {
          this.items.add(item);
        }

      }
    }

    public void removeItemAt(int pos) {
      // Out-of-range positions are ignored, which removeMatchingItem relies on when its search
      // ends at the list size.
      if (pos < 0 || pos >= this.items.size()) {
        return;
      }
      this.items.remove(pos);
    }

    public boolean removeMatchingItem(ZoomContactRequestItem remo) {
      if (remo != null && remo.getStatus() != 0) {
        int index;
        ZoomContactRequestItem item;
        for(index = 0; index < this.items.size(); ++index) {
          item = this.items.get(index);
          // Uses equals, not newerThan, so a listed copy of any age matches; only the first match
          // is removed.
          if (item != null && remo.equals(item)) {
            break;
          }
        }

        boolean containRemo = index < this.items.size();
        this.removeItemAt(index);
        return containRemo;
      }
      return false;
    }

    public void clearItems() {
      this.items.clear();
    }

    @Override
    public int getItemCount() {
      return this.items.size();
    }

    public ZoomContactRequestItem getItemAt(int pos) {
      return pos >= 0 && pos < this.items.size() ? this.items.get(pos) : null;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      ZoomContactRequestItemView itemView = new ZoomContactRequestItemView(this.context);
      itemView.setFragmentMgr(this.fragmentManager);
      itemView.setDismissRoute(dismissRoute);
      return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
      ZoomContactRequestItem item = this.getItemAt(position);
      if (item != null) {
        // The item fills the recycled view itself; a null entry leaves the view showing whatever
        // it showed before.
        item.getView(this.context, holder.itemView);
      }

    }

    public void sortItems() {
      Collections.sort(this.items, new Comparator<ZoomContactRequestItem>() {
        @Override
        public int compare(ZoomContactRequestItem o1, ZoomContactRequestItem o2) {
          // Newer items sort first; pairs with a null, or where neither is newer, compare equal,
          // and because Collections.sort is stable those keep their current relative order.
          if (o1 != null && o2 != null) {
            if (o1.newerThan(o2)) {
              return -1;
            } else if (o2.newerThan(o1)) {
              return 1;
            } else {
              return 0;
            }
          } else {
            return 0;
          }
        }
      });
    }

    /**
     * Out-of-range positions are ignored, and no notify is sent either way.
     */
    public void setItem(int position, ZoomContactRequestItem item) {
      if (position >= 0 && position < this.items.size()) {
        this.items.set(position, item);
      }
    }
  }

  // Every 2 seconds, refreshes the vCards of the visible requests while the list is not scrolling.
  private static class RefreshHandler extends Handler
  {
    /**
     * Same value as the literal 1 used on attach and when rescheduling.
     */
    static final int MSG_REFRESH = 1;
    private WeakReference<MMContactRequestRecyclerView> viewRef;

    public RefreshHandler(MMContactRequestRecyclerView recyclerView) {
      this.viewRef = new WeakReference(recyclerView);
    }

    private void refreshVisibleItems() {
      if (this.viewRef != null) {
        MMContactRequestRecyclerView view = this.viewRef.get();
        if (view != null) {
          // Scheduled before any early return, so the cycle continues while scrolling or with
          // nothing visible and stops only when the view is collected or detach removes the
          // messages.
          this.sendEmptyMessageDelayed(1, 2000L);
          LinearLayoutManager layoutManager = (LinearLayoutManager)view.getLayoutManager();
          if (layoutManager != null) {
            // Skips the refresh while the scroll state is not 0 and tries again on the next cycle.
            if (view.getScrollState() != 0) {
              return;
            }
            
            int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
            if (firstVisiblePos != -1 && lastVisiblePos != -1) {

              // Layout positions can run past the adapter right after the data shrinks; for
              // example with 3 items (len 2) and visible positions 1 to 4, the range is clamped to
              // 1 to 2, while a first position of 3 refreshes nothing.
              int len = view.adapter.getItemCount() - 1;

              if(firstVisiblePos > len) {
                return;
              }

              if(lastVisiblePos > len) {
                lastVisiblePos = len;
              }

              ArrayList<String> updated = new ArrayList();

              for(int i = firstVisiblePos; i <= lastVisiblePos; ++i) {
                // Null entries and empty jids are left out, so the messenger receives only
                // non-empty jids.
                String jid = view.adapter.items.get(i) != null ? view.adapter.items.get(i).getJid() : "";
                if (!TextUtils.isEmpty(jid)) {
                  updated.add(jid);
                }
              }

              // No request is sent when none of the visible rows has a jid.
              if (CollectionUtils.isCollectionEmpty(updated)) {
                return;
              }

              ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
              if(zoomMessenger != null) {
                zoomMessenger.refreshBuddyVCards(updated);
              }

            }
          }
        }
      }
    }

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        // Only MSG_REFRESH is handled; other message codes are ignored.
        case MSG_REFRESH:
          this.refreshVisibleItems();
          break;
      }
    }
  }

  private static class ContactLayoutManager extends LinearLayoutManager
  {
    final MMContactRequestRecyclerView recyclerView;

    public ContactLayoutManager(MMContactRequestRecyclerView recyclerView, Context context) {
      super(context);
      this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
      // Match-parent width and wrap-content height, so each row spans the list and takes its
      // content's height.
      return new RecyclerView.LayoutParams(-1, -2);
    }
  }
}
