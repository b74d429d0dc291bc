package com.belrozo.videobox.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;

import us.zoom.core.helper.LogHelper;

/**
 * Shows a local PDF file: its pages one under another in a scrolling list, each rendered at the
 * view's width, and a seek bar at the bottom that jumps to a page (shown for two pages or more).
 * With click auto-hide on, a tap on the pages shows or hides the seek bar.
 */
public class PDFView extends FrameLayout {
    private static final String TAG = "PDFView";

    private final RecyclerView pageList;
    private final LinearLayoutManager layoutManager;
    private final SeekBar seekBar;
    private final PageAdapter adapter = new PageAdapter();
    /** Rendered pages by index, sized in kilobytes: an eighth of the heap at most. */
    private final LruCache<Integer, Bitmap> pageCache =
            new LruCache<Integer, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(Integer key, Bitmap value) {
                    return value.getByteCount() / 1024;
                }
            };

    /** Told of a tap on the pages and of a change of the page on top. */
    public interface Listener {
        void onPDFViewClicked();

        void onPDFViewPageChanged();
    }

    @Nullable
    private Listener listener;
    /** The page on top of the list, as last reported to the listener. */
    private int currentPage = RecyclerView.NO_POSITION;

    @Nullable
    private ParcelFileDescriptor fileDescriptor;
    @Nullable
    private PdfRenderer renderer;
    private boolean clickAutoHideSeekBar;

    public PDFView(@NonNull Context context) {
        this(context, null);
    }

    public PDFView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDFView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pageList = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        pageList.setLayoutManager(layoutManager);
        pageList.setAdapter(adapter);
        addView(pageList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        seekBar = new SeekBar(context);
        seekBar.setVisibility(View.GONE);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only a drag moves the list; progress set while scrolling must not jump back.
                if (fromUser) {
                    layoutManager.scrollToPositionWithOffset(progress, 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        pageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int first = layoutManager.findFirstVisibleItemPosition();
                if (first != RecyclerView.NO_POSITION) {
                    seekBar.setProgress(first);
                }
                notifyPageChanged(first);
            }
        });

        final GestureDetector tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickAutoHideSeekBar && getPageCount() > 1) {
                    seekBar.setVisibility(seekBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                if (listener != null) {
                    listener.onPDFViewClicked();
                }
                return false;
            }
        });
        pageList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                tapDetector.onTouchEvent(e);
                return false;
            }
        });
    }

    /**
     * Opens the file at path (a password-protected file needs its password, which Android 15 and
     * later can pass on) and shows its first page. Any file opened before is closed first. False
     * when the file can't be opened or read as a PDF.
     */
    public boolean openPdf(@NonNull String path, @Nullable String password) {
        release();
        try {
            fileDescriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
            if (password != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                renderer = new PdfRenderer(fileDescriptor,
                        new android.graphics.pdf.LoadParams.Builder().setPassword(password).build());
            } else {
                renderer = new PdfRenderer(fileDescriptor);
            }
        } catch (IOException | SecurityException e) {
            LogHelper.error(TAG, e, "openPdf failed");
            release();
            return false;
        }
        int count = getPageCount();
        seekBar.setMax(Math.max(count - 1, 0));
        seekBar.setProgress(0);
        seekBar.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        layoutManager.scrollToPositionWithOffset(0, 0);
        return true;
    }

    /** Closes the open file and drops its rendered pages; the view is left empty. */
    public void release() {
        pageCache.evictAll();
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                LogHelper.error(TAG, e, "close failed");
            }
            fileDescriptor = null;
        }
        seekBar.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /** Opens the file at path, which needs no password; false when it can't be opened (see openPdf). */
    public boolean openFile(@NonNull String path) {
        return openPdf(path, null);
    }

    /** Done with the document: it is closed and the view left empty. */
    public void finish() {
        release();
        currentPage = RecyclerView.NO_POSITION;
    }

    /**
     * A bar of the given height now covers the top of the view while visible: the pages start below it (the
     * list scrolls under it otherwise).
     */
    public void updateMarginChanged(boolean isVisible, int margin) {
        pageList.setClipToPadding(false);
        pageList.setPadding(pageList.getPaddingLeft(), isVisible ? margin : 0, pageList.getPaddingRight(),
                pageList.getPaddingBottom());
    }

    /** The page on top of the list as shown (its view), or null while no page is shown. */
    @Nullable
    public View getPageContent() {
        int first = layoutManager.findFirstVisibleItemPosition();
        return first == RecyclerView.NO_POSITION ? null : layoutManager.findViewByPosition(first);
    }

    /** The width of the page on top as shown; 0 while no page is shown. */
    public int getPageWidth() {
        View page = getPageContent();
        return page != null ? page.getWidth() : 0;
    }

    /** The height of the page on top as shown; 0 while no page is shown. */
    public int getPageHeight() {
        View page = getPageContent();
        return page != null ? page.getHeight() : 0;
    }

    private void notifyPageChanged(int page) {
        if (page != currentPage) {
            currentPage = page;
            if (listener != null) {
                listener.onPDFViewPageChanged();
            }
        }
    }

    /** Keeps the seek bar this many pixels above the view's bottom edge. */
    public void setSeekBarBottomPadding(int bottomPadding) {
        seekBar.setPadding(seekBar.getPaddingLeft(), seekBar.getPaddingTop(), seekBar.getPaddingRight(), bottomPadding);
    }

    /** With enable, a tap on the pages shows or hides the seek bar. */
    public void setEnableClickAutoHideSeekBar(boolean enable) {
        clickAutoHideSeekBar = enable;
    }

    private int getPageCount() {
        return renderer != null ? renderer.getPageCount() : 0;
    }

    /** The page rendered on white at the given width, the height kept in the page's proportion. */
    @Nullable
    private Bitmap renderPage(int index, int width) {
        Bitmap cached = pageCache.get(index);
        if (cached != null && cached.getWidth() == width) {
            return cached;
        }
        if (renderer == null || width <= 0) {
            return null;
        }
        // The renderer has one page open at a time: each page is closed before the next opens.
        PdfRenderer.Page page = renderer.openPage(index);
        try {
            int height = Math.max(1, (int) ((long) width * page.getHeight() / Math.max(1, page.getWidth())));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pageCache.put(index, bitmap);
            return bitmap;
        } finally {
            page.close();
        }
    }

    private final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView pageView = new ImageView(parent.getContext());
            pageView.setAdjustViewBounds(true);
            pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RecyclerView.LayoutParams params =
                    new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A small gap between pages.
            params.bottomMargin = (int) (4 * parent.getResources().getDisplayMetrics().density);
            pageView.setLayoutParams(params);
            return new RecyclerView.ViewHolder(pageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int width = pageList.getWidth() > 0 ? pageList.getWidth() : getResources().getDisplayMetrics().widthPixels;
            ((ImageView) holder.itemView).setImageBitmap(renderPage(position, width));
        }

        @Override
        public int getItemCount() {
            return getPageCount();
        }
    }
}
