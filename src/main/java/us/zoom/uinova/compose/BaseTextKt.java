/*
 * RichText parses its string with Html.fromHtml and builds an annotated text from the plain
 * characters. It adds one linkColor style range per URLSpan that has a valid range and a non-empty
 * URL. The result goes to qa8.a with a click handler that maps a character offset back to the
 * URLSpans. Each URL whose span contains the offset is sent to onClickUrl, or to the uriHandler
 * read from the composition when onClickUrl is null. textStyle and linkColor default to the
 * theme's text and link colors from ZMPrismThemeKt.getLocalColors. After composing, RichText and
 * PreviewRichText each store a wrapper in the returned scope that calls them again with the same
 * arguments.
 */
package us.zoom.uinova.compose;

import android.text.Html;
import android.text.Spanned;
import android.text.style.URLSpan;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.cg;
import unnamed.i52;
import unnamed.in4;
import unnamed.kf5;
import kotlin.jvm.internal.Lambda;
import unnamed.pm3;
import kotlin.Unit;
import unnamed.qa8;
import unnamed.qx5;
import unnamed.sj;
import unnamed.t96;
import unnamed.u88;
import unnamed.vj;
import unnamed.yq0;
import unnamed.zj5;

import us.zoom.prism.compose.autogen.PrismColors2;
import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;

