/*
 * Clickable span that runs the given action on a click and draws its text in a fixed colour
 * without an underline.
 */
package com.belrozo.videobox.survivability;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class LinkSpan extends ClickableSpan {
    final Function0 action;
    final int color;

    public LinkSpan(Function0 action, int color) {
        this.action = action;
        this.color = color;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        view.getClass();
        this.action.invoke();
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle, android.text.style.UpdateAppearance
    public void updateDrawState(TextPaint textPaint) {
        textPaint.getClass();
        // super runs first because ClickableSpan's version turns the underline on and applies the
        // link colour; the two lines after it override both settings.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setColor(this.color);
    }
}
