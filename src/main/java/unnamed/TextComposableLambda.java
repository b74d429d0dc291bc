/*
 * Captures every argument of one TextComposableKt.Text call, so invoke can repeat that call with
 * the Composer it receives and then return Unit. Values are stored unchanged except for two
 * narrowings: textAlign is kept as a byte and singleLine as a boolean, and invoke turns singleLine
 * back into 1 or 0.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TextComposableLambda implements Function2{
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final long backgroundColor;
    public final SampleRate textStyle;
    public final long shadowColor;
    public final fs5 fontFamily;
    public final long letterSpacing;
    public final byte textAlign;
    public final boolean softWrap;
    public final int maxLines;
    public final boolean singleLine;
    public final qx5 dataSpec;
    public final int changedFlags;
    public final int defaultFlags;
    public final int scopeFlags;

    /**
     * textAlign is cast to byte, so only its low eight bits survive; singleLine is true for any
     * nonzero int, so 2 becomes true and is passed back as 1.
     */
    public TextComposableLambda(String text, Modifier modifier, long color, long backgroundColor,
            SampleRate textStyle, long shadowColor, fs5 fontFamily, long letterSpacing,
            int textAlign, boolean softWrap, int maxLines, int singleLine, qx5 dataSpec,
            int changedFlags, int defaultFlags, int scopeFlags) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.textStyle = textStyle;
        this.shadowColor = shadowColor;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textAlign = (byte) textAlign;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.singleLine = singleLine != 0;
        this.dataSpec = dataSpec;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.scopeFlags = scopeFlags;
    }

    /**
     * The second argument is not used.
     */
    @Override
    public final java.lang.Object invoke(java.lang.Object composerRef, java.lang.Object oldComposabl) {
        final Composer composer = (Composer) composerRef;

        // changedFlags gets bit 1 set before ChangedFlags.updateChangedFlags, so 4 becomes 5;
        // defaultFlags goes through the same call without that bit, and scopeFlags is passed
        // unchanged.
        final int updatedChanged = ChangedFlags.updateChangedFlags(changedFlags | 1);
        final int updatedDefault = ChangedFlags.updateChangedFlags(defaultFlags);

        TextComposableKt.Text(
                this.text,
                this.modifier,
                this.color,
                this.backgroundColor,
                this.textStyle,
                this.shadowColor,
                this.fontFamily,
                this.letterSpacing,
                this.textAlign,
                this.softWrap,
                this.maxLines,
                this.singleLine ? 1 : 0,
                this.dataSpec,
                composer,
                updatedChanged,
                updatedDefault,
                this.scopeFlags);

        return Unit.INSTANCE;
    }
}
