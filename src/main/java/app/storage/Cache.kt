package app.storage

/**
 * A map made by a StorageManager.
 */
interface Cache<K : Any, V : Any>
