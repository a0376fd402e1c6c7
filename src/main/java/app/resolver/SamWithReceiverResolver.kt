package app.resolver

/**
 * Resolves SAM-with-receiver annotations.
 */
interface SamWithReceiverResolver
