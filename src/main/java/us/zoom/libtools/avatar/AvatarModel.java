package us.zoom.libtools.avatar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * What an avatar image is made from: the picture at a local path when there is one, else the
 * initials of a name drawn on a solid background. Glide loads it through {@link AvatarModelLoader}.
 */
public final class AvatarModel {

    @Nullable
    private final String path;
    @Nullable
    private final String name;
    private final int bgColor;

    public AvatarModel(@Nullable String path, @Nullable String name, int bgColor) {
        this.path = path;
        this.name = name;
        this.bgColor = bgColor;
    }

    @Nullable
    public String getPath() {
        return path;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public int getBgColor() {
        return bgColor;
    }

    /**
     * Up to two letters: the first of the first word and of the last word, in upper case.
     */
    @NonNull
    public String getInitials() {
        if (name == null) {
            return "";
        }
        String[] words = name.trim().split("\\s+");
        if (words.length == 0 || words[0].isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.appendCodePoint(words[0].codePointAt(0));
        if (words.length > 1) {
            sb.appendCodePoint(words[words.length - 1].codePointAt(0));
        }
        return sb.toString().toUpperCase();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AvatarModel)) {
            return false;
        }
        AvatarModel that = (AvatarModel) o;
        return bgColor == that.bgColor && Objects.equals(path, that.path) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, name, bgColor);
    }

    @NonNull
    @Override
    public String toString() {
        return "AvatarModel{path=" + path + ", name=" + name + ", bgColor=" + bgColor + "}";
    }
}
