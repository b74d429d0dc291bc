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
}
