/*
 * Applies one stored string to its argument in the way selected by kind. Most kinds call a45
 * functions on a c45, and some set entries on the c45 directly. The cases differ in which a45
 * functions run and with which numbers.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import us.zoom.zimmsg.chatlist.MMChatListRecyclerView;
import kotlin.Unit;

/**
 * kind picks how text is applied to a c45 config. Kinds 5 and 6 return the text itself, kind 7
 * returns MMChatListRecyclerView.o's result, and all others return Unit.INSTANCE.
 */
public final class TextPropertyApplier implements Function1 {
    public final byte kind;
    public final String text;

    public TextPropertyApplier(String text, byte kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        // Returned by every kind except 5, 6 and 7.
        q86 unit = Unit.INSTANCE;
        String str = this.text;
        switch (kind) {
            case 0: {
                // obj must be a c45 for every kind except 5, 6 and 7, or the cast throws
                // ClassCastException. Kind 7 needs a us.zoom.zimmsg.chatlist.model.a instead, and
                // kinds 5 and 6 never read obj.
                c45 config = (c45) obj;
                // The order matters to the result: a45.d runs before the text is set with a45.e,
                // and kind 9 keeps that order.
                a45.d(config, 1);
                a45.e(config, str);
                return unit;
            }
            case 1:
                a45.c((c45) obj, str);
                return unit;
            case 2:
                a45.e((c45) obj, str);
                return unit;
            // Kinds 3 and 4 and every unlisted kind, such as 10 or -1, run the same pair of calls:
            // a45.c with the text, then a45.f with 5.
            case 3: {
                c45 config = (c45) obj;
                a45.c(config, str);
                a45.f(config, 5);
                return unit;
            }
            case 4: {
                c45 config = (c45) obj;
                a45.c(config, str);
                a45.f(config, 5);
                return unit;
            }
            case 5:
            case 6:
                return str;
            case 7:
                return MMChatListRecyclerView.o(str, (us.zoom.zimmsg.chatlist.model.a) obj);
            // Kind 8 applies the text like kind 2, and then also sets x35.u to 0.0f on config.
            case 8: {
                c45 config = (c45) obj;
                a45.e(config, str);
                b45 key = x35.u;
                sr2 property = a45.a[11];
                config.a(key, 0.0f);
                return unit;
            }
            // Compared with kind 0, a45.d gets 0 instead of 1, and an m35.v entry wrapping an oc4
            // of kind 8 is set before the text.
            case 9: {
                c45 config = (c45) obj;
                a45.d(config, 0);
                oc4 action = new oc4((byte) 8);
                config.a(m35.v, new g3(null, action));
                a45.e(config, str);
                return unit;
            }
            default: {
                c45 config = (c45) obj;
                a45.c(config, str);
                a45.f(config, 5);
                return unit;
            }
        }
    }
}
