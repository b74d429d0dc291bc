package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import us.zoom.libtools.utils.UiUtils;

/**
 * A connection banner in one of three forms: the prompt to connect through a proxy (title, body,
 * a link and an action button), the note that the connection goes through a proxy (body only),
 * or a network error (a tappable error message).
 */
public class ZMProxyConnectAlertView extends LinearLayout {

    public enum ShowMode {
        CONNECT_PROXY_MODE,
        IN_PROXY_MODE,
        NETWORK_ERROR
    }

    private final TextView title;
    private final TextView body;
    private final TextView link;
    private final Button actionButton;
    private final TextView errorMessage;
    @NonNull
    private ShowMode showMode = ShowMode.NETWORK_ERROR;

    public ZMProxyConnectAlertView(@NonNull Context context) {
        this(context, null);
    }

    public ZMProxyConnectAlertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMProxyConnectAlertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int pad = UiUtils.dpToPxWithContext(getContext(), 12);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(Color.rgb(0xFF, 0xF4, 0xE5));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTypeface(title.getTypeface(), android.graphics.Typeface.BOLD);
        addView(title);
        body = new TextView(context);
        addView(body);
        link = new TextView(context);
        link.setTextColor(Color.rgb(0x0E, 0x71, 0xEB));
        link.setPadding(0, pad / 2, 0, 0);
        addView(link);
        actionButton = new Button(context);
        addView(actionButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        errorMessage = new TextView(context);
        errorMessage.setTextColor(Color.rgb(0xE0, 0x24, 0x24));
        addView(errorMessage);
        updateUI();
    }

    public void setShowMode(@NonNull ShowMode showMode) {
        this.showMode = showMode;
    }

    @NonNull
    public ShowMode getShowMode() {
        return showMode;
    }

    public void setTitle(@StringRes int resId) {
        title.setText(resId);
    }

    public void setBody(@StringRes int resId) {
        body.setText(resId);
    }

    public void setLink(@StringRes int resId, @Nullable View.OnClickListener listener) {
        link.setText(resId);
        link.setOnClickListener(listener);
    }

    public void setActionButton(@StringRes int resId, @Nullable View.OnClickListener listener) {
        actionButton.setText(resId);
        actionButton.setOnClickListener(listener);
    }

    /** The error text; a tap on it (a retry) calls listener. */
    public void setErrorMessage(@StringRes int resId, @Nullable View.OnClickListener listener) {
        errorMessage.setText(resId);
        errorMessage.setOnClickListener(listener);
    }

    /** Shows the parts of the current mode and hides the others. */
    public void updateUI() {
        boolean connectProxy = showMode == ShowMode.CONNECT_PROXY_MODE;
        boolean networkError = showMode == ShowMode.NETWORK_ERROR;
        title.setVisibility(connectProxy ? VISIBLE : GONE);
        body.setVisibility(networkError ? GONE : VISIBLE);
        link.setVisibility(connectProxy ? VISIBLE : GONE);
        actionButton.setVisibility(connectProxy ? VISIBLE : GONE);
        errorMessage.setVisibility(networkError ? VISIBLE : GONE);
    }
}
