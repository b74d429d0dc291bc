/*
 * Shows a popup that lets the user pick an annotation colour from a grid and set text bold, italic
 * and size. The constructor turns a colour palette into grid items and wires the bold, italic and
 * size controls. A tap on bold or italic flips a value in the shared TextBoxObservers, redraws the
 * controls through syncState, then forwards the new state to the ToolbarCallback. A tap on the
 * size row opens a lazily built MenuBarPopup of sizes. onShown refreshes font visibility and all
 * control states from TextBoxObservers each time the popup appears, and dismiss closes the size
 * menu along with the popup.
 */
package us.zoom.feature.annotate.toolbar.popup.toolbarpopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.annotatedef.AnnotateDefs;
import us.zoom.feature.annotate.toolbar.icon.ShapeIconView;
import us.zoom.feature.annotate.toolbar.popup.menubar.MenuBarPopup;
import us.zoom.feature.annotate.toolbar.popup.model.PopupItem;
import us.zoom.feature.annotate.toolbar.textbox.TextBoxObservers;
import us.zoom.feature.annotate.toolbar.uicallback.ToolbarCallback;
import us.zoom.feature.annotate.toolbar.util.PopupPositioner;
import us.zoom.videomeetings.R;

public class ColorPopup extends MenuPopup implements FloatingToolbarPopup, View.OnClickListener {
    public static final int BLACK = -16777216;
    public static final int RED = -59111;
    public static final int YELLOW = -8654;
    public static final int GREEN = -8206458;
    public static final int BLUE = -13726465;
    public static final int WHITE = -1;

    /**
     * Each row is {colour int, accessibility string id}, and the row order is the order the grid
     * shows them in.
     */
    public static final int[][] BASIC_COLORS = new int[][]{
            new int[]{YELLOW, R.string.zm_whiteboard_accessibility_color_yellow_289013},
            new int[]{GREEN, R.string.zm_whiteboard_accessibility_color_green_289013},
            new int[]{BLUE, R.string.zm_whiteboard_accessibility_color_blue_289013},
            new int[]{RED, R.string.zm_whiteboard_accessibility_color_red_289013},
            new int[]{BLACK, R.string.zm_whiteboard_accessibility_color_black_289013}
    };

    /**
     * Holds every colour in BASIC_COLORS plus more, so getColorStringResId, which searches only
     * this table, finds a description whichever palette is on screen.
     */
    public static final int[][] EXTENDED_COLORS;

    static {
        EXTENDED_COLORS = new int[][]{
                new int[]{WHITE, R.string.zm_whiteboard_accessibility_color_white_289013},
                new int[]{RED, R.string.zm_whiteboard_accessibility_color_red_289013},
                new int[]{YELLOW, R.string.zm_whiteboard_accessibility_color_yellow_289013},
                new int[]{GREEN, R.string.zm_whiteboard_accessibility_color_green_289013},
                new int[]{BLUE, R.string.zm_whiteboard_accessibility_color_blue_289013},
                new int[]{-4949505, R.string.zm_whiteboard_accessibility_color_light_purple_484713},
                new int[]{-51001, R.string.zm_whiteboard_accessibility_color_pink_484713},
                new int[]{-30208, R.string.zm_whiteboard_accessibility_color_orange_484713},
                new int[]{-11938274, R.string.zm_whiteboard_accessibility_color_light_green_484713},
                new int[]{-11413269, R.string.zm_whiteboard_accessibility_color_ice_blue_484713},
                new int[]{BLACK, R.string.zm_whiteboard_accessibility_color_black_289013},
                new int[]{-8454144, R.string.zm_whiteboard_accessibility_color_dark_red_484713},
                new int[]{-8961016, R.string.zm_whiteboard_accessibility_color_brown_484713},
                new int[]{-16027096, R.string.zm_whiteboard_accessibility_color_dark_green_484713},
                new int[]{-15446077, R.string.zm_whiteboard_accessibility_color_dark_blue_484713}
        };
    }

