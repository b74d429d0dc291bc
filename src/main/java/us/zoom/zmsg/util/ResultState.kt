package us.zoom.zmsg.util

/**
 * Declared out T, so a ResultState<Int> can be passed where a ResultState<Any> is expected.
 */
abstract class ResultState<out T> {

    /**
     * Factories return ResultState<T>; empty, loading and flag states hold no T, so they fit any
     * T.
     */
    companion object {
        /**
         * 初始化
         */
        fun <T> empty(): ResultState<T> = DefaultResult()

        /**
         * 加载中
         */
        fun <T> loading(): ResultState<T> = LoadingResult()

        /**
         * 加载成功
         */
        fun <T> success(data: T): ResultState<T> = SuccessState(data)

        /**
         * 布尔结果
         */
        fun <T> ofFlag(flag: Boolean = true): ResultState<T> = BooleanResult(flag)

        /**
         * 加载失败
         */
        fun <T> error(message: String?, throwable: Throwable): ResultState<T> = ErrorResult(message, throwable)
    }

    /**
     * 错误中
     */
    val isError: Boolean
        get() = this is ErrorResult

    /**
     * 成功中
     */
    val isSuccess: Boolean
        get() = this is SuccessState
}

/** No request made yet. */
class DefaultResult<out T> : ResultState<T>()

/** The request is under way. */
class LoadingResult<out T> : ResultState<T>()

/** The request gave its data. */
class SuccessState<out T>(val data: T) : ResultState<T>()
