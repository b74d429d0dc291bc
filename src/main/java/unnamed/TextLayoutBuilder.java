/*
 * Mutable builder for SubtitleCue objects. Fields start at sentinel values meaning unset. build
 * fills an unset position and position type from the alignment byte, maps that byte to a Layout
 * alignment, resolves line spacing and caps size so the cue fits beside its position.
 */
package unnamed;

import android.text.Layout;

public final class TextLayoutBuilder {
    public long startTime = 0L;
    public long endTime = 0L;
    public CharSequence text;
    public byte alignment;
    public float lineSpacing;
    public boolean includePadding;
    public int lineCount;
    public float position;
    public int positionType;
    public float size;
    public int lineType;

    public TextLayoutBuilder() {
        this.alignment = 2;
        // -3.4028235E38 (minus Float.MAX_VALUE) and Integer.MIN_VALUE mark a field as unset; build
        // tests for exactly these values.
        this.lineSpacing = -3.4028235E38f;
        this.includePadding = true;
        this.lineCount = 0;
        this.position = -3.4028235E38f;
        this.positionType = Integer.MIN_VALUE;
        this.size = 1.0f;
        this.lineType = Integer.MIN_VALUE;
    }

    public final SubtitleCue build() {
        float position = this.position;
        // An unset position follows the alignment: 4 gives 0, 5 gives 1, and any other value 0.5.
        if (position == -3.4028235E38f) {
            position = switch (this.alignment) {
                case 4 -> 0.0f;
                case 5 -> 1.0f;
                default -> 0.5f;
            };
        }
        int positionType = this.positionType;
        // An unset position type follows the alignment too: 1 and 4 give 0, 3 and 5 give 2, and
        // any other value 1.
        if (positionType == Integer.MIN_VALUE) {
            positionType = switch (this.alignment) {
                case 1 -> 0;
                case 3 -> 2;
                case 4 -> 0;
                case 5 -> 2;
                default -> 1;
            };
        }

        final SubtitleCue cue = new SubtitleCue();
        Layout.Alignment alignment = null;
        // Alignments 1 and 4 both map to ALIGN_NORMAL, and 3 and 5 to ALIGN_OPPOSITE; any other
        // byte is passed to the helper with the Unknown textAlignment message.
        switch (this.alignment) {
            case 1: {
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            }
            case 2: {
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            }
            case 3: {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            }
            case 4: {
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            }
            case 5: {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            }
            default: {
                AesKeyFunctions.throwIllegalArgumentCode(34, this.alignment, "Unknown textAlignment: ", "");
                break;
            }
        }
        cue.alignment = alignment;
        final float lineSpacing = this.lineSpacing;
        final boolean includePadding = this.includePadding;
        // Spacing is kept unless padding is off and the value lies outside 0 to 1, which forces
        // 1.0; an unset value stays unset with padding and becomes 1.0 without. For example, 1.5
        // gives 1.0 without padding and stays 1.5 with it.
        cue.lineSpacing = ((lineSpacing == -3.4028235E38f || includePadding || (!(lineSpacing < 0.0f) && !(lineSpacing > 1.0f))) ? ((lineSpacing != -3.4028235E38f) ? lineSpacing : (includePadding ? -3.4028235E38f : 1.0f)) : 1.0f);
        cue.includePadding = includePadding ? 1 : 0;
        cue.lineCount = this.lineCount;
        cue.position = position;
        cue.positionType = positionType;
        final float maxSize;
        // The room beside the anchor is 1 - position for type 0, twice the distance to the nearer
        // edge for type 1, and the position itself for type 2; type 1 at 0.3 allows 0.6, so a size
        // of 1.0 becomes 0.6.
        switch (positionType) {
            case 0:
                maxSize = 1.0f - position;
                break;
            case 1:
                maxSize = (position <= 0.5f) ? (position * 2.0f) : ((1.0f - position) * 2.0f);
                break;
            case 2:
                maxSize = position;
                break;
            default:
                // Any other position type goes to StateChecks.throwIllegalState, and build returns
                // null.
                StateChecks.throwIllegalState(String.valueOf(positionType));
                return null;
        }
        cue.size = Math.min(this.size, maxSize);
        cue.lineType = this.lineType;

        // With no text set, the cue's text field is left unassigned.
        if (this.text != null) {
            cue.text = this.text;
        }
        return cue;
    }
}
