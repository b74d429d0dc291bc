package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.work.impl.utils.PreferenceUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * One Function1 type whose behaviour is chosen by caseId. Any id not listed, including negative
 * ones, reaches the default branch.
 */
public final class MultiCaseMapper implements Function1 {
    public final byte caseId;

    /**
     * Both arguments are ignored. This constructor always selects case 3.
     */
    public MultiCaseMapper(int slots, ScopeOwner shell) {
        super();
        this.caseId = (byte) 3;
    }

    public MultiCaseMapper(byte caseId) {
        super();
        this.caseId = caseId;
    }

    @Override
    public Object invoke(Object o) {
        switch (caseId) {
            case 0: {
                ((Integer) o).getClass();
                return -1;
            }
            case 1: {
                Observer observableProperty = (Observer) o;
                return Unit.INSTANCE;
            }
            case 2: {
                List list = (List) o;
                // Needs at least two numbers in the list, otherwise get throws. [4, 7] becomes
                // IntSize(4, 7).
                return new IntSize(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
            }
            case 3: {
                Tracker tracker = (Tracker) o;
                return Unit.INSTANCE;
            }
            case 4: {
                Listener listener = (Listener) o;
                return Unit.INSTANCE;
            }
            case 5: {
                List list = (List) o;
                return Unit.INSTANCE;
            }
            case 6: {
                Binding adapterPair = (Binding) o;
                return Unit.INSTANCE;
            }
            case 7: {
                ((Long) o).getClass();
                return Unit.INSTANCE;
            }
            case 8: {
                PointerEvents.consume((PointerEvent) o);
                return Unit.INSTANCE;
            }
            case 9: {
                PointerEvent state = (PointerEvent) o;
                PointerHandler[] handlers = PointerEvents.handlers;
                state.dispatch(PointerEventType.MOVE, Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 10: {
                IntRange window = (IntRange) o;
                // Writes "[", the start and ", " here, and hands the end and ')' to appendRange;
                // start 2 and end 5 read as "[2, 5)".
                return BuilderUtils.appendRange(new StringBuilder("[").append(window.start).append(", "), window.end, ')');
            }
            case 11: {
                CreationExtras line = (CreationExtras) o;
                line.getClass();
                return new StateViewModel(StateFactory.create(line));
            }
            case 12: {
                CreationExtras glyph = (CreationExtras) o;
                return new StateStore(StateFactory.create(glyph));
            }
            case 13: {
                Context context = (Context) o;
                context.getClass();
                // Unwraps one level only. A Context that is not a ContextWrapper gives null.
                return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
            }
            case 14: {
                NodeWrapper child = (NodeWrapper) o;
                child.getClass();
                ChildNodeWrapper hl = child.child;
                // The child is returned only when its holder points at this wrapper's own layout
                // node id, otherwise null.
                return hl != null && hl.holder.node == child.layoutNode.id ? hl : null;
            }
            case 15: {
                NodeWrapper parent = (NodeWrapper) o;
                parent.getClass();
                ChildNodeWrapper hl = parent.child;
                return hl != null && hl.holder.node == parent.layoutNode.id ? hl : null;
            }
            case 16: {
                NodeWrapper kind = (NodeWrapper) o;
                kind.getClass();
                return kind.layoutNode.id;
            }
            case 17: {
                CreationExtras token = (CreationExtras) o;
                token.getClass();
                return new DefaultState();
            }
            case 18: {
                NodeWrapper head = (NodeWrapper) o;
                head.getClass();
                return head.child;
            }
            case 19: {
                NodeWrapper ancestor = (NodeWrapper) o;
                ancestor.getClass();
                // Wrappers of any other type give null.
                if (!(ancestor instanceof ChildNodeWrapper)) {
                    return null;
                }
                ModifierHolder holder = ((ChildNodeWrapper) ancestor).holder;
                return holder.get(holder.node);
            }
            case 20: {
                Holder du = (Holder) o;
                return Factory.of(Defaults.create(700, 6, null));
            }
            case 21: {
                NodeWrapper chain = ((Container) ((Holder) o).getValue()).node;
                chain.getClass();
                TraversalNode boundary = (TraversalNode) chain;
                int setMask = NodeWrapper.KIND;
                Iterator it = Traversal.descendants(boundary).iterator();
                while (it.hasNext()) {
                    NodeWrapper next2 = (NodeWrapper) it.next();
                }
                return null;
            }
            case 22: {
                Holder hs = (Holder) o;
                return Factory.ofDefault(Defaults.create(700, 6, null));
            }
            case 23: {
                return ((Container) o).data;
            }
            case 24: {
                CallStatusNotification fingerprint = ((Holder2) o).callback;
                // The callback is optional and is invoked only when present.
                if (fingerprint != null) {
                    fingerprint.invoke();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                ((Long) o).longValue();
                return Unit.INSTANCE;
            }
            case 26: {
                PointerEvent linkState = (PointerEvent) o;
                return Unit.INSTANCE;
            }
            case 27: {
                CompositionLocalMap locals = (CompositionLocalMap) o;
                int index = ComposeConstants.VALUE;
                locals.getClass();
                Context context2 = (Context) LocalsAccess.get(locals, AndroidCompositionLocals_androidKt.b);
                EventDispatcher dispatcher = (EventDispatcher) LocalsAccess.get(locals, DispatcherLocals.LOCAL);
                SizeHolder sizeState = (SizeHolder) LocalsAccess.get(locals, SizeKeys.SIZE);
                // Gives null when no size local is provided.
                return sizeState != null ? new LocalSurface(context2, dispatcher, sizeState.width, sizeState.height) : null;
            }
            case 28: {
                Long ownerSignalCount = (Long) o;
                return PreferenceUtils.a(ownerSignalCount);
            }
            default: {
                Byte token = (Byte) o;
                Object[] valblock69 = {token};
                token.byteValue();
                // Two lowercase hex digits: 10 gives "0a", and a negative byte is taken as
                // unsigned, so -1 gives "ff".
                return String.format("%02x", Arrays.copyOf(valblock69, valblock69.length));
            }
        }
    }
}
