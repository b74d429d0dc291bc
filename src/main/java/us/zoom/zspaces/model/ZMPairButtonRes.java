/*
 * Plain mutable model for a button: an image id, a description string, a room name, an integer
 * alpha and three flags for enabled, visible and processing. It can be filled through the
 * seven-argument constructor or built empty and set field by field. Only toString adds formatting
 * on top of the fields.
 */
package us.zoom.zspaces.model;


public class ZMPairButtonRes {
    private int alpha = 0;
    private String descriptionRes;
    private String imageId;
    private boolean isEnabled = false;
    private boolean isProcessing = false;
    private boolean isVisible = false;
    private String roomName;

    /**
     * The argument order differs from the field order, and isEnabled, isVisible and isProcessing
     * are three adjacent booleans. Swapping two of them still compiles and silently changes the
     * button state.
     */
    public ZMPairButtonRes(String imageId, String descriptionRes, String roomName, int alpha, boolean isEnabled,
            boolean isVisible, boolean isProcessing) {
        this.imageId = imageId;
        this.descriptionRes = descriptionRes;
        this.roomName = roomName;
        this.alpha = alpha;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.isProcessing = isProcessing;
    }

    /**
     * Leaves alpha at 0, every flag false and all three strings null.
     */
    public ZMPairButtonRes() {
    }

    public int getAlpha() {
        return this.alpha;
    }

    public String getDescriptionRes() {
        return this.descriptionRes;
    }

    public String getImageId() {
        return this.imageId;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public boolean isEnabled() {
        return this.isEnabled;
    }

    public boolean isProcessing() {
        return this.isProcessing;
    }

    public boolean isVisible() {
        return this.isVisible;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setDescriptionRes(String descriptionRes) {
        this.descriptionRes = descriptionRes;
    }

    /**
     * Setters drop the "is" prefix that the getters keep, so isEnabled() pairs with
     * setEnabled(boolean).
     */
    public void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setProcessing(boolean processing) {
        this.isProcessing = processing;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setVisible(boolean visible) {
        this.isVisible = visible;
    }

    @Override
    public String toString() {
        // A null string prints as 'null' inside its quotes. isProcessing and the closing brace are
        // appended last.
        return new StringBuilder().append("ZMPairButtonRes{imageId='")
                        .append(this.imageId)
                        .append("', descriptionRes='")
                        .append(this.descriptionRes)
                        .append("', roomName='")
                        .append(this.roomName)
                        .append("', alpha=")
                        .append(this.alpha)
                        .append(", isEnabled=")
                        .append(this.isEnabled)
                        .append(", isVisible=")
                        .append(this.isVisible)
                        .append(", isProcessing=").append(this.isProcessing).append('}').toString();
    }
}
