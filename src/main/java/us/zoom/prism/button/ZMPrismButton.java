package us.zoom.prism.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import us.zoom.prism.common.StateDescriber;
import us.zoom.prism.common.StateDescriptionHelper;

/** The button of the prism design system: a material button whose icon can be refreshed after it changed in place. */
public class ZMPrismButton extends MaterialButton {

    /** Null while the super constructor runs (it may already set the checked state). */
    private final StateDescriptionHelper stateDescriptionHelper = new StateDescriptionHelper(this);

    public ZMPrismButton(@NonNull Context context) {
        super(context);
    }

    public ZMPrismButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMPrismButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Lays the icon out again, for an icon drawable whose size or content changed since it was set. */
    public void refreshIcon() {
        Drawable icon = getIcon();
        setIcon(null);
        setIcon(icon);
    }

    /**
     * Sets how a checkable button's state is spoken. From then on its state description follows
     * the checked state (API 30 and up).
     */
    public void setStateDescriptionStrategy(@NonNull StateDescriber describer) {
        stateDescriptionHelper.setStrategy(describer);
        updateStateDescription();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        updateStateDescription();
    }

    private void updateStateDescription() {
        if (stateDescriptionHelper != null && isCheckable() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setStateDescription(stateDescriptionHelper.getStateDescription(isChecked()));
        }
    }
}
