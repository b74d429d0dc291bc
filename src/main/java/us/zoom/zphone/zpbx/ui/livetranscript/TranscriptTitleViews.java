/*
 * Builds a title header view by inflating ZmPbxLiveTranscriptLanguageDialogTitleViewBinding
 * without a parent. The static createTitleView returns null when the context is null or the title
 * is empty. Otherwise it sets both texts and hides the subtitle when it is empty.
 */
package us.zoom.zphone.zpbx.ui.livetranscript;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import us.zoom.videomeetings.databinding.ZmPbxLiveTranscriptLanguageDialogTitleViewBinding;

public final class TranscriptTitleViews {

	/**
	 * A singleton instance; createTitleView is static and does not use it.
	 */
	public static final TranscriptTitleViews INSTANCE = new TranscriptTitleViews();

	private TranscriptTitleViews() {
	}

	public static final int DEFAULT_FLAGS = 0;

	public static final View createTitleView(Context context, String titleText, String subhead) {
		if (context == null) {
			return null;
		}
		if (TextUtils.isEmpty(titleText)) {
			return null;
		}
		ZmPbxLiveTranscriptLanguageDialogTitleViewBinding inflate = ZmPbxLiveTranscriptLanguageDialogTitleViewBinding.inflate(
			LayoutInflater.from(context)
		);
		inflate.tvTitle.setText(titleText);
		inflate.tvSubtitle.setText(subhead);
		if (TextUtils.isEmpty(subhead)) {
			inflate.tvSubtitle.setVisibility(View.GONE);
		} else {
			inflate.tvSubtitle.setVisibility(View.VISIBLE);
		}

		return inflate.getRoot();
	}
}
