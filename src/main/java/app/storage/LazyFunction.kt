package app.storage

/**
 * Функция с одним параметром, создаваемая через [StorageManager.createMemoizedFunction].
 */
interface LazyFunction<K : Any, V> : (K) -> V