public final class BaseTextKt {
    /**
     * Slots in changed and dirty hold modifier at bits 1-3, text at 4-6, textStyle at 7-9,
     * linkColor at 10-12 and onClickUrl at 13-15; defaults bits 0 to 4 mark the same arguments as
     * omitted.
     */
    public static final void RichText(Modifier modifier, final String text, qx5 textStyle, long linkColor, Function1 onClickUrl, Composer composer, final int changed, final int defaults) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(-733880428);
        // Bit flags telling which arguments changed or use their default value
        int noModifier = defaults & 1;
        int dirty = changed;
        if (noModifier != 0) {
            dirty |= 6;
        } else if ((changed & 14) == 0) {
            dirty |= composerImpl.f(modifier) ? 4 : 2;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.f(text) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            // Unlike modifier and onClickUrl, an omitted textStyle records 128 (value 2) rather
            // than 6, and linkColor likewise records 1024 when omitted or when e returns false.
            dirty |= (defaults & 4) != 0 ? 128 : composerImpl.f(textStyle) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            if ((defaults & 8) == 0 && composerImpl.e(linkColor)) {
                dirty |= 2048;
            } else {
                dirty |= 1024;
            }
        }
        int noOnClickUrl = defaults & 16;
        if (noOnClickUrl != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= composerImpl.h(onClickUrl) ? 16384 : 8192;
        }
        // 9362 is 2 in each of the five slots (2+16+128+1024+8192), and the mask 46811 keeps bit 0
        // plus the lowest and highest bit of each slot, so omitted arguments still allow skipping.
        if ((46811 & dirty) == 9362 && composerImpl.A()) {
            composerImpl.R();
        } else {
            composerImpl.T();
            // Defaults are filled when bit 0 of changed is clear or y() returns true; otherwise
            // the passed textStyle and linkColor are kept and only their dirty slots are cleared.
            if ((changed & 1) == 0 || composerImpl.y()) {
                if (noModifier != 0) {
                    modifier = pm3.p;
                }
                if ((defaults & 4) != 0) {
                    textStyle = new qx5(((PrismColors2) composerImpl.j(ZMPrismThemeKt.getLocalColors())).getTextColor(), 0L, null, null, 0L, 0, 0, 0L, 16777214);
                    // -897 is the complement of 896, so the textStyle slot is reset to 0 once the
                    // theme-derived default replaces it; -7169 does the same for linkColor's slot
                    // 7168.
                    dirty &= -897;
                }
                if ((defaults & 8) != 0) {
                    linkColor = ((PrismColors2) composerImpl.j(ZMPrismThemeKt.getLocalColors())).getLinkColor();
                    dirty &= -7169;
                }
                if (noOnClickUrl != 0) {
                    onClickUrl = null;
                }
            } else {
                composerImpl.R();
                if ((defaults & 4) != 0) {
                    dirty &= -897;
                }
                if ((defaults & 8) != 0) {
                    dirty &= -7169;
                }
            }
            composerImpl.q();
            // Read on every composition but used only by the click handler, and only when
            // onClickUrl is null.
            final t96 uriHandler = (t96) composerImpl.j(yq0.s);
            // Turn line breaks into HTML breaks and collect the link spans
            final Spanned spanned = Html.fromHtml(zj5.h(text, "\n", "<br>", false), 0, null, null);
            Object[] spans = spanned.getSpans(0, spanned.length(), URLSpan.class);
            final URLSpan[] urls = (URLSpan[]) spans;
            // builder only ever holds spanned.toString(), so length below is the length of the
            // parsed text, not of the HTML input.
            StringBuilder builder = new StringBuilder(16);
            ArrayList linkRanges = new ArrayList();
            builder.append(spanned.toString());
            for (URLSpan urlSpan : urls) {
                int spanStart = spanned.getSpanStart(urlSpan);
                int spanEnd = spanned.getSpanEnd(urlSpan);
                // Spans with a missing position (-1) or with start after end get no style; a span
                // whose start equals its end is kept as an empty range.
                if (!(spanStart == -1 || spanEnd == -1 || spanStart > spanEnd)) {
                    String url = urlSpan.getURL();
                    if (url.length() != 0) {
                        // Offsets are in the parsed text: for the input Tap <a href="u">Go</a> the
                        // plain text is Tap Go and the link style covers 4 to 6.
                        linkRanges.add(new sj(new kf5(linkColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534), spanStart, spanEnd, 8));
                    }
                }
            }
            String plainText = builder.toString();
            int length = builder.length();
            ArrayList styledRanges = new ArrayList(linkRanges.size());
            int size = linkRanges.size();
            for (int index = 0; index < size; index++) {
                // Each range goes through sj.a with the plain text length before joining plainText
                // in the vj passed to qa8.a.
                styledRanges.add(((sj) linkRanges.get(index)).a(length));
            }
            final Function1 clickHandler = onClickUrl;
            // Opens every link whose span contains the clicked offset
            final class RichTextClickHandler extends Lambda implements Function1 {
                public RichTextClickHandler() {
                    super(1);
                }

                /**
                 * The end is exclusive: a span covering 0..4 fires for offsets 0 to 3. Every span
                 * containing the offset fires, not just the first, and empty URLs are ignored.
                 */
                public final void invoke(int offset) {
                    // Span positions are read from spanned again at click time rather than taken
                    // from the style ranges built above.
                    for (URLSpan urlSpan : urls) {
                        String url = urlSpan.getURL();
                        if (url.length() != 0) {
                            int spanStart = spanned.getSpanStart(urlSpan);
                            int spanEnd = spanned.getSpanEnd(urlSpan);
                            if (spanStart != -1 && spanEnd != -1 && spanStart <= spanEnd && spanStart <= offset && offset < spanEnd) {
                                // The two checks are exclusive: when onClickUrl is supplied it
                                // receives the URL and uriHandler is not called.
                                if (clickHandler != null) {
                                    clickHandler.invoke(urlSpan.getURL());
                                }
                                if (clickHandler == null) {
                                    ((cg) uriHandler).a(urlSpan.getURL());
                                }
                            }
                        }
                    }
                }

                @Override
                public Object invoke(Object o) {
                    invoke(((Number) o).intValue());
                    return Unit.INSTANCE;
                }
            }
            // dirty << 3 moves modifier's slot from bits 1-3 to bits 4-6, matching its place as
            // the second argument of qa8.a. textStyle's slot at bits 7-9 already matches the third
            // argument, and the new vj in the first slot gets no flags.
            qa8.a(new vj(plainText, styledRanges), modifier, textStyle, false, 0, 0, null, new RichTextClickHandler(), composerImpl, ((dirty << 3) & 112) | (dirty & 896));
        }
        in4 scope = composerImpl.r();
        if (scope != null) {
            final Modifier finalModifier = modifier;
            final qx5 finalTextStyle = textStyle;
            final long finalLinkColor = linkColor;
            final Function1 finalOnClickUrl = onClickUrl;
            // Recomposes this text with the same arguments
            final class RichTextWrapper extends Lambda implements Function2 {
                public RichTextWrapper() {
                    super(2);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer scopeComposer, int scopeChanged) {
                    // text is captured straight from the final parameter; the other arguments come
                    // from the values left after the defaults step.
                    BaseTextKt.RichText(finalModifier, text, finalTextStyle, finalLinkColor, finalOnClickUrl, scopeComposer, u88.b(changed | 1), defaults);
                }
            }
            scope.d = new RichTextWrapper();
        }
    }

    public static final void PreviewRichText(Composer composer, final int changed) {
        i52 composerImpl = (i52) composer;
        composerImpl.Z(1319164736);
        // Skips only when changed is 0 and A() returns true.
        if (changed == 0 && composerImpl.A()) {
            composerImpl.R();
        } else {
            // 54 is 6+48, value 6 in the first two slots, for the default theme style and the
            // singleton content lambda.
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Default.INSTANCE, ComposableSingletons$BaseTextKt.INSTANCE.getLambda$1135444757$zm_uinova_home_release(), composerImpl, 54, 0);
        }
        in4 scope = composerImpl.r();
        if (scope != null) {
            final class PreviewRichTextWrapper extends Lambda implements Function2 {
                public PreviewRichTextWrapper() {
                    super(2);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer scopeComposer, int scopeChanged) {
                    // Calls the preview again with bit 0 of changed set, through u88.b.
                    BaseTextKt.PreviewRichText(scopeComposer, u88.b(changed | 1));
                }
            }
            scope.d = new PreviewRichTextWrapper();
        }
    }
}
