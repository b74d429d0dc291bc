package us.zoom.core.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Makes the short form of a name that an avatar shows when it has no picture.
 */
public interface NameAbbrGenerator {

    @NonNull
    String getNameAbbreviation(@Nullable String name, @NonNull Locale locale);
}
