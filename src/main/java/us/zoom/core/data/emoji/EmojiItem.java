package us.zoom.core.data.emoji;

/**
 * One emoji of a panel category: its category name, its name (the search key), the label shown
 * for it, the text it puts into a message and, for a custom emoji, the file that holds its image.
 */
public class EmojiItem {
    private String category;
    private String name;
    private String label;
    private String content;
    private String fileId;
    private String url;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The emoji can't be picked: it has nothing to send (no text and no custom emoji file). */
    public boolean isDisabled() {
        return (content == null || content.isEmpty()) && (fileId == null || fileId.isEmpty());
    }

    /** The emoji is one that some regions restrict: a flag (made of regional indicator letters). */
    public boolean isRestricted() {
        return content != null && content.codePoints().anyMatch(c -> c >= 0x1F1E6 && c <= 0x1F1FF);
    }
}
