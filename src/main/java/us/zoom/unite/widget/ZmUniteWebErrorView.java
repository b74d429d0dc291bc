package us.zoom.unite.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.videomeetings.R;

/**
 * The error page laid over a web page that failed to load: the page's title, what went wrong, the
 * error code and a refresh button that hides the page and runs the caller's retry.
 */
public class ZmUniteWebErrorView extends FrameLayout {
    @Nullable
    private final TextView titleView;
    @Nullable
    private final TextView infoView;
    @Nullable
    private final TextView codeView;
    @Nullable
    private final View refreshButton;

    public ZmUniteWebErrorView(@NonNull Context context) {
        this(context, null);
    }

    public ZmUniteWebErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.zm_unite_web_error_view, this, true);
        titleView = findViewById(R.id.zm_unite_tv_error_title);
        infoView = findViewById(R.id.zm_unite_tv_error_info);
        codeView = findViewById(R.id.zm_unite_tv_error_code);
        refreshButton = findViewById(R.id.zm_unite_btn_refresh);
    }

    /** Shows the page with the param's texts; refresh hides it again and runs onClickListener. */
    public void showErrorPage(@Nullable ZmHybridProtos.ShowErrorPageParam param, @Nullable Runnable onClickListener) {
        if (param != null) {
            setText(titleView, param.getTitle());
            setText(infoView, param.getErrorInfo());
            // Only the code's text changes here; a subclass may keep the code view hidden.
            if (codeView != null) {
                codeView.setText(param.hasErrorCode()
                        ? getContext().getString(R.string.unifywebview_error_code_display, String.valueOf(param.getErrorCode()))
                        : null);
            }
        }
        if (refreshButton != null) {
            refreshButton.setOnClickListener(v -> {
                setVisibility(View.GONE);
                if (onClickListener != null) {
                    onClickListener.run();
                }
            });
        }
        setVisibility(View.VISIBLE);
    }

    private static void setText(@Nullable TextView view, @Nullable String text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
