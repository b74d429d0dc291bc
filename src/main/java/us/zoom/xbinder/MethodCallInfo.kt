/*
 * Describes one method call (target class, method, return type, caller process, flags and typed
 * arguments) and converts it to and from a Parcel. writeToParcel and the Parcel constructor handle
 * fields in the same order, with parameter types sent before arguments so the reader can decode
 * each argument by its type. A thread-local in the companion holds the calling process for the
 * current thread.
 */
package us.zoom.xbinder

import android.os.Parcel
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.UUID
import us.zoom.xbinder.misc.DebugLog
import us.zoom.xbinder.serialize.TypeCodecs
import us.zoom.xbinder.serialize.ValueCodecs
import us.zoom.xbinder.serialize.ParcelTypesKt

class MethodCallInfo {
    /**
     * A fresh random id per instance; it is not written to the parcel, so a copy read from a
     * Parcel gets a new one.
     */
    val token = UUID.randomUUID().toString()
    lateinit var clazz: String
    lateinit var method: String
    lateinit var returnType: String
    lateinit var fromProcess: String
    @JvmField
    var oneWay = false
    @JvmField
    var hasValue = false
    var tag: String? = null
    var description: String? = null
    var paramTypes = null as Array<Type>?
    var args: Array<Any?>? = null

    fun writeToParcel(dest: Parcel, flags: Int) {
        DebugLog.start()
        dest.writeString(processName)
        dest.writeString(clazz)
        dest.writeString(method)
        dest.writeString(returnType)
        dest.writeInt(if (oneWay) 1 else 0)
        dest.writeInt(if (hasValue) 1 else 0)
        dest.writeString(tag)
        dest.writeString(description)
        try {
            // A count of 0 or null paramTypes writes no arrays, matching the reader, which skips
            // them when size is 0.
            val size = paramTypes?.size ?: 0
            dest.writeInt(size)
            if (size > 0) {
                TypeCodecs.instance.writeTypedArray(dest, paramTypes!!, arrayOfNulls<Type>(size))
                ValueCodecs.serializer.writeTypedArray(dest, args, paramTypes)
            }
        } catch (e: Throwable) {
            // A serialization failure is reported, then rethrown.
            errorReporter.report(e)
            throw e
        }
        DebugLog.log("$method writeToParcel")
    }

    constructor()

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) {
        DebugLog.start()
        fromProcess = parcel.readString()!!
        clazz = parcel.readString()!!
        method = parcel.readString()!!
        returnType = parcel.readString()!!
        oneWay = parcel.readInt() != 0
        hasValue = parcel.readInt() != 0
        tag = parcel.readString()
        description = parcel.readString()
        val size = parcel.readInt()
        if (size > 0) {
            // every slot is typed as Type until the real parameter types are read
            paramTypes = TypeCodecs.instance.readTypedArray(
                parcel,
                Array<Class<*>>(size) { Type::class.java } as Array<Type>
            ) as Array<Type>
            // Arguments are decoded with the types just read, so they must follow those types in
            // the parcel.
            args = ValueCodecs.serializer.readTypedArray(parcel, paramTypes!!)
        }
        DebugLog.log("$method readParcel")
    }

    fun describeContents(): Int = 0

    fun resolveParamClasses(): Array<Class<*>?>? {
        val size = paramTypes?.size ?: 0
        val result: Array<Class<*>?> = arrayOfNulls(size)
        // Maps each parameter type to a class, e.g. List<String> becomes List via its raw type;
        // other Type kinds throw IllegalArgumentException. With no paramTypes the result is an
        // empty array.
        for (i in 0..size - 1) {
            val paramType: Any = paramTypes!!.get(i)
            result[i] = when (paramType) {
                is Class<*> -> paramType
                is Array<*> -> paramType.javaClass
                is ParameterizedType -> paramType.rawType as Class<*>
                is GenericArrayType -> ParcelTypesKt.getRawType(paramType) as Class<*>
                else -> {
                    throw IllegalArgumentException("unknown arg type: $paramType")
                    return null
                }
            }
        }
        return result
    }

    companion object {
        private val processThreadLocal_ = ThreadLocal<String>()

        val caller: String
            get() = processThreadLocal_.get()!!

        fun setCaller(process: String) {
            processThreadLocal_.set(process)
        }

        fun clearCaller() {
            processThreadLocal_.remove()
        }
    }
}
