package us.zoom.core.data.emoji;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of the emoji panel: its name, its icon, the label and description shown for it, and its
 * emojis. The emoji list is the category's own; holders see changes made to it.
 */
public class EmojiCategory {
    private String categoryName;
    private int iconRes;
    private String label;
    private String description;
    private final List<EmojiItem> emojis = new ArrayList<>();

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<EmojiItem> getEmojis() {
        return emojis;
    }
}
