/*
 * Forwards a dialog button click to the DLP prompt handlers of IMDraftsSubDraftFragment, choosing
 * positive or negative by the byte type given at construction.
 */
package us.zoom.zimmsg.teamchat.drafts;

import android.content.DialogInterface;

import kotlin.Pair;

public final class SubDraftDialogClickListener implements DialogInterface.OnClickListener {
    public final byte type;
    public final IMDraftsSubDraftFragment fragment;
    public final Pair pair;

    public SubDraftDialogClickListener(IMDraftsSubDraftFragment iMDraftsSubDraftFragment, Pair pair, byte b) {
        this.type = b;
        this.fragment = iMDraftsSubDraftFragment;
        this.pair = pair;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Type 0 goes to the positive handler and any other value to the negative one. Each
        // handler gets the fragment, the pair, the dialog and the button index.
        switch (this.type) {
            case 0:
                IMDraftsSubDraftFragment$setupObservers$6.onDlpPromptPositive$lambda$0(this.fragment, this.pair, dialogInterface, i);
                return;
            default:
                IMDraftsSubDraftFragment$setupObservers$6.onDlpPromptNegative$lambda$1(this.fragment, this.pair, dialogInterface, i);
                return;
        }
    }
}
