package us.zoom.zmsg.util

/**
 * Declared out T, so a ResultState<Int> can be passed where a ResultState<Any> is expected.
 */
sealed class ResultState<out T> {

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
        fun <T> error(message: String?, throwable: Throwable): ResultState<T> = ErrorState(message, throwable)
    }

    /**
     * 错误中
     */
    val isError: Boolean
        get() = this is ErrorState

    /**
     * 成功中
     */
    val isSuccess: Boolean
        get() = this is SuccessState
}
