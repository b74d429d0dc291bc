/*
 * Connects custom emoji loading to a TextView. For each emoji key it keeps the holders waiting on
 * that key, asks the span manager to download the key, and fans out load events to those holders.
 * Images are loaded with Glide into a target that is also stored as the span model's lifecycle, so
 * refreshEmoji can redraw or release it. Once a loader is set, a text watcher passes each edit to
 * the span manager.
 */
package us.zoom.zmsg.util.customemoji;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.emoji.CustomEmojiDrawableSpan;
import com.belrozo.videobox.emoji.CustomEmojiSpan;

import java.util.HashMap;
import java.util.HashSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.util.customemoji.CustomEmojiHelper.ActiveLifecycle;
import us.zoom.zmsg.util.customemoji.CustomEmojiHelper.ActivityHolderBase;
import us.zoom.zmsg.util.customemoji.CustomEmojiHelper.EmojiHolderBase;
import us.zoom.zmsg.util.customemoji.EmojiSpanManager.SpanModel;

public final class EmojiTextViewHandler extends CustomEmojiViewTarget implements CustomEmojiHost {
    public static final int $stable = 8;
    private final TextView textView;
    private EmojiTextWatcher textWatcher;
    /**
     * Emoji key mapped to the holders waiting for it. A result or an error removes the key's
     * entry.
     */
    private final HashMap<String, HashSet<EmojiHolderBase>> pendingListeners;

