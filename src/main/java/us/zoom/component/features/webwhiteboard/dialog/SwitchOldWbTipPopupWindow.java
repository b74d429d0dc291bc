/*
 * Wrap-content, non-focusable popup that offers a switch from the web whiteboard to the classic
 * one. initView inflates the layout, points the close, don't-show, use-old and settings-icon views
 * at the popup's own onClick, and turns the settings label into a link to the helper's setting
 * URL. onClick routes by view id and hands each action to ZmSwitchOldWbTipHelper; the popup itself
 * only dismisses. dismiss and showAtLocation log after delegating to PopupWindow.
 */
package us.zoom.component.features.webwhiteboard.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import us.zoom.component.features.webwhiteboard.utils.ZmSwitchOldWbTipHelper;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.LinkSpanUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class SwitchOldWbTipPopupWindow extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "ZmSwitchOldWbTipPopupWindow";

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivClose) {
            dismiss();
            return;
        }
        // The settings icon opens the setting URL here; the settings text opens it through its
        // link span only, so a tap on the link opens it once.
        if (view.getId() != R.id.ivSetting) {
            // Use-old does not dismiss the popup, unlike don't-show.
            if (view.getId() == R.id.btnUseOld) {
                ZmSwitchOldWbTipHelper.clickOpenOldWb();
                return;
            }
            if (view.getId() == R.id.btnDontShow) {
                // Dismissed before clickDontShow runs, so the popup is already gone when the
                // helper is called.
                dismiss();
                ZmSwitchOldWbTipHelper.clickDontShow();
            }
            return;
        }
        ZmSwitchOldWbTipHelper.openSettingUrl(view.getContext(), ZmSwitchOldWbTipHelper.getSettingUrl());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        LogHelper.info(TAG, "dismiss");
    }

    @Override
    public void showAtLocation(View view, int i, int i2, int i3) {
        super.showAtLocation(view, i, i2, i3);
        LogHelper.info(TAG, "showAtLocation");
    }

    public SwitchOldWbTipPopupWindow(Context context) {
        super(context);
        initView(context);
    }

    private final void initView(Context context) {
        // Inflated with a null parent, so the root's layout params are dropped and the size comes
        // from setWidth and setHeight below.
        View inflate = LayoutInflater.from(context).inflate(R.layout.zm_dialog_tablet_switch_wb, null);
        // Each lookup tolerates a missing view or a failed inflate; such a view just gets no
        // listener.
        View findViewById = inflate != null ? inflate.findViewById(R.id.ivClose) : null;
        if (findViewById != null) {
            findViewById.setOnClickListener(this);
        }
        View findViewById2 = inflate != null ? inflate.findViewById(R.id.btnDontShow) : null;
        if (findViewById2 != null) {
            findViewById2.setOnClickListener(this);
        }
        View findViewById3 = inflate != null ? inflate.findViewById(R.id.btnUseOld) : null;
        if (findViewById3 != null) {
            findViewById3.setOnClickListener(this);
        }
        View findViewById4 = inflate != null ? inflate.findViewById(R.id.ivSetting) : null;
        if (findViewById4 != null) {
            findViewById4.setOnClickListener(this);
        }
        if (inflate != null) {
            // The label becomes the setting string wrapped in an anchor whose href is
            // getSettingUrl, so onLinkClick receives that URL and passes it to openSettingUrl with
            // the tapped view's context.
            TextView textView = (TextView) inflate.findViewById(R.id.tvSetting);
            // Setting link opens the settings page when tapped
            CharSequence settingText = LinkSpanUtils.buildClickableText(context, StringUtils.fromHtml("<a href=\"" + ZmSwitchOldWbTipHelper.getSettingUrl() + "\">" + context.getString(R.string.zm_title_setting) + "</a>"), new LinkSpanUtils.OnLinkClickListener() {
                @Override
                public void onLinkClick(View view, String url, String label) {
                    ZmSwitchOldWbTipHelper.openSettingUrl(view.getContext(), url);
                }
            }, R.color.zm_v2_txt_action);
            // The link span and a plain click listener are both attached; onClick leaves the text
            // to the span. LinkMovementMethod is needed for the span to receive taps.
            if (textView != null) {
                textView.setText(settingText);
                textView.setOnClickListener(this);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        setContentView(inflate);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes to its content in both
        // directions.
        setWidth(-2);
        setHeight(-2);
        // A no-argument ColorDrawable is transparent, giving the popup no visible background of
        // its own.
        setBackgroundDrawable(new ColorDrawable());
        setTouchable(true);
        // Outside touches do not dismiss it, and without focus it leaves key input, including
        // back, to the window underneath.
        setOutsideTouchable(false);
        setFocusable(false);
    }
}
