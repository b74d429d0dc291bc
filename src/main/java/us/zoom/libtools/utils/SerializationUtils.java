/*
 * Turns a Serializable object into bytes with Java object serialization and reads such bytes back
 * into an object. Failures are swallowed: serialize returns an empty array and deserialize returns
 * null. In finally, both methods close the byte stream and then the object stream; close errors
 * are logged and do not change the result.
 */
package us.zoom.libtools.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import unnamed.ListUtils;
import us.zoom.core.helper.LogHelper;

public class SerializationUtils {
    private static final String logTag = "ZmSerializationUtils";
    @NonNull
    private static final Charset utf8Charset = StandardCharsets.UTF_8;

    @NonNull
    public static byte[] serialize(@NonNull Serializable obj) {
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(obj);
            // ObjectOutputStream buffers block data, so it must be flushed before toByteArray can
            // see all of it.
            objectOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception exception) {
            LogHelper.error(logTag, "serializeToBytes error, e=" + exception);
            // A graph with a non-serializable member ends up here. The empty array it produces
            // would make deserialize return null.
            return new byte[0];
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (Exception e) {
                LogHelper.error(logTag, ListUtils.concat("baos.close() error, e=", e));
            }
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (Exception e) {
                    LogHelper.error(logTag, ListUtils.concat("oos.close() error, e=", e));
                }
            }
        }
    }

    @Nullable
    public static Object deserialize(@NonNull byte[] bytes) {
        ObjectInputStream objectInputStream = null;
        // An empty array fails while the stream header is read inside the try, so it yields null.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        try {
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // The caller must cast the result. The object's class must be loadable here, or
            // readObject fails and null is returned.
            return objectInputStream.readObject();
        } catch (Exception exception) {
            // Failures are logged only at debug level, while serialize logs them as errors.
            LogHelper.debug(logTag, "deserializeToObject error, e=" + exception, new Object[0]);
            return null;
        } finally {
            try {
                byteArrayInputStream.close();
            } catch (Exception e) {
                LogHelper.error(logTag, ListUtils.concat("bais.close() error, e=", e));
            }
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (Exception e) {
                    LogHelper.error(logTag, ListUtils.concat("ois.close() error, e=", e));
                }
            }
        }
    }
}
