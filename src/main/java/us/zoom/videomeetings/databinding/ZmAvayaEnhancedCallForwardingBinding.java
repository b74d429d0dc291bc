package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Typed references to the views of zm_avaya_enhanced_call_forwarding, the Avaya enhanced call
 * forwarding page: close, each rule's switch, number and error, Turn on all and Save.
 */
public final class ZmAvayaEnhancedCallForwardingBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageButton btnClose;
  public final Button btnSave;
  public final Button btnTurnOnAll;
  public final ZMPrismEditText etNoAnswerExternal;
  public final ZMPrismEditText etNoAnswerInternal;
  public final ZMPrismEditText etUnconditionalExternal;
  public final ZMPrismEditText etUnconditionalInternal;
  public final ZMPrismEditText etWhenBusyExternal;
  public final ZMPrismEditText etWhenBusyInternal;
  public final ZMPrismSwitch switchNoAnswerExternal;
  public final ZMPrismSwitch switchNoAnswerInternal;
  public final ZMPrismSwitch switchUnconditionalExternal;
  public final ZMPrismSwitch switchUnconditionalInternal;
  public final ZMPrismSwitch switchWhenBusyExternal;
  public final ZMPrismSwitch switchWhenBusyInternal;
  public final ZMPrismTextView tvNoAnswerExternalError;
  public final ZMPrismTextView tvNoAnswerInternalError;
  public final ZMPrismTextView tvUnconditionalExternalError;
  public final ZMPrismTextView tvUnconditionalInternalError;
  public final ZMPrismTextView tvWhenBusyExternalError;
  public final ZMPrismTextView tvWhenBusyInternalError;
  private ZmAvayaEnhancedCallForwardingBinding(LinearLayout rootView, ImageButton btnClose, Button btnSave, Button btnTurnOnAll, ZMPrismEditText etNoAnswerExternal, ZMPrismEditText etNoAnswerInternal, ZMPrismEditText etUnconditionalExternal, ZMPrismEditText etUnconditionalInternal, ZMPrismEditText etWhenBusyExternal, ZMPrismEditText etWhenBusyInternal, ZMPrismSwitch switchNoAnswerExternal, ZMPrismSwitch switchNoAnswerInternal, ZMPrismSwitch switchUnconditionalExternal, ZMPrismSwitch switchUnconditionalInternal, ZMPrismSwitch switchWhenBusyExternal, ZMPrismSwitch switchWhenBusyInternal, ZMPrismTextView tvNoAnswerExternalError, ZMPrismTextView tvNoAnswerInternalError, ZMPrismTextView tvUnconditionalExternalError, ZMPrismTextView tvUnconditionalInternalError, ZMPrismTextView tvWhenBusyExternalError, ZMPrismTextView tvWhenBusyInternalError) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.btnTurnOnAll = btnTurnOnAll;
    this.etNoAnswerExternal = etNoAnswerExternal;
    this.etNoAnswerInternal = etNoAnswerInternal;
    this.etUnconditionalExternal = etUnconditionalExternal;
    this.etUnconditionalInternal = etUnconditionalInternal;
    this.etWhenBusyExternal = etWhenBusyExternal;
    this.etWhenBusyInternal = etWhenBusyInternal;
    this.switchNoAnswerExternal = switchNoAnswerExternal;
    this.switchNoAnswerInternal = switchNoAnswerInternal;
    this.switchUnconditionalExternal = switchUnconditionalExternal;
    this.switchUnconditionalInternal = switchUnconditionalInternal;
    this.switchWhenBusyExternal = switchWhenBusyExternal;
    this.switchWhenBusyInternal = switchWhenBusyInternal;
    this.tvNoAnswerExternalError = tvNoAnswerExternalError;
    this.tvNoAnswerInternalError = tvNoAnswerInternalError;
    this.tvUnconditionalExternalError = tvUnconditionalExternalError;
    this.tvUnconditionalInternalError = tvUnconditionalInternalError;
    this.tvWhenBusyExternalError = tvWhenBusyExternalError;
    this.tvWhenBusyInternalError = tvWhenBusyInternalError;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZmAvayaEnhancedCallForwardingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmAvayaEnhancedCallForwardingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_avaya_enhanced_call_forwarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmAvayaEnhancedCallForwardingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      id = R.id.btnTurnOnAll;
      Button btnTurnOnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOnAll == null) {
        break missingId;
      }
      id = R.id.etNoAnswerExternal;
      ZMPrismEditText etNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
      if (etNoAnswerExternal == null) {
        break missingId;
      }
      id = R.id.etNoAnswerInternal;
      ZMPrismEditText etNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
      if (etNoAnswerInternal == null) {
        break missingId;
      }
      id = R.id.etUnconditionalExternal;
      ZMPrismEditText etUnconditionalExternal = ViewBindings.findChildViewById(rootView, id);
      if (etUnconditionalExternal == null) {
        break missingId;
      }
      id = R.id.etUnconditionalInternal;
      ZMPrismEditText etUnconditionalInternal = ViewBindings.findChildViewById(rootView, id);
      if (etUnconditionalInternal == null) {
        break missingId;
      }
      id = R.id.etWhenBusyExternal;
      ZMPrismEditText etWhenBusyExternal = ViewBindings.findChildViewById(rootView, id);
      if (etWhenBusyExternal == null) {
        break missingId;
      }
      id = R.id.etWhenBusyInternal;
      ZMPrismEditText etWhenBusyInternal = ViewBindings.findChildViewById(rootView, id);
      if (etWhenBusyInternal == null) {
        break missingId;
      }
      id = R.id.switchNoAnswerExternal;
      ZMPrismSwitch switchNoAnswerExternal = ViewBindings.findChildViewById(rootView, id);
      if (switchNoAnswerExternal == null) {
        break missingId;
      }
      id = R.id.switchNoAnswerInternal;
      ZMPrismSwitch switchNoAnswerInternal = ViewBindings.findChildViewById(rootView, id);
      if (switchNoAnswerInternal == null) {
        break missingId;
      }
      id = R.id.switchUnconditionalExternal;
      ZMPrismSwitch switchUnconditionalExternal = ViewBindings.findChildViewById(rootView, id);
      if (switchUnconditionalExternal == null) {
        break missingId;
      }
      id = R.id.switchUnconditionalInternal;
      ZMPrismSwitch switchUnconditionalInternal = ViewBindings.findChildViewById(rootView, id);
      if (switchUnconditionalInternal == null) {
        break missingId;
      }
      id = R.id.switchWhenBusyExternal;
      ZMPrismSwitch switchWhenBusyExternal = ViewBindings.findChildViewById(rootView, id);
      if (switchWhenBusyExternal == null) {
        break missingId;
      }
      id = R.id.switchWhenBusyInternal;
      ZMPrismSwitch switchWhenBusyInternal = ViewBindings.findChildViewById(rootView, id);
      if (switchWhenBusyInternal == null) {
        break missingId;
      }
      id = R.id.tvNoAnswerExternalError;
      ZMPrismTextView tvNoAnswerExternalError = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAnswerExternalError == null) {
        break missingId;
      }
      id = R.id.tvNoAnswerInternalError;
      ZMPrismTextView tvNoAnswerInternalError = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAnswerInternalError == null) {
        break missingId;
      }
      id = R.id.tvUnconditionalExternalError;
      ZMPrismTextView tvUnconditionalExternalError = ViewBindings.findChildViewById(rootView, id);
      if (tvUnconditionalExternalError == null) {
        break missingId;
      }
      id = R.id.tvUnconditionalInternalError;
      ZMPrismTextView tvUnconditionalInternalError = ViewBindings.findChildViewById(rootView, id);
      if (tvUnconditionalInternalError == null) {
        break missingId;
      }
      id = R.id.tvWhenBusyExternalError;
      ZMPrismTextView tvWhenBusyExternalError = ViewBindings.findChildViewById(rootView, id);
      if (tvWhenBusyExternalError == null) {
        break missingId;
      }
      id = R.id.tvWhenBusyInternalError;
      ZMPrismTextView tvWhenBusyInternalError = ViewBindings.findChildViewById(rootView, id);
      if (tvWhenBusyInternalError == null) {
        break missingId;
      }
      return new ZmAvayaEnhancedCallForwardingBinding((LinearLayout) rootView, btnClose, btnSave, btnTurnOnAll, etNoAnswerExternal, etNoAnswerInternal, etUnconditionalExternal, etUnconditionalInternal, etWhenBusyExternal, etWhenBusyInternal, switchNoAnswerExternal, switchNoAnswerInternal, switchUnconditionalExternal, switchUnconditionalInternal, switchWhenBusyExternal, switchWhenBusyInternal, tvNoAnswerExternalError, tvNoAnswerInternalError, tvUnconditionalExternalError, tvUnconditionalInternalError, tvWhenBusyExternalError, tvWhenBusyInternalError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
