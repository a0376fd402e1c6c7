package app.storage

/**
 * Оптимизация вычисления значения с возможностью проверки на выполнения вычисления.
 */
interface ComputableValue<T> : () -> T {
    /**
     * Separate from invoke(), so callers can ask about state without requesting the value.
     */
    fun isComputed(): Boolean
}