    @Nullable
    private ShapeIconView boldView;
    @Nullable
    private ShapeIconView italicView;
    @Nullable
    private View fontFamilyLayout;
    @Nullable
    private View fontView;
    @Nullable
    private View textSizeLayout;
    @Nullable
    private TextView sizeView;
    private final ToolbarCallback uiCallback;
    /**
     * Shared text-style state read and written here: textChangedData drives the bold toggle,
     * textSelectedData the italic toggle, textStyleData the font size and textFocusData the
     * highlighted colour.
     */
    protected final TextBoxObservers textState;
    @Nullable
    private MenuBarPopup menuBar;

    public ColorPopup(Context context, int spanCount, TextBoxObservers textState, ToolbarCallback uiCallback) {
        super(context, spanCount);
        this.textState = textState;
        this.uiCallback = uiCallback;
        List<PopupItem> items = new ArrayList<>();
        // The palette is chosen once, here, so a later change in the callback does not swap the
        // grid until a new popup is built.
        int[][] colors = getPalette();
        int i = 0;
        for (int count = colors.length; i < count; ++i) {
            // The colour int is passed as both the item value and its icon, so a click reports the
            // colour as the key and again as the value.
            items.add(new PopupItem(colors[i][0], colors[i][0], colors[i][1]));
        }

        this.setItems(items);
        View contentView = this.getContentView();
        if (contentView != null) {
            this.boldView = contentView.findViewById(R.id.ivBold);
            if (this.boldView != null) {
                this.boldView.setOnClickListener(this);
            }

            this.italicView = contentView.findViewById(R.id.ivItalic);
            if (this.italicView != null) {
                this.italicView.setOnClickListener(this);
            }

            // Font controls start hidden; updateFontVisibility decides on each show whether they
            // appear.
            this.sizeView = contentView.findViewById(R.id.tvSize);
            this.fontFamilyLayout = contentView.findViewById(R.id.llFont);
            if (this.fontFamilyLayout != null) {
                this.fontFamilyLayout.setVisibility(View.GONE);
            }

            this.fontView = contentView.findViewById(R.id.tvFont);
            if (this.fontView != null) {
                this.fontView.setVisibility(View.GONE);
            }

            // Tapping the size row opens the size menu anchored to this row.
            this.textSizeLayout = contentView.findViewById(R.id.llTextSize);
            if (this.textSizeLayout != null) {
                this.textSizeLayout.setOnClickListener(this);
            }
        }

    }

    /**
     * Does nothing unless both textState and uiCallback are present. It builds the size menu once,
     * marks the current size as selected and shows the menu at the tapped view.
     */
    private void showColorMenu(Context context, View targetView) {
        if (this.textState != null && this.uiCallback != null) {
            if (this.menuBar == null) {
                this.menuBar = new MenuBarPopup(context);
                // Size items come from AnnotateDefs.TEXT_SIZES in table order.
                this.menuBar.replaceItems(this.buildSizeItems());
                this.menuBar.setListener(new MenuBarPopup.PopupItemListener() {
                    @Override
                    public void onPopupFuncSelect(int key, int value) {
                        // Order matters: the size is stored first so that syncState reads the new
                        // value into the label, and only then is the callback told and the menu
                        // closed.
                        ColorPopup.this.textState.textStyleData.setValue(key);
                        ColorPopup.this.syncState();
                        ColorPopup.this.uiCallback.setTextFontSize(key);
                        if (ColorPopup.this.menuBar != null) {
                            ColorPopup.this.menuBar.dismiss();
                        }

                    }
                });
            }

            Integer sizeValue = this.textState.textStyleData.getValue();
            int newCurrentValue;
            if (sizeValue != null) {
                newCurrentValue = sizeValue;
            } else {
                // With no size stored yet, 24 is marked as selected, matching the default used by
                // updateSizeText.
                newCurrentValue = 24;
            }

            this.menuBar.setSelectedValue(newCurrentValue);
            // lastX and lastY are inherited position values handed to PopupPositioner as the
            // offset from the target view.
            int[] offset = new int[]{this.lastX, this.lastY};
            PopupPositioner.showAtRect(this.menuBar, targetView, offset, null);
        }
    }

    /**
     * Returns the accessibility string for a colour, or -1 when the colour is in no row; for
     * example, WHITE maps to the white string, while a colour outside the table gives -1.
     */
    public static int getColorStringResId(int value) {
        int[][] colors = EXTENDED_COLORS;
        int i = 0;

        for (int count = colors.length; i < count; ++i) {
            if (colors[i][0] == value) {
                return colors[i][1];
            }
        }

        return -1;
    }

