package app.storage

/**
 * Функция с одним параметром, создаваемая через [StorageManager.createMemoizedNullableFunction].
 */
interface MemoizedFunction<K: Any, V> : (K) -> V?
