/*
 * Wraps a profile id in an inline value class, typing it apart from a plain Int.
 */
package app.model

@JvmInline
value class ProfilePublic(val profileId: Int)
