package unnamed;

import android.content.DialogInterface;

import com.pelteza.app.R;
import com.pelteza.app.ui.LoginActivity;

/**
 * Routes a dialog click to one of many handlers, chosen by mode. Each handler gets the two stored
 * objects, the dialog and the button index.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick. Value 5 has its own case, and any other byte
     * does nothing.
     */
    public final byte mode;
    public final Object second;
    public final Object first;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.mode;
        Object obj = this.second;
        Object obj2 = this.first;
        // The casts run only at click time. A mode paired with objects of the wrong types fails
        // here with ClassCastException, not when the handler is built.
        switch (b) {
            case 5:
                LoginActivity loginActivity = (LoginActivity) obj2;
                VoidAction voidAction = (VoidAction) obj;
                // This branch ignores the button index. The dialog is dismissed before the URL is
                // handed on, and the callback runs last, so it is skipped if opening throws.
                dialogInterface.dismiss();
                String string = loginActivity.getString(R.string.download_page_url);
                loginActivity.openLink(string);
                voidAction.invoke();
                return;
        }
    }

    /**
     * obj goes to first and obj2 to second, in argument order.
     */
    public DialogClickHandler(Object obj, Object obj2, byte b) {
        this.mode = b;
        this.first = obj;
        this.second = obj2;
    }
}
