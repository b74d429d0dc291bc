/*
 * Performs one of four text field actions on a TextFieldSemanticsNode, chosen by mode: applying
 * autofill, reading the layout result, setting the text, and committing text at the selection.
 * Each call returns a Boolean saying whether the action was handled. The actions that change text
 * go through the node's controller, either by updateText, by the edit processor or by
 * onValueChange.
 */
package unnamed;

import android.view.autofill.AutofillValue;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class TextFieldCallback implements Function1 {
   public final byte mode;
   public final TextFieldSemanticsNode node;

   public TextFieldCallback(TextFieldSemanticsNode node, byte mode) {
      super();
      this.mode = mode;
      this.node = node;
   }

   /**
    * Always sets mode 3, the commit-text action.
    */
   public TextFieldCallback(TextFieldSemanticsNode node, CallbackTag tag) {
      super();
      this.mode = (byte)3;
      this.node = node;
   }

   @Override
   public final Object invoke(Object input) {
      boolean handled = false;
      switch(this.mode) {
      case 0:
         // Flags the field as just autofilled and highlighted, then replaces its text. The
         // autofill value must be text, because getClass() on a null text throws
         // NullPointerException.
         AutofillEvent event = (AutofillEvent)input;
         TextFieldSemanticsNode owner = this.node;
         owner.controller.justAutofilled.setValue(Boolean.TRUE);
         owner.controller.autofillHighlight.setValue(Boolean.TRUE);
         TextFieldController controller = owner.controller;
         AutofillValue value = event.value;
         CharSequence text = null;
         if (value.isText()) {
            text = value.getTextValue();
         }

         text.getClass();
         TextFieldSemanticsNode.updateText(controller, (String)text, owner.readOnly, owner.enabled);
         return Boolean.valueOf(true);
      case 1:
         List results = (List)input;
         // Adds the layout result's value to the caller's list and returns true. Without a layout
         // result the list is left unchanged and false is returned.
         if (this.node.controller.getLayoutResult() != null) {
            LayoutResultHolder layoutResult = this.node.controller.getLayoutResult();
            layoutResult.getClass();
            results.add(layoutResult.value);
            handled = true;
         }

         return Boolean.valueOf(handled);
      case 2:
         AnnotatedText newText = (AnnotatedText)input;
         TextFieldSemanticsNode.updateText(this.node.controller, newText.text, this.node.readOnly, this.node.enabled);
         return Boolean.valueOf(true);
      default:
         // Every mode other than 0 to 2 lands here. A read-only or disabled node changes nothing
         // and returns false.
         AnnotatedText commitText = (AnnotatedText)input;
         if (!this.node.readOnly && this.node.enabled) {
            // With an input session, a FinishCommand followed by the text command goes through the
            // edit processor, and both the session and onValueChange receive the new value.
            InputSession session = this.node.controller.inputSession;
            if (session != null) {
               List commands = CollectionsKt.listOf(new EditCommand[]{new FinishCommand(), new TextCommand(commitText, 1)});
               TextFieldController fieldController = this.node.controller;
               TextEditProcessor processor = fieldController.editProcessor;
               StateUpdateAction onValueChange = fieldController.onValueChange;
               TextValue newValue = processor.apply(commands);
               session.update(null, newValue);
               onValueChange.invoke(newValue);
            } else {
               // Without a session, the selection is packed with its start in the high 32 bits and
               // its end in the low 32 bits, and that range is replaced directly. For example,
               // "abc" with selection 1 to 2 and commit "XY" gives "aXYc", with a collapsed cursor
               // at 1 + 2 = 3.
               TextValue current = this.node.currentValue;
               String resultText = current.annotatedText.text;
               long selection = current.selection;
               int selectionDefault = SelectionConstants.DEFAULT;
               resultText = Checks.replaceRange(resultText, (int)(selection >> 32), (int)(selection & 4294967295L), commitText).toString();
               long start = this.node.currentValue.selection;
               int length = commitText.text.length();
               int startIndex = (int)(start >> 32);
               long cursor = RangeUtil.pack(length + startIndex, length + startIndex);
               this.node.controller.onValueChange.invoke(new TextValue(resultText, cursor, 4));
            }

            handled = true;
         }

         return Boolean.valueOf(handled);
      }
   }
}
