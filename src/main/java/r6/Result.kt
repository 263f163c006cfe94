package r6

import java.io.Serializable

/**
 * A discriminated union that encapsulates successful outcome with a value
 * or a failure with an arbitrary [Throwable] exception.
 */
internal abstract class Result  : Serializable {

    companion object {

        /**
         * Successes are stored unwrapped, so the value passes through unchanged.
         */
        @PublishedApi
        @JvmStatic
        internal fun wrap(value: Any?): Any? {
            return value
        }
    }

    /**
     * Only this class marks a failure; any other value, null included, counts as success for
     * isSuccess, isFailure and exceptionOrNull.
     */
    internal class Failure(
        @JvmField
        val exception: Throwable,
    ) : Serializable {

        /**
         * Equality and hash both follow the wrapped exception.
         */
        override fun equals(other: Any?): Boolean =
            other is Failure && exception == other.exception

        override fun hashCode(): Int = exception.hashCode()

        override fun toString(): String = "Failure($exception)"
    }
}

/**
 * Returns `true` if this instance represents successful outcome.
 * In this case [isFailure] returns `false`.
 */
internal inline val Any?.isSuccess: Boolean get() = this !is Result.Failure

/**
 * Returns `true` if this instance represents failed outcome.
 * In this case [isSuccess] returns `false`.
 */
internal inline val Any?.isFailure: Boolean
    get() = this is Result.Failure

/**
 * Returns the encapsulated exception if this instance represents [failure][isFailure] or `null`
 * if it is [success][isSuccess].
 */
internal fun Any?.exceptionOrNull(): Throwable? =
    when (this) {
        is Result.Failure -> exception
        else -> null
    }
