/*
 * Immutable key of six numbers for annotation state: session id, page id, width, tool type, stroke
 * color and line width. Equality and hashing both use all six fields, so keys built from the same
 * numbers are interchangeable in maps and sets. toString prints the six values in field order
 * under the labels a through f.
 */
package us.zoom.component.sdk.annotatedef;

public final class AnnoStateKey {
    private final int sessionId;
    private final long pageId;
    private final int width;
    private final int toolType;
    private final int strokeColor;

    private final int lineWidth;

    public int getStrokeColor() {
        return this.strokeColor;
    }

    public int getSessionId() {
        return this.sessionId;
    }

    public int getWidth() {
        return this.width;
    }

    public int getLineWidth() {
        return this.lineWidth;
    }

    public long getPageId() {
        return this.pageId;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof AnnoStateKey) {
            AnnoStateKey other = (AnnoStateKey) object;
            // All six fields must match, so a key from the four-argument constructor only equals
            // another key whose session and page ids are also zero.
            if (this.sessionId == other.sessionId && this.width == other.width && this.toolType == other.toolType && this.strokeColor == other.strokeColor && this.lineWidth == other.lineWidth && this.pageId == other.pageId) {
                return true;
            }
        }
        return false;
    }

    public int getToolType() {
        return this.toolType;
    }

    @Override
    public final int hashCode() {
        // Int arithmetic wraps on overflow. Example: sessionId 0, width 0, toolType 0, strokeColor
        // 0, lineWidth 2 and pageId 0 give 0 + 2*31 = 62.
        return Long.hashCode(this.pageId) + ((((this.sessionId * 31 + this.width) * 31 + this.toolType) * 31 + this.strokeColor) * 31 + this.lineWidth) * 31;
    }

    @Override
    public final String toString() {
        Object[] values = new Object[]{this.sessionId, this.pageId, this.width, this.toolType, this.strokeColor, this.lineWidth};
        // Labels pair with the values array by index, so both must keep the same order and count;
        // the output looks like f[a=1, b=2, ...].
        String names = "a;b;c;d;e;f";
        String[] parts;
        if (names.length() == 0) {
            parts = new String[0];
        } else {
            parts = names.split(";");
        }
        StringBuilder builder = new StringBuilder("f[");
        for (int i = 0; i < parts.length; i++) {
            builder.append(parts[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != parts.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }

    @Deprecated
    public AnnoStateKey(int width, int toolType, int color, int lineWidth) {
        // Fills session id and page id with zero.
        this(0, 0, width, toolType, color, lineWidth);
    }

    public AnnoStateKey(int sessionId, long pageId, int width, int toolType, int strokeColor, int lineWidth) {
        this.sessionId = sessionId;
        this.pageId = pageId;
        this.width = width;
        this.toolType = toolType;
        this.strokeColor = strokeColor;
        this.lineWidth = lineWidth;
    }
}
