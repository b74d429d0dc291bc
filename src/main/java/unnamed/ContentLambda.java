/*
 * Composable content that shows an action button. The button sits inside a row whose start and top
 * padding come from the packed color value, or, when that value is the unspecified sentinel, it is
 * emitted directly with the given modifier. Each branch lives in its own replace group and
 * remembers an ActionCallback wrapping the action, rebuilt only when the action instance changes.
 * The enabled flag goes to the button and, in the row branch, also picks end or start arrangement.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ContentLambda implements Function2 {
	public final long color;
	public final boolean enabled;
	public final Modifier modifier;
	public final ClickHandler action;

	public ContentLambda(long color, boolean enabled, Modifier modifier, ClickHandler action) {
		this.color = color;
		this.enabled = enabled;
		this.modifier = modifier;
		this.action = action;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		int changed = (Integer) changedArg;
		// shouldRun is false only when the low two bits equal 2. For example, changed 2 gives
		// false, while 0 or 3 give true. Bit 0 is passed to shouldExecute on its own.
		boolean shouldRun = (changed & 3) != 2;
		int firstBit = changed & 1;
		ComposerImpl composerImpl = (ComposerImpl) composer;
		if(composerImpl.shouldExecute(firstBit, shouldRun)) {
			long color = this.color;
			boolean enabled = this.enabled;
			Modifier modifier = this.modifier;
			ClickHandler action = this.action;
			AlignmentValues empty = RememberSentinel.empty;
			// 9205357640488583168L packs two NaN halves, i.e. an unspecified value.
			if(color != 9205357640488583168L) {
				composerImpl.startReplaceGroup(3458246);
				RowArrangement arrangement = enabled ? Arrangements.endAligned : Arrangements.startAligned;
				// The packed value is read as an offset here: its x becomes start padding and its
				// y becomes top padding, with end and bottom left at zero.
				Modifier padded = PaddingModifiers.padding(modifier, PackedOffset.x(color), PackedOffset.y(color), 0.0F, 0.0F, 12);
				LayoutPolicy policy = RowPolicies.rowMeasurePolicy(arrangement, AlignmentValues.centerVertically, composerImpl, 0);
				int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
				LocalValues localValues = composerImpl.currentCompositionLocalMap();
				Modifier materialized = ModifierMaterializer.materialize(composerImpl, padded);
				LayoutNodeApi.companion.getClass();
				NodeFactory factory = NodeSetters.factory;
				// The row's layout node is created while inserting and reused otherwise. Its
				// measure policy, locals, key hash and modifier are then set before the child
				// button is emitted inside it.
				composerImpl.startReusableNode();
				if(composerImpl.inserting) {
					composerImpl.createNode(factory);
				}
				else {
					composerImpl.useNode();
				}
				NodeUpdater.set(composerImpl, policy, NodeSetters.setMeasurePolicy);
				NodeUpdater.set(composerImpl, localValues, NodeSetters.setLocalValues);
				NodeUpdater.set(composerImpl, hashCode, NodeSetters.setCompositeKeyHash);
				NodeUpdater.apply(composerImpl, NodeSetters.deactivationCheck);
				NodeUpdater.set(composerImpl, materialized, NodeSetters.setModifier);
				boolean actionChanged = composerImpl.changedInstance(action);
				Object callback = composerImpl.rememberedValue();
				// The callback is rebuilt when the action instance changed or nothing is
				// remembered yet. This branch's byte 1 variant differs from the other branch's
				// byte 0.
				if(actionChanged || callback == empty) {
					callback = new ActionCallback(action, (byte) 1);
					composerImpl.updateRememberedValue(callback);
				}
				Function0 function = (Function0) callback;
				ActionButtons.actionButton(BaseModifier.empty, function, enabled, composerImpl, 6);
				// end(true) closes the row node and end(false) then closes the replace group; the
				// order matches how they were opened.
				composerImpl.end(true);
				composerImpl.end(false);
			}
			else {
				composerImpl.startReplaceGroup(4389176);
				boolean actionChanged = composerImpl.changedInstance(action);
				Object callback = composerImpl.rememberedValue();
				if(actionChanged || callback == empty) {
					callback = new ActionCallback(action, (byte) 0);
					composerImpl.updateRememberedValue(callback);
				}
				ActionButtons.actionButton(modifier, (Function0) callback, enabled, composerImpl, 0);
				composerImpl.end(false);
			}
		}
		else {
			composerImpl.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}
}
