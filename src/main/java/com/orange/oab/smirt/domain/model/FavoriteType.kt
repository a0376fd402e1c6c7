/*
 * Four favorite kinds; Favorite uses NONE when given a null type.
 */
package com.orange.oab.smirt.domain.model

enum class FavoriteType { NONE, STOP, ADDRESS, LINE }
