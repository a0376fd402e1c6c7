package app.storage

/**
 * Кеш значений по ключу, создаётся через [StorageManager.createCacheLoader].
 */
interface CacheLoader<K: Any, V> {
    /**
     * V may be nullable, so null from default is a legal value.
     */
    fun load(key: K, default: () -> V): V
}