    // The extended palette is only offered when the callback allows it.
    private int[][] getPalette() {
        ToolbarCallback callback = this.uiCallback;
        return callback != null && callback.isRedoable() ? EXTENDED_COLORS : BASIC_COLORS;
    }

    /**
     * Each size is used as both the key and the value of its item, so picking 24 reports key 24.
     */
    private List<MenuBarPopup.TextSizeItem> buildSizeItems() {
        List<MenuBarPopup.TextSizeItem> items = new ArrayList<>();
        int[] sizes = AnnotateDefs.TEXT_SIZES;
        int i = 0;

        for(int len = sizes.length; i < len; ++i) {
            items.add(new MenuBarPopup.TextSizeItem(sizes[i], sizes[i]));
        }

        return items;
    }

    /**
     * Copies TextBoxObservers into the views: a toggle is selected only when its value is
     * Boolean.TRUE, so null counts as off. The size label is refreshed, and the grid's current
     * colour changes only when textFocusData holds a value.
     */
    private void syncState() {
        if (this.textState != null) {
            if (this.boldView != null) {
                this.boldView.setSelected(this.textState.textChangedData.getValue() == Boolean.TRUE);
            }

            if (this.italicView != null) {
                this.italicView.setSelected(this.textState.textSelectedData.getValue() == Boolean.TRUE);
            }

            this.updateSizeText(this.textState.textStyleData.getValue());
            Integer focusValue = this.textState.textFocusData.getValue();
            if (focusValue != null) {
                this.setCurrentValue(focusValue);
            }
        }

    }

    private void updateFontVisibility() {
        // Font controls are shown only when the callback reports tool type 5; with no callback
        // they stay hidden.
        boolean visible = this.uiCallback != null && this.uiCallback.getToolType() == 5;
        if (this.fontView != null) {
            this.fontView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (this.fontFamilyLayout != null) {
            this.fontFamilyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.zm_anno_toolbar_popup_color;
    }

    @Override
    public void dismiss() {
        // The size menu is a separate popup, so it is closed here too rather than being left on
        // screen after this popup goes away.
        super.dismiss();
        if (this.menuBar != null && this.menuBar.isShowing()) {
            this.menuBar.dismiss();
        }

    }

    @Override
    public boolean isSelectionEnabled() {
        // MenuPopup reads this while it builds its adapter, so the colour grid keeps a highlighted
        // current value.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            Context context = v.getContext();
            if (context != null && this.uiCallback != null) {
                if (this.textState == null) {
                    return;
                }

                // Bold toggles textChangedData; a null value means there is no state to flip, so
                // nothing changes and the callback is not told.
                if (v == this.boldView) {
                    Boolean checked = this.textState.textChangedData.getValue();
                    if (checked == null) {
                        return;
                    }

                    // State is written before syncState so the icon reflects the new value; the
                    // callback then receives the same flipped value.
                    this.textState.textChangedData.setValue(!checked);
                    this.syncState();
                    this.uiCallback.setTextBold(!checked);
                } else if (v == this.italicView) {
                    // Italic works the same way as bold but on textSelectedData and setTextItalic.
                    Boolean checked = this.textState.textSelectedData.getValue();
                    if (checked == null) {
                        return;
                    }

                    this.textState.textSelectedData.setValue(!checked);
                    this.syncState();
                    this.uiCallback.setTextItalic(!checked);
                } else if (v == this.textSizeLayout) {
                    this.showColorMenu(context, this.textSizeLayout);
                }
            }
        }

    }

    /**
     * A null size is shown as 24. The open size menu is updated only while it is showing, because
     * showColorMenu sets its selection again each time it opens.
     */
    private void updateSizeText(@Nullable Integer size) {
        if (size == null) {
            size = 24;
        }

        if (this.sizeView != null) {
            this.sizeView.setText(String.valueOf(size));
        }

        if (this.menuBar != null && this.menuBar.isShowing()) {
            this.menuBar.setSelectedValue(size);
        }

    }

    @Override
    public void onShown() {
        super.onShown();
        // Visibility first, then state, so the font views match the current tool before the
        // controls are filled in.
        this.updateFontVisibility();
        this.syncState();
    }
}
