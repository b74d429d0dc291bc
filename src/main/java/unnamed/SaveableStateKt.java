package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;

import androidx.compose.runtime.Composer;

import java.io.Serializable;
import java.util.Arrays;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class SaveableStateKt {
    public static final Bundle toBundle(Pair... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Pair pair : pairs) {
            String key = (String) pair.p;
            Object value = pair.B;
            if (value == null) {
                bundle.putString(key, (String) null);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Byte) {
                bundle.putByte(key, ((Number) value).byteValue());
            } else if (value instanceof Character) {
                bundle.putChar(key, (Character) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                bundle.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Short) {
                bundle.putShort(key, ((Number) value).shortValue());
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof boolean[]) {
                bundle.putBooleanArray(key, (boolean[]) value);
            } else if (value instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) value);
            } else if (value instanceof char[]) {
                bundle.putCharArray(key, (char[]) value);
            } else if (value instanceof double[]) {
                bundle.putDoubleArray(key, (double[]) value);
            } else if (value instanceof float[]) {
                bundle.putFloatArray(key, (float[]) value);
            } else if (value instanceof int[]) {
                bundle.putIntArray(key, (int[]) value);
            } else if (value instanceof long[]) {
                bundle.putLongArray(key, (long[]) value);
            } else if (value instanceof short[]) {
                bundle.putShortArray(key, (short[]) value);
            } else if (value instanceof Object[]) {
                Class<?> componentType = value.getClass().getComponentType();
                if (Parcelable.class.isAssignableFrom(componentType)) {
                    bundle.putParcelableArray(key, (Parcelable[]) value);
                } else if (String.class.isAssignableFrom(componentType)) {
                    bundle.putStringArray(key, (String[]) value);
                } else if (CharSequence.class.isAssignableFrom(componentType)) {
                    bundle.putCharSequenceArray(key, (CharSequence[]) value);
                } else if (Serializable.class.isAssignableFrom(componentType)) {
                    bundle.putSerializable(key, (Serializable) value);
                } else {
                    throw new IllegalArgumentException("Illegal value array type " + componentType.getCanonicalName() + " for key \"" + key + "\"");
                }
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else if (value instanceof IBinder) {
                bundle.putBinder(key, (IBinder) value);
            } else if (value instanceof Size) {
                bundle.putSize(key, (Size) value);
            } else if (value instanceof SizeF) {
                bundle.putSizeF(key, (SizeF) value);
            } else {
                throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName() + " for key \"" + key + "\"");
            }
        }
        return bundle;
    }

    public static final String cannotSaveMessage(Object obj) {
        return obj + " cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable().";
    }

    public static final Object rememberSaveable(Object[] inputs, ComposeModifier saver, Function0 init, Composer composer, int changed) {
        return rememberSaveableImpl(Arrays.copyOf(inputs, inputs.length), saver, init, composer, (changed << 3) & 7168 | 384, 0);
    }

    public static final Object rememberSaveableImpl(Object[] inputs, ComposeModifier saver, Function0 init, Composer composer, int changed, int defaults) {
        if ((defaults & 2) != 0) {
            saver = ModifierDefaults.DEFAULT;
        }
        RuntimeComposer runtimeComposer = (RuntimeComposer) composer;
        long keyHash = runtimeComposer.compoundKeyHash;
        AnimateScrollHelper.checkRadix(36);
        String key = Long.toString(keyHash, 36);
        StateRegistry registry = (StateRegistry) runtimeComposer.consume(ConverterHolder.defaultConverter);
        Object remembered = runtimeComposer.rememberedValue();
        CompositionMarker empty = CompositionMarkers.EMPTY;
        Object current = null;
        if (remembered == empty) {
            Object restored = registry != null ? registry.consumeRestored(key) : null;
            if (restored != null) {
                restored = ((Function1) saver.restore).invoke(restored);
            }
            if (restored == null) {
                restored = init.invoke();
            }
            remembered = new SavedValueHolder(saver, registry, key, restored, inputs);
            runtimeComposer.updateRememberedValue(remembered);
        }
        SavedValueHolder savedValueHolder = (SavedValueHolder) remembered;
        if (Arrays.equals(inputs, savedValueHolder.inputs)) {
            current = savedValueHolder.value;
        }
        Object value = current == null ? init.invoke() : current;
        boolean changedAny = runtimeComposer.changedInstance(savedValueHolder) | runtimeComposer.changedInstance(saver) | runtimeComposer.changedInstance(registry) | runtimeComposer.changed(key) | runtimeComposer.changedInstance(value) | runtimeComposer.changedInstance(inputs);
        Object effect = runtimeComposer.rememberedValue();
        if (changedAny || effect == empty) {
            effect = new SaveableEffect(savedValueHolder, saver, registry, key, value, inputs);
            runtimeComposer.updateRememberedValue(effect);
        }
        DisposableEffectHost.runSideEffect((Function0) effect, runtimeComposer);
        return value;
    }

    public static final Object rememberSaveableDefault(Object[] inputs, Function0 init, Composer composer) {
        return rememberSaveableImpl(Arrays.copyOf(inputs, inputs.length), ModifierDefaults.DEFAULT, init, composer, 3456, 0);
    }
}
