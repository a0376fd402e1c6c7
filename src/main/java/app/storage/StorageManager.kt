/*
 * Declares factories for computation helpers: one-off computation, lazy and computable values,
 * memoized functions, cache loaders and maps.
 */
package app.storage

/**
 * Базовый интерфейс для оптимизации вычислений.
 */
interface StorageManager {
    fun <T> computeValue(compute: () -> T): T
    fun <T: Any> createComputableValue(compute: () -> T): ComputableValue<T>
    fun <T: Any> createLazyValue(compute: () -> T): LazyValue<T>
    fun <T: Any> createLazyValueWithDefault(compute: () -> T, defaultValue: T): ComputableValue<T>

    fun <T: Any> createFallbackValue(compute: () -> T, fallback: (Boolean) -> T, onComputed: (T) -> Unit): ComputableValue<T>
    fun <K: Any, V: Any> createMemoizedFunction(compute: (K) -> V): LazyFunction<K, V>
    /**
     * compute may return null, so the resulting MemoizedFunction yields V? even though V itself is
     * non-null.
     */
    fun <K: Any, V: Any> createMemoizedNullableFunction(compute: (K) -> V?): MemoizedFunction<K, V>
    /**
     * V has no Any bound here, so a CacheLoader may hold nullable values, unlike createMap.
     */
    fun <K: Any, V> createCacheLoader(): CacheLoader<K, V>
    fun <K: Any, V: Any> createMap(): Cache<K, V>
}
