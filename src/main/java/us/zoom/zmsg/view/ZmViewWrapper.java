/*
 * Null-tolerant helpers for setting visibility, selection, click listeners, enabled state, text,
 * images and accessibility descriptions on views. Static methods handle one view or a varargs
 * list, and every setter skips a null view. The wrap methods return builders whose setters return
 * the builder for chaining. The VisibilityRestriction annotation marks int arguments meant to hold
 * visibility values.
 */
package us.zoom.zmsg.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

/**
 * 用于包装View，用于设置View的可见性，内容等等，包括设置TextView的文本
 */
public final class ZmViewWrapper {

  /**
   * CLASS retention keeps the annotation in class files but not at runtime, and no shown code
   * checks the value.
   */
  @Retention(RetentionPolicy.CLASS)
  @Target({ElementType.FIELD, ElementType.PARAMETER})
  public @interface VisibilityRestriction {

  }

  /**
   * Only static members and nested builders are used, so the class is never instantiated.
   */
  private ZmViewWrapper() {
  }

  //设置对应的view 以及文本的描述信息 用于显示按钮的辅助功能
  public static void setDescriptionFromStrings(View view, String... strArray) {
    if (view == null || strArray == null) {
      return;
    }
    // A ", " separator is added only once the builder holds text, so leading empty strings add
    // nothing. For example, ["", "Mute", "Audio"] becomes "Mute, Audio".
    StringBuilder stringBuilder = new StringBuilder();
    for (String str : strArray) {
      if (!StringUtils.isEmptyOrNull(stringBuilder)) {
        stringBuilder.append(", ");
      }
      if (!StringUtils.isEmptyOrNull(str)) {
        stringBuilder.append(str);
      }
    }
    // The joined text is formatted into the accessibility button string as its argument. An empty
    // array therefore still sets a description, with an empty argument.
    view.setContentDescription(view.getContext()
            .getString(R.string.zm_accessibility_button_99142, stringBuilder));
  }

  //设置view的包装
  public static ViewBuilder wrapView(View view) {
    return new ViewBuilder(view);
  }

  public static TextViewBuilder wrapTextView(TextView view) {
    return new TextViewBuilder(view);
  }

  //统一对多个view的隐藏显示
  public static void setVisibilityAll(@VisibilityRestriction int visibility, View... views) {
    // A null array returns at once, and null entries inside it are skipped one by one.
    if (views == null) {
      return;
    }
    for (View view : views) {
      if (view != null) {
        view.setVisibility(visibility);
      }
    }
  }

  // 统一对多个view的选中状态变化
  public static void setSelectedAll(boolean selected, View... views) {
    if (views == null) {
      return;
    }
    for (View view : views) {
      if (view != null) {
        view.setSelected(selected);
      }
    }
  }

  //设置单个view的隐藏显示
  public static void setVisibility(View view, @VisibilityRestriction int visibility) {
    if (view != null) {
      view.setVisibility(visibility);
    }
  }

  //设置view的点击监听
  public static void setClickListener(View view, View.OnClickListener onClickListener) {
    if (view != null) {
      view.setOnClickListener(onClickListener);
    }
  }

  //断言view是否可见
  public static boolean isVisible(View view) {
    // GONE and INVISIBLE both count as not visible, and so does a null view.
    return view != null && view.getVisibility() == View.VISIBLE;
  }

  //设置image view的包装
  public static ImageViewBuilder wrapImageView(ImageView imageView) {
    return new ImageViewBuilder(imageView);
  }


  //用于设置View的基础属性的包装类，用于设置View的可见性，点击监听，启用状态 等等
  public static class ViewBuilder {
    /**
     * This field may be null; every setter checks it, so wrapping a null view yields a builder
     * whose calls do nothing.
     */
    private final View view;

    private ViewBuilder(View view) {
      this.view = view;
    }

    @NonNull
    public ViewBuilder setVisibility(@VisibilityRestriction int visibility) {
      if (this.view != null) {
        this.view.setVisibility(visibility);
      }
      return this;
    }

    @NonNull
    public ViewBuilder setAccessibilityDelegate(
        View.AccessibilityDelegate accessibilityDelegate) {
      if (this.view != null) {
        this.view.setAccessibilityDelegate(accessibilityDelegate);
      }
      return this;
    }

    @NonNull
    public ViewBuilder setContentDescription(CharSequence contentDescription) {
      if (this.view != null) {
        this.view.setContentDescription(contentDescription);
      }
      return this;
    }

    @NonNull
    public ViewBuilder setOnClickListener(View.OnClickListener onClickListener) {
      if (this.view != null) {
        this.view.setOnClickListener(onClickListener);
      }
      return this;
    }

    @NonNull
    public ViewBuilder setEnabled(boolean enabled) {
      if (this.view != null) {
        this.view.setEnabled(enabled);
      }
      return this;
    }
  }

  //用于设置TextView的文本的包装类
  public static class TextViewBuilder extends ViewBuilder {
    private final TextView textView;

    private TextViewBuilder(TextView textView) {
      // The same object is passed up, so the inherited setters act on this TextView. Because those
      // setters return ViewBuilder, put setText or setTextResource before them in a chain.
      super(textView);
      this.textView = textView;
    }

    @NonNull
    public TextViewBuilder setTextResource(int resId) {
      if (textView != null) {
        textView.setText(resId);
      }
      return this;
    }

    @NonNull
    public TextViewBuilder setText(CharSequence charSequence) {
      if (textView != null) {
        // A null value is replaced by an empty string, so passing null clears the shown text.
        textView.setText(charSequence == null ? "" : charSequence);
      }
      return this;
    }
  }

  public static class ImageViewBuilder extends ViewBuilder {
    private final ImageView imageView;

    private ImageViewBuilder(ImageView imageView) {
      // Like TextViewBuilder, inherited setters hit the same ImageView but return ViewBuilder, so
      // image setters should come first in a chain.
      super(imageView);
      this.imageView = imageView;
    }

    @NonNull
    public ImageViewBuilder setDrawable(Drawable drawable) {
      if (imageView != null) {
        imageView.setImageDrawable(drawable);
      }
      return this;
    }

    @NonNull
    public ImageViewBuilder setImageResource(int resId) {
      if (imageView != null) {
        imageView.setImageResource(resId);
      }
      return this;
    }
  }
}
