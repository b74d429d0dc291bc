package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import us.zoom.libtools.avatar.AvatarModel;

/**
 * A person's or a group's avatar: a drawable resource, or the picture at a local path, or the initials of
 * a name on a colour of its own. Glide loads the last two through {@link AvatarModel}.
 */
public class AvatarView extends AppCompatImageView {

    /** Background colours of initials, picked by the hash of the person's id. */
    private static final int[] BG_COLORS = {
            Color.rgb(0x1E, 0x71, 0xD6), Color.rgb(0x2E, 0x8B, 0x57), Color.rgb(0xB0, 0x3A, 0x2E),
            Color.rgb(0x7B, 0x4F, 0xB5), Color.rgb(0xC2, 0x6A, 0x00), Color.rgb(0x00, 0x7C, 0x89)
    };

    @Nullable
    private ParamsBuilder params;

    public AvatarView(@NonNull Context context) {
        super(context);
    }

    public AvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows what params describe; null clears the avatar. */
    public void show(@Nullable ParamsBuilder params) {
        this.params = params;
        if (params == null) {
            Glide.with(this).clear(this);
            setImageDrawable(null);
            setContentDescription(null);
            return;
        }
        setContentDescription(params.description != null ? params.description : params.name);
        if (params.resId != 0) {
            Glide.with(this).clear(this);
            setImageResource(params.resId);
            return;
        }
        RequestBuilder<?> request = Glide.with(this).load(params.toModel());
        if (params.round) {
            request = request.circleCrop();
        }
        request.into(this);
    }

    /** Shows the avatar of someone with no picture and no name (a number): the plain person icon. */
    public void setDefaultAvatar(int bgColor, boolean round) {
        show(new ParamsBuilder(bgColor, round).setResource(us.zoom.videomeetings.R.drawable.zm_no_avatar, null));
    }

    @Nullable
    public ParamsBuilder getParams() {
        return params;
    }

    /** What an {@link AvatarView} shows. A resource wins over a picture path, and a path over the initials. */
    public static class ParamsBuilder {
        private final int bgColor;
        private final boolean round;
        private int resId;
        @Nullable
        private String description;
        @Nullable
        private String name;
        @Nullable
        private String id;
        @Nullable
        private String path;

        /**
         * @param bgColor the colour behind the initials; 0 picks one from the id.
         * @param round whether the picture and the initials are cut to a circle.
         */
        public ParamsBuilder(int bgColor, boolean round) {
            this.bgColor = bgColor;
            this.round = round;
        }

        /** A drawable resource, with the text that describes it (null for none). */
        public ParamsBuilder setResource(int resId, @Nullable String description) {
            this.resId = resId;
            this.description = description;
            return this;
        }

        /** The person's name, for the initials, and id, for their colour (the name when null). */
        public ParamsBuilder setName(@Nullable String name, @Nullable String id) {
            this.name = name;
            this.id = id;
            return this;
        }

        /** The local path of the person's picture; the initials show when it names no file. */
        public ParamsBuilder setPath(@Nullable String path) {
            this.path = path;
            return this;
        }

        public int getResId() {
            return resId;
        }

        @Nullable
        public String getName() {
            return name;
        }

        @Nullable
        public String getId() {
            return id;
        }

        @Nullable
        public String getPath() {
            return path;
        }

        public boolean isRound() {
            return round;
        }

        @NonNull
        AvatarModel toModel() {
            int color = bgColor;
            if (color == 0) {
                String key = id != null ? id : (name != null ? name : "");
                color = BG_COLORS[Math.floorMod(key.hashCode(), BG_COLORS.length)];
            }
            return new AvatarModel(path, name, color);
        }
    }
}
