/*
 * Five states that an itinerary search can be tagged with.
 */
package com.orange.oab.smirt.domain.model

enum class SearchItineraryStatus {
    NONE, ERROR, ACHIEVED, EXTENDED_RUNNING, NOT_ACHIEVED
}
