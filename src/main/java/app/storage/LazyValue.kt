package app.storage

/**
 * Оптимизация вычисления значений:
 *
 * ```
 * val value = storageManager.createLazyValue { computeValue() }
 * ```
 */
interface LazyValue<T> : () -> T
