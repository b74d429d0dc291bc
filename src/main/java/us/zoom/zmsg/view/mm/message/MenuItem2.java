package us.zoom.zmsg.view.mm.message;

import us.zoom.uicommon.model.BaseListItem;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;

/**
 * One entry of a message's context menu: the label shown and the action id the menu handler
 * switches on. It is a list item, so the menu's list adapters show it.
 */
public class MenuItem2 extends BaseListItem {

    private final String label;
    private final int action;
    private final int textColor;
    private String iconPath;
    private ChatAppInfo chatAppInfo;
    private boolean showIcon;

    public MenuItem2(String label, int action) {
        this(label, action, 0);
    }

    /** textColor 0 keeps the menu's own text colour. */
    public MenuItem2(String label, int action, int textColor) {
        super(action, label);
        this.label = label;
        this.action = action;
        this.textColor = textColor;
    }

    /** A chat app's shortcut: its icon file and the app it opens. */
    public MenuItem2(String label, int action, String iconPath, ChatAppInfo chatAppInfo) {
        this(label, action, 0);
        this.iconPath = iconPath;
        this.chatAppInfo = chatAppInfo;
    }

    @Override
    public String getIconPath() {
        return iconPath;
    }

    public ChatAppInfo getChatAppInfo() {
        return chatAppInfo;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getAction() {
        return action;
    }

    @Override
    public int getTextColor() {
        return textColor;
    }

    @Override
    public String toString() {
        return label;
    }
}
