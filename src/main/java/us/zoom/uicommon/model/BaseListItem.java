package us.zoom.uicommon.model;

import android.graphics.drawable.Drawable;

/**
 * One row of a menu or list: an action number that says what the row does, the text it shows and
 * how it is drawn (icons, style, checked, selected and disabled state).
 */
public class BaseListItem {
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_CHECKABLE = 1;
    public static final int HIGHLIGHT_STYLE = 2;
    /** Text colours (color resources) of the app action sheet's rows: share, start meeting, refresh, close app. */
    public static final int SHARE_TEXT_COLOR = us.zoom.videomeetings.R.color.zm_v2_txt_primary;
    public static final int START_MEETING_TEXT_COLOR = us.zoom.videomeetings.R.color.zm_v2_txt_primary;
    public static final int REFRESH_TEXT_COLOR = us.zoom.videomeetings.R.color.zm_v2_txt_primary;
    public static final int CLOSE_APP_TEXT_COLOR = us.zoom.videomeetings.R.color.zm_v2_txt_desctructive;
    /** A menu row's icon by kind (drawable resources, for setIconRes): plain, secondary, accent, alert. */
    public static final int ICON_DEFAULT = us.zoom.videomeetings.R.drawable.zm_list_item_icon_default;
    public static final int ICON_SECONDARY = us.zoom.videomeetings.R.drawable.zm_list_item_icon_secondary;
    public static final int ICON_ACCENT = us.zoom.videomeetings.R.drawable.zm_list_item_icon_accent;
    public static final int ICON_ALERT = us.zoom.videomeetings.R.drawable.zm_list_item_icon_alert;
    /** The kind of a menu row that saves an image (the fourth constructor argument of its menus): it shows no icon. */
    public static final int TYPE_SAVE_IMAGE = 0;
    /** A menu row's text colour by kind (color resources, for setTextColorType). */
    public static final int TEXT_COLOR_ERROR = us.zoom.videomeetings.R.color.zm_v2_txt_desctructive;
    public static final int TEXT_COLOR_WARNING = us.zoom.videomeetings.R.color.fill_fill_global_warning;

    private int action;
    private String label;
    private String subtitle;
    private String secondaryText;
    private String userName;
    private String iconPath;
    private int iconRes;
    private int secondaryIconRes;
    private Drawable iconDrawable;
    private Object extraData;
    private boolean disabled;
    private boolean selected;
    private boolean checked;
    private boolean multiline;
    private int style = STYLE_DEFAULT;
    private int textColor;
    /** The text colour's resource; 0 or less for the list's own colour. */
    private int textColorType;
    /** The row keeps its icon's place even when it has no icon, so its text lines up with rows that have one. */
    private boolean showIcon;
    private int iconColor;
    private String contentDescription;
    private String accessibilitySelectedText;

    public BaseListItem() {
    }

    public BaseListItem(int action, String label) {
        this.action = action;
        this.label = label;
    }

    public BaseListItem(String label, String iconPath) {
        this.label = label;
        this.iconPath = iconPath;
    }

    public BaseListItem(int action, String label, int iconRes) {
        this(action, label);
        this.iconRes = iconRes;
    }

    public BaseListItem(int action, String label, boolean enabled, int iconRes) {
        this(action, label, iconRes);
        this.disabled = !enabled;
    }

    /** A row drawn in textColor (0: the list's own colour) and style (STYLE_DEFAULT, HIGHLIGHT_STYLE, ...). */
    public BaseListItem(int action, String label, int textColor, int style) {
        this(action, label);
        this.textColor = textColor;
        this.style = style;
    }

    public BaseListItem(int action, String label, String userName, int iconRes) {
        this(action, label, iconRes);
        this.userName = userName;
    }

    public BaseListItem(int action, String label, boolean enabled, Drawable icon, String iconPath) {
        this(action, label);
        this.disabled = !enabled;
        this.iconDrawable = icon;
        this.iconPath = iconPath;
    }

    public BaseListItem(int action, String label, String subtitle, boolean selected) {
        this(action, label);
        this.subtitle = subtitle;
        this.selected = selected;
    }

    public BaseListItem(int action, String label, boolean enabled, int iconRes, int secondaryIconRes,
            boolean multiline) {
        this(action, label, enabled, iconRes);
        this.secondaryIconRes = secondaryIconRes;
        this.multiline = multiline;
    }

    public BaseListItem(int action, String label, String userName, String iconPath, int iconRes,
            Object extraData) {
        this(action, label, userName, iconRes);
        this.iconPath = iconPath;
        this.extraData = extraData;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getSecondaryIconRes() {
        return secondaryIconRes;
    }

    public void setSecondaryIconRes(int secondaryIconRes) {
        this.secondaryIconRes = secondaryIconRes;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isMultiline() {
        return multiline;
    }

    public void setMultiline(boolean multiline) {
        this.multiline = multiline;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /** 0 keeps the row's own text colour. */
    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** Where the row's text sits (a Gravity value; 0: the row's own). */
    private int gravity;

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getTextColorType() {
        return textColorType;
    }

    public void setTextColorType(int textColorType) {
        this.textColorType = textColorType;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    /** The color the row's icon is tinted with; 0 keeps the icon's own colors. */
    public int getIconColor() {
        return iconColor;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public String getAccessibilitySelectedText() {
        return accessibilitySelectedText;
    }

    public void setAccessibilitySelectedText(String accessibilitySelectedText) {
        this.accessibilitySelectedText = accessibilitySelectedText;
    }

    @Override
    public String toString() {
        return label == null ? "" : label;
    }
}