    private final class EmojiTextWatcher implements TextWatcher {
        public EmojiTextWatcher() {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            EmojiSpanManager spanManager = EmojiTextViewHandler.this.getRequest();
            if (spanManager != null) {
                // After each edit, the span manager gets the edited text so it can update the
                // spans that text now holds.
                spanManager.refreshSpans(editable);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    }

    public EmojiTextViewHandler(TextView textView) {
        super(textView);
        this.textView = textView;
        this.pendingListeners = new HashMap<>();
    }

    public final float getTextSize() {
        return this.textView.getTextSize();
    }

    @Override
    public Context getContext() {
        return this.textView.getContext();
    }

    @Override
    public EmojiSpanManager getRequest() {
        // Null when no request is set or when the request is not an EmojiSpanManager.
        ActivityHolderBase request = super.getRequest();
        if (request instanceof EmojiSpanManager) {
            return (EmojiSpanManager) request;
        }
        return null;
    }

    @Override
    public void onError(String str, int i) {
        // The entry is removed, so later errors for the same key find nothing. Each holder is
        // told, and its span model then gets ActiveLifecycle.INSTANCE as its lifecycle.
        HashSet<EmojiHolderBase> remove = this.pendingListeners.remove(str);
        if (remove != null) {
            for (EmojiHolderBase emojiHolderBase : remove) {
                emojiHolderBase.onError(str, i);
                EmojiSpanManager request = getRequest();
                if (request != null) {
                    SpanModel spanModel = request.getSpanModel(emojiHolderBase.getEmojiHolder());
                    if (spanModel != null) {
                        spanModel.setSpanLifecycle(ActiveLifecycle.INSTANCE);
                    }
                }
            }
        }
    }

    @Override
    public void onLoadStarted(String str) {
        super.onLoadStarted(str);
        // Uses get rather than remove, because the load is still running and the holders must stay
        // registered.
        HashSet<EmojiHolderBase> hashSet = this.pendingListeners.get(str);
        if (hashSet != null) {
            for (EmojiHolderBase emojiHolderBase : hashSet) {
                emojiHolderBase.onLoadStarted(str);
            }
        }
    }

    @Override
    public void onResult(String str, String str2) {
        HashSet<EmojiHolderBase> remove = this.pendingListeners.remove(str);
        if (remove != null) {
            for (EmojiHolderBase emojiHolderBase : remove) {
                emojiHolderBase.onResult(str, str2);
            }
        }
    }

    /**
     * Notifies only this holder and the base class. pendingListeners is not touched.
     */
    public final void startLoading(EmojiHolderBase emojiHolderBase) {
        String emojiKey = emojiHolderBase.getEmojiHolder().getFileId();
        super.onLoadStarted(emojiKey);
        emojiHolderBase.onLoadStarted(emojiHolderBase.getEmojiHolder().getFileId());
    }

    @Override
    public void loadEmoji(CustomEmojiDrawableSpan emojiHolder, String str) {
        // The Glide target is stored as the span's lifecycle before loading starts. If the
        // activity is missing, destroyed or finishing, no load is made, but the target stays
        // stored.
        CustomEmojiGlideTarget customEmojiGlideTarget = new CustomEmojiGlideTarget(emojiHolder, this);
        EmojiSpanManager request = getRequest();
        SpanModel spanModel = null;
        if (request != null) {
            spanModel = request.getSpanModel(emojiHolder);
        }
        if (spanModel != null) {
            spanModel.setSpanLifecycle(customEmojiGlideTarget);
        }
        FragmentActivity findFragmentActivity = UiUtils.getFragmentActivity(this.textView);
        if (findFragmentActivity != null && !findFragmentActivity.isDestroyed() && !findFragmentActivity.isFinishing()) {
            // Placeholder and error use the same drawable, and hardware bitmaps are turned off for
            // the decoded image.
            Glide.with(findFragmentActivity).load(str)
                    .placeholder(R.drawable.ic_im_custom_emoji_v2_loading)
                    .error(R.drawable.ic_im_custom_emoji_v2_loading).fitCenter()
                    .set(Downsampler.ALLOW_HARDWARE_CONFIG, Boolean.FALSE).into(customEmojiGlideTarget);
        }
    }

    @Override
    public void refreshEmoji(CustomEmojiDrawableSpan emojiHolder) {
        CharSequence text = this.textView.getText();
        Spannable spannable = text instanceof Spannable ? (Spannable) text : null;
        if (spannable != null) {
            // getSpanFlags returns 0 when the span is not attached to this text. A positive value
            // therefore means the span is still present and can be re-set in place. Otherwise the
            // span is reset and its stored lifecycle is released.
            int spanFlags = spannable.getSpanFlags(emojiHolder);
            if (spanFlags > 0) {
                // Re-attaching the span makes the text view redraw it.
                int spanStart = spannable.getSpanStart(emojiHolder);
                int spanEnd = spannable.getSpanEnd(emojiHolder);
                spannable.removeSpan(emojiHolder);
                spannable.setSpan(emojiHolder, spanStart, spanEnd, spanFlags);
                return;
            }
            emojiHolder.reset();
            EmojiSpanManager request = getRequest();
            if (request != null) {
                SpanModel spanModel = request.getSpanModel(emojiHolder);
                if (spanModel != null) {
                    EmojiDrawable spanLifecycle = spanModel.getSpanLifecycle();
                    if (spanLifecycle != null) {
                        spanLifecycle.release();
                    }
                }
            }
        }
    }

    @Override
    public boolean addEmojiHolder(String str, EmojiHolderBase emojiHolderBase) {
        // The HashSet ignores a repeated holder for the same key. The result comes from the span
        // manager's downloadEmoji, or is false when there is no span manager.
        HashSet<EmojiHolderBase> hashSet = this.pendingListeners.get(str);
        if (hashSet == null) {
            hashSet = new HashSet<>();
        }
        hashSet.add(emojiHolderBase);
        this.pendingListeners.put(str, hashSet);
        EmojiSpanManager request = getRequest();
        if (request != null) {
            return request.downloadEmoji(str);
        }
        return false;
    }

    @Override
    public boolean removeEmojiHolder(String str, EmojiHolderBase emojiHolderBase) {
        // When the last holder for a key leaves, the entry is dropped and retryEmoji is called
        // for the key. Always returns true.
        HashSet<EmojiHolderBase> hashSet = this.pendingListeners.get(str);
        if (hashSet != null) {
            hashSet.remove(emojiHolderBase);
            if (hashSet.isEmpty()) {
                this.pendingListeners.remove(str);
                EmojiSpanManager request = getRequest();
                if (request != null) {
                    request.retryEmoji(str);
                }
            }
        }
        return true;
    }

    @Override
    public void setLoader(EmojiSpanListener emojiSpanListener) {
        super.setLoader(emojiSpanListener);
        if (this.textWatcher == null) {
            EmojiTextWatcher emojiTextWatcher = new EmojiTextWatcher();
            this.textWatcher = emojiTextWatcher;
            this.textView.addTextChangedListener(emojiTextWatcher);
            CharSequence text = this.textView.getText();
            if (text instanceof Spannable) {
                EmojiSpanManager spanManager = null;
                if (emojiSpanListener instanceof EmojiSpanManager) {
                    spanManager = (EmojiSpanManager) emojiSpanListener;
                }
                if (spanManager != null) {
                    spanManager.refreshSpans((Spannable) text);
                }
            } else if (text instanceof Spanned) {
                CustomEmojiSpan[] customEmojiSpanArr = ((Spanned) text).getSpans(0, text.length(),
                        CustomEmojiSpan.class);
                if (customEmojiSpanArr != null && customEmojiSpanArr.length != 0) {
                    // Replace plain spanned text with editable spans so the emojis can be updated in place.
                    this.textView.setText(new SpannableStringBuilder(text));
                } else if (emojiSpanListener != null) {
                    emojiSpanListener.cancel();
                }
            } else if (emojiSpanListener != null) {
                emojiSpanListener.cancel();
            }
        }
    }
}
