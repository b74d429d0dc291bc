package us.zoom.zmsg.view.adapter.composeBox.vos;

import androidx.annotation.Nullable;

/**
 * One option of a compose box's options row: its id (an app shortcut's is its place in the shortcut
 * list plus 65536), the icon resource and label resource of a built-in option, or the label and local
 * icon file of an app's shortcut with the app's id; extra holds what the option acts on (a shortcut's
 * action id).
 */
public class OptItemData {
    private final int id;
    private final int iconRes;
    private final int labelRes;
    @Nullable
    private final String label;
    @Nullable
    private String icon;
    @Nullable
    private final String appId;
    @Nullable
    private Object extra;

    public OptItemData(int id, int iconRes, int labelRes, @Nullable String label, @Nullable String icon,
            @Nullable String appId) {
        this.id = id;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.label = label;
        this.icon = icon;
        this.appId = appId;
    }

    public int getId() {
        return id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getLabelRes() {
        return labelRes;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    /** The local icon file of an app's shortcut; null for a built-in option. */
    @Nullable
    public String getIcon() {
        return icon;
    }

    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public Object getExtra() {
        return extra;
    }

    public void setExtra(@Nullable Object extra) {
        this.extra = extra;
    }
}
