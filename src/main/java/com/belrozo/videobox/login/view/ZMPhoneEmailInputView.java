/*
 * Combines a prefix label and a text field into one horizontal input that accepts either an email
 * address or a phone number. After each edit, the text watcher classifies the trimmed text. Email
 * text and mixed text hide the prefix, digit-only text shows it, and a leading plus sign is
 * removed from the field. The updating flag stops the watcher's own rewrite of the field from
 * being processed a second time. The registered listener then receives the classified text.
 */
package com.belrozo.videobox.login.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.HashUtils;

import us.zoom.videomeetings.R;

public class ZMPhoneEmailInputView extends LinearLayout {
    private EditText editText;
    private PhoneEmailListener listener;
    private TextView prefixLabel;
    private boolean updating = false;
    private String lastText = "";

    // 文本变化监听器
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 不在这里处理，等afterTextChanged一起处理
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The setText call below fires this watcher again at once. While updating is true,
            // that nested call does nothing, so the listener is notified once per edit.
            if (!updating) {
                updating = true;
                // The trimmed text is used for classifying and is what the listener receives. The
                // field itself is only rewritten in the plus-sign case, so spaces typed around an
                // email stay in the field.
                String newText = s.toString().trim();
                
                // 处理不同类型的输入
                if (isValidEmail(newText)) {
                    // 如果是邮箱，隐藏前缀
                    prefixLabel.setVisibility(GONE);
                } else if (newText.matches("^\\+?\\d+$")) {
                    // 纯数字情况
                    if (newText.startsWith("+")) {
                        // 以+开头的数字，去除+号
                        newText = newText.substring(1);
                        // Example: "+8613" matches the pattern and becomes "8613" here. The cursor
                        // is then moved to the end of the new text. "12a" fails the pattern and
                        // takes the mixed branch instead.
                        editText.setText(newText);
                        editText.setSelection(newText.length());
                    }
                    // 显示前缀
                    prefixLabel.setVisibility(VISIBLE);
                } else {
                    // 混合情况，按纯文本处理
                    prefixLabel.setVisibility(GONE);
                }
                
                // The flag is cleared before the listener runs, so if the listener sets text on
                // this view, that change is classified normally.
                updating = false;
                
                if (listener != null) {
                    listener.onPhoneEmailChanged(newText);
                }
            }
        }
    };

    public ZMPhoneEmailInputView(Context context) {
        super(context);
        initViews(context);
    }

    public ZMPhoneEmailInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ZMPhoneEmailInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        // Inflating with attachToRoot set to true adds the layout's children to this view, which
        // is why the lookups below can find the prefix and input views.
        LayoutInflater.from(context).inflate(R.layout.zm_signin_phone_email_view, this, true);
        
        prefixLabel = findViewById(R.id.prefixView);
        editText = findViewById(R.id.inputView);
        
        // 设置输入类型和文本监听
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // The watcher is attached only after both views are found, because its first run reads and
        // changes prefixLabel and editText.
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * 判断是否是邮箱格式
     * @param text 需要判断的文本
     * @return 是否是邮箱格式
     */
    private boolean isValidEmail(String text) {
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /**
     * 设置输入框提示文本
     * @param resId 资源ID
     */
    public void setHint(int resId) {
        editText.setHint(resId);
    }

    /**
     * 设置文本变化监听器
     * @param listener 监听器
     */
    public void setPhoneEmailTextChangedListener(PhoneEmailListener listener) {
        this.listener = listener;
    }

    /**
     * 获取当前输入框对象
     * @return 输入框
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * 获取输入文本
     * @return 输入的文本内容
     */
    public String getRealText() {
        // Returns the field's raw, untrimmed text, or an empty string when the field has no text.
        String text = editText.getText() != null ? 
            editText.getText().toString() : "";
        isValidEmail(text);
        return text;
    }

    public Editable getText() {
        return editText.getText();
    }

    public boolean requestInputFocus() {
        return editText.requestFocus();
    }

    public void setSelectionRange(int start, int end) {
        editText.setSelection(start, end);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public interface PhoneEmailListener {
        void onPhoneEmailChanged(String text);
    }
}
