/*
 * Wraps the prompt text shown in the trash header row and cannot be changed after creation. equals
 * compares the prompt through the null-safe Intrinsics.areEqual, while hashCode calls
 * prompt.hashCode() directly and so needs a non-null prompt.
 */
package us.zoom.zphone.zpbx.ui.phonetab;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneTabTrashPromptItem {
    public static final int STABLE = 8;

    private final CharSequence prompt;

    public PhoneTabTrashPromptItem(CharSequence prompt) {
        this.prompt = prompt;
    }

    public final CharSequence getPrompt() {
        return this.prompt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhoneTabTrashPromptItem)) return false;
        PhoneTabTrashPromptItem item = (PhoneTabTrashPromptItem) o;
        if (!Intrinsics.areEqual(this.prompt, item.prompt)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.prompt.hashCode();
    }

    @Override
    public String toString() {
        return "PhoneTabTrashPromptItem(prompt=" + this.prompt + ")";
    }

    /**
     * The new item depends only on the argument and takes nothing from this one.
     */
    public final PhoneTabTrashPromptItem copy(CharSequence prompt) {
        return new PhoneTabTrashPromptItem(prompt);
    }

    public final CharSequence component1() {
        return this.prompt;
    }
}
