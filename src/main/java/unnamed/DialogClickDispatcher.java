package unnamed;

import android.content.DialogInterface;


public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final byte eventType;
    public final Object target;

    public DialogClickDispatcher(Object obj, byte b) {
        this.eventType = b;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.eventType) {
            case 7:
                VoidAction voidAction = (VoidAction) this.target;
                dialogInterface.dismiss();
                voidAction.invoke();
                return;
        }
    }
}
