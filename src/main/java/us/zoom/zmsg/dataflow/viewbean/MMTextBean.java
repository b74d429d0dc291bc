package us.zoom.zmsg.dataflow.viewbean;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A text of a list row; its empty policy tells whether the view stays when the text is empty.
 */
public class MMTextBean extends BaseViewBean<TextView> {

    /** What an empty text does to its view: KEEP leaves it shown (empty), GONE hides it. */
    public enum EmptyPolicy {
        KEEP,
        GONE
    }

    @NonNull
    private final EmptyPolicy emptyPolicy;
    @Nullable
    private CharSequence text;

    public MMTextBean(long flag) {
        this(flag, EmptyPolicy.KEEP);
    }

    public MMTextBean(long flag, @NonNull EmptyPolicy emptyPolicy) {
        super(flag);
        this.emptyPolicy = emptyPolicy;
    }

    public void setText(@Nullable CharSequence text) {
        this.text = text;
    }

    @Override
    public void bind(@NonNull TextView view) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) && emptyPolicy == EmptyPolicy.GONE ? View.GONE : View.VISIBLE);
    }
}
