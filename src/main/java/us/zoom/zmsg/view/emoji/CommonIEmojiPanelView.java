package us.zoom.zmsg.view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.common.emoji.CommonEmojiHelper;
import us.zoom.core.data.emoji.EmojiCategory;
import us.zoom.core.data.emoji.EmojiItem;
import us.zoom.core.interfaces.emoji.OnCommonEmojiClickListener;

/**
 * The emoji panel below a chat input: the emoji of every category of the installed emoji package
 * in a grid, filled each time the panel is attached. A tapped emoji goes to the panel's listener;
 * unless the panel is chained (several picks in a row), it then hides.
 */
public class CommonIEmojiPanelView extends LinearLayout {

    private static final int COLUMNS = 8;

    private final GridView gridView;
    private final List<EmojiItem> emojis = new ArrayList<>();
    @Nullable
    private OnCommonEmojiClickListener listener;
    private boolean chain;
    private boolean disallowControlActivityTouch;

    public CommonIEmojiPanelView(Context context) {
        this(context, null);
    }

    public CommonIEmojiPanelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonIEmojiPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        gridView = new GridView(context);
        gridView.setNumColumns(COLUMNS);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (position >= emojis.size()) {
                return;
            }
            if (listener != null) {
                listener.onCommonEmojiSelected(emojis.get(position));
            }
            if (!chain) {
                setVisibility(GONE);
            }
        });
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshEmojis();
    }

    /** Fills the grid with the emoji of the installed package's categories, in their order. */
    public void refreshEmojis() {
        emojis.clear();
        List<EmojiCategory> categories = CommonEmojiHelper.getInstance().getCategories();
        for (EmojiCategory category : categories) {
            if (category.getEmojis() != null) {
                emojis.addAll(category.getEmojis());
            }
        }
        List<String> texts = new ArrayList<>();
        for (EmojiItem emoji : emojis) {
            texts.add(emoji.getContent());
        }
        gridView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, texts));
    }

    public void setOnCommonEmojiClickListener(@Nullable OnCommonEmojiClickListener listener) {
        this.listener = listener;
    }

    /** Chained: the panel stays open after a pick, for several picks in a row. */
    public void setChain(boolean chain) {
        this.chain = chain;
    }

    /** While a finger is on the panel, the views around it (a sheet, the activity's pager) don't take the touch. */
    public void setDisallowControlActivityTouch(boolean disallow) {
        this.disallowControlActivityTouch = disallow;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disallowControlActivityTouch && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
