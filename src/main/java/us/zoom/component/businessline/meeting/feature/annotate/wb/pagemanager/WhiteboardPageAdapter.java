/*
 * Binds whiteboard page thumbnails to a RecyclerView. It reads the page list on every call from
 * the UI callback held by the annotation component manager instead of keeping its own copy. Each
 * row shows a Glide-loaded snapshot, a check mark and a delete button. Their visibility depends on
 * the select-mode and all-selected flags set through setSelectState. Depending on those flags, a
 * row tap toggles the page's checked state, switches to the page and notifies the listener, or
 * does nothing. Delete removes the page through the callback and then rebinds the whole list.
 */
package us.zoom.component.businessline.meeting.feature.annotate.wb.pagemanager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import us.zoom.component.businessline.meeting.feature.annotate.AnnoComponentManager;
import us.zoom.component.businessline.meeting.feature.annotate.uicallback.AnnoUiCallback;
import us.zoom.component.sdk.annotatedef.AnnoPageItem;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.videomeetings.R;

public class WhiteboardPageAdapter extends RecyclerView.Adapter<WhiteboardPageAdapter.PageViewHolder> {
  private final PageActionListener pageActionListener;
  private final RequestManager requestManager;
  private final RequestOptions requestOptions;

  /**
   * Changed only through setSelectState. Rows pick up new values only when they are next bound.
   */
  private boolean selectMode = false;
  private boolean allSelected = false;

  public WhiteboardPageAdapter(PageActionListener listener, RequestManager requestManager) {
    super();
    requestOptions = new RequestOptions();
    // Shared options for every thumbnail load: center-cropped, no animation, original and
    // transformed data both cached on disk, and an error drawable when loading fails.
    requestOptions.centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.zm_image_download_error);

    this.pageActionListener = listener;
    this.requestManager = requestManager;
  }

  /**
   * Flips the checked flag on the AnnoPageItem itself, so it survives rebinds. The row then
   * mirrors it: check button shown and thumbnail selected only while checked.
   */
  private void toggleSelection(AnnoPageItem pageItem, PageViewHolder holder) {
    pageItem.setChecked(!pageItem.isChecked());
    holder.getCheckButton().setVisibility(pageItem.isChecked() ? View.VISIBLE : View.GONE);
    holder.getThumbView().setSelected(pageItem.isChecked());
  }

  @Override
  public int getItemCount() {
    AnnoUiCallback pageData = getPageData();
    // Returns 0 when no UI callback is registered, so the list is empty instead of failing.
    return pageData != null ? pageData.getPageList().size() : 0;
  }

  @Override
  public void onBindViewHolder(final PageViewHolder holder, final int position) {
    final AnnoUiCallback pageData = getPageData();
    // Returns without touching the holder, so a recycled row keeps its previous content.
    if (pageData == null) {
      return;
    }
    List<AnnoPageItem> pageList = pageData.getPageList();

    // Delete shows only in select mode, when not all pages are selected and more than one page
    // exists. A single-page whiteboard therefore never offers deletion here.
    holder.getDeleteButton().setVisibility(selectMode && !allSelected && pageList.size() > 1 ? View.VISIBLE : View.GONE);

    final AnnoPageItem pageItem = pageList.get(position);

    // All-selected mode forces the model's checked flag to true, not just the display. Pages stay
    // checked after leaving that mode unless toggled back.
    if (allSelected) {
      pageItem.setChecked(true);
      holder.getCheckButton().setVisibility(View.VISIBLE);
      holder.getThumbView().setSelected(true);
    } else {
      holder.getCheckButton().setVisibility(pageItem.isChecked() ? View.VISIBLE : View.GONE);
      holder.getThumbView().setSelected(pageItem.isChecked());
    }

    // The snapshot loads only while the view's context is valid. thumbnail(0.5f) shows a half-size
    // copy first.
    if (BitmapUtils.isContextValid(holder.getThumbView().getContext()) && pageItem.getSnapshot() != null) {
      this.requestManager.setDefaultRequestOptions(this.requestOptions).load(pageItem.getSnapshot()).thumbnail(0.5f).into(holder.getThumbView());
    } else {
      // Clearing the pending request and the drawable keeps a recycled row from showing another
      // page's image.
      this.requestManager.clear(holder.getThumbView());
      holder.getThumbView().setImageDrawable(null);
    }

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // In all-selected mode a tap toggles the page. Otherwise, outside select mode, it switches
        // pages and notifies the listener. In plain select mode a row tap does nothing, but the
        // check button still toggles.
        if (allSelected) {
          toggleSelection(pageItem, holder);
          return;
        }
        if (!isSelectMode()) {
          AnnoUiCallback p = getPageData();
          if (p != null) {
            p.switchPage(pageItem.getPageId());
          }
          pageActionListener.onPageSelected();
        }
      }
    });

    holder.getDeleteButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AnnoUiCallback p = getPageData();
        if (p != null) {
          p.deletePage(pageItem.getPageId());
        }
        // Rebinds every row because deletion shifts positions and can leave one page, which hides
        // all delete buttons.
        notifyDataSetChanged();
      }
    });
    holder.getCheckButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleSelection(pageItem, holder);
      }
    });
  }

  @Override
  public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_multi_pages_for_whiteboard_item, parent, false);
    return new PageViewHolder(view);
  }

  public AnnoUiCallback getPageData() {
    return AnnoComponentManager.getInstance().getUiCallback();
  }

  public boolean isSelectMode() {
    return selectMode;
  }

  /**
   * Stores both flags without rebinding; the caller must refresh the list for them to show.
   */
  public void setSelectState(boolean selectMode, boolean allSelected) {
    this.selectMode = selectMode;
    this.allSelected = allSelected;
  }

  public interface PageActionListener {
    void onPageSelected();
  }

  /**
   * Finds the thumbnail, delete and check views once per inflated row, so binding does not search
   * the hierarchy each time.
   */
  public static class PageViewHolder extends RecyclerView.ViewHolder {

    private final ImageView thumbView;
    private final View deleteBtn;
    private final View checkBtn;

    public PageViewHolder(View itemView) {
      super(itemView);
      thumbView = itemView.findViewById(R.id.show_whiteboard);
      deleteBtn = itemView.findViewById(R.id.btn_del_whiteboard);
      checkBtn = itemView.findViewById(R.id.btn_check_whiteboard);
    }

    private ImageView getThumbView() {
      return thumbView;
    }

    private View getDeleteButton() {
      return deleteBtn;
    }

    private View getCheckButton() {
      return checkBtn;
    }
  }

  /**
   * These static accessors expose the private listener, the all-selected flag and toggleSelection
   * to code outside the adapter.
   */
  public static PageActionListener getPageActionListener(WhiteboardPageAdapter whiteboardPageAdapter) {
    return whiteboardPageAdapter.pageActionListener;
  }

  public static boolean isAllSelected(WhiteboardPageAdapter whiteboardPageAdapter) {
    return whiteboardPageAdapter.allSelected;
  }

  public static void toggleItem(WhiteboardPageAdapter adapter, AnnoPageItem pageItem, PageViewHolder holder){
    adapter.toggleSelection( pageItem, holder);
  }

}
