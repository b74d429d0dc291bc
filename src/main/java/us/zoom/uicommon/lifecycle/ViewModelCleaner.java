/*
 * Removes given ViewModel instances from a ViewModelStore by rebuilding the keys they are stored
 * under. clearViewModels turns each non-null ViewModel into a key made of the default key, a colon
 * and its canonical class name. readDefaultKey reads that default key by reflection and caches it
 * in a static field. clearMapEntries overwrites each present key through the store's get and put.
 * On any exception it falls back to reflecting on the store's backing map, trying the "map" field
 * and then "mMap", and removes the keys from it.
 */
package us.zoom.uicommon.lifecycle;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.AndroidViewModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.TypeIntrinsics;
import unnamed.ListUtils;

import us.zoom.core.helper.LogHelper;

/**
 * Holds no state besides the static key cache; callers go through INSTANCE.
 */
public final class ViewModelCleaner {
    @NotNull
    public static final ViewModelCleaner INSTANCE = new ViewModelCleaner();
    @NotNull
    private static final String DEFAULT_KEY_FIELD = "DEFAULT_KEY";
    @NotNull
    private static final String MAP_FIELD_NAME = "map";
    @NotNull
    private static final String MMAP_FIELD_NAME = "mMap";
    private static final String TAG = ViewModelCleaner.class.getName();
    /**
     * Holds the default key once it has been read; while it is still empty, every readDefaultKey
     * call repeats the reflection.
     */
    @NotNull
    private static String cachedKey = "";
    public static final int DEFAULT_CAPACITY = 8;

    private ViewModelCleaner() {
    }

    @NotNull
    private final String readDefaultKey() {
        if (!TextUtils.isEmpty(cachedKey)) {
            return cachedKey;
        }
        Field field = null;
        // Tries ViewModelProvider.DEFAULT_KEY first. A NoSuchFieldException sends it to the field
        // of the same name on AndroidViewModelFactory. Every other caught failure is only logged
        // and leaves the cache unchanged, so the unset value is returned.
        try {
            field = ViewModelProvider.class.getDeclaredField(DEFAULT_KEY_FIELD);
            field.setAccessible(true);
            Object obj = field.get(null);
            // Throws NullPointerException if the static field holds null; the catch below logs it.
            obj.getClass();
            cachedKey = (String) obj;
        } catch (NoSuchFieldException e) {
            // Fall back to the other class declaring DEFAULT_KEY.
            try {
                field = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField(DEFAULT_KEY_FIELD);
                field.setAccessible(true);
                Object obj = field.get(null);
                obj.getClass();
                cachedKey = (String) obj;
            } catch (Exception e1) {
                LogHelper.error(TAG, e1.getMessage());
            } finally {
                if (field != null) {
                    field.setAccessible(false);
                }
            }
        } catch (NullPointerException e2) {
            LogHelper.error(TAG, e2.getMessage());
        } catch (IllegalAccessException e3) {
            LogHelper.error(TAG, e3.getMessage());
        } catch (IllegalArgumentException e4) {
            LogHelper.error(TAG, e4.getMessage());
        } catch (ClassCastException e5) {
            LogHelper.error(TAG, e5.getMessage());
        } catch (SecurityException e6) {
            LogHelper.error(TAG, e6.getMessage());
        } finally {
            if (field != null) {
                field.setAccessible(false);
            }
        }
        return cachedKey;
    }

    /**
     * Uses two strategies in turn: the store's own get/put, then reflection on its backing map.
     * Keys missing from the store are skipped by the first strategy, and removing them in the
     * fallback has no effect.
     */
    private final void clearMapEntries(ViewModelStore viewModel, List<String> classNames) {
        try {
            // Every replaced key shares this one placeholder. If building it or calling get/put
            // throws, the catch switches to reflection.
            AndroidViewModel emptyViewModel = new AndroidViewModel(new Application());
            Iterator<String> it = classNames.iterator();
            while (it.hasNext()) {
                String key = it.next();
                if (viewModel.get(key) != null) {
                    viewModel.put(key, emptyViewModel);
                }
            }
        } catch (Exception e) {
            Field field = null;
            try {
                try {
                    field = ViewModelStore.class.getDeclaredField(MAP_FIELD_NAME);
                    removeKeysFromField(field, viewModel, classNames);
                    if (field == null) {
                        return;
                    }
                } catch (Throwable th) {
                    if (field != null) {
                        field.setAccessible(false);
                    }
                    throw th;
                }
            } catch (NoSuchFieldException e2) {
                // Without a field named map, the same removal is tried on mMap.
                LogHelper.error(TAG, e2.getMessage());
                try {
                    try {
                        field = ViewModelStore.class.getDeclaredField(MMAP_FIELD_NAME);
                        removeKeysFromField(field, viewModel, classNames);
                        if (field == null) {
                            return;
                        }
                    } catch (Throwable th2) {
                        if (field != null) {
                            field.setAccessible(false);
                        }
                        throw th2;
                    }
                } catch (Exception e3) {
                    LogHelper.error(TAG, e3.getMessage());
                    if (field == null) {
                        return;
                    }
                }
            } catch (NullPointerException e4) {
                LogHelper.error(TAG, e4.getMessage());
                if (field == null) {
                    return;
                }
            } catch (ClassCastException e5) {
                LogHelper.error(TAG, e5.getMessage());
                if (field == null) {
                    return;
                }
            } catch (Exception e6) {
                LogHelper.error(TAG, e6.getMessage());
                if (field == null) {
                    return;
                }
            }
            // Reached after a reflective removal that succeeded, or after a logged failure once a
            // field was found; either way the field's accessibility is restored.
            field.setAccessible(false);
        }
    }

    /**
     * Expects the field to hold a HashMap. Any other type throws ClassCastException, and a null
     * value throws NullPointerException at getClass; the caller handles both.
     */
    private final void removeKeysFromField(Field field, ViewModelStore instance, List<String> classNames) throws IllegalAccessException {
        field.setAccessible(true);
        Object obj = field.get(instance);
        obj.getClass();
        HashMap<String, ViewModel> map = (HashMap) obj;
        Iterator<String> it = classNames.iterator();
        while (it.hasNext()) {
            TypeIntrinsics.asMutableMap(map).remove(it.next());
        }
    }

    /**
     * Example: an instance of a.b.FooViewModel yields the key built from readDefaultKey(), ":" and
     * "a.b.FooViewModel". Null entries are skipped. A class with no canonical name, such as an
     * anonymous one, throws IllegalArgumentException before anything is cleared.
     */
    public final void clearViewModels(ViewModelStore viewModel, ViewModel... viewModels) {
        // A null store or a null array throws NullPointerException here.
        viewModel.getClass();
        viewModels.getClass();
        List<String> classNames = new ArrayList<>();
        for (ViewModel vm : viewModels) {
            String joinToString = null;
            if (vm != null) {
                joinToString = vm.getClass().getCanonicalName();
                if (joinToString == null) {
                    Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
                    return;
                }
                joinToString = ListUtils.concat(INSTANCE.readDefaultKey(), ":", joinToString);
            }
            if (joinToString != null) {
                classNames.add(joinToString);
            }
        }
        clearMapEntries(viewModel, classNames);
    }
}
