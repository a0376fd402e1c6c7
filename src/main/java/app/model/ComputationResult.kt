/*
 * Immutable holder of an Int id, an itinerary search status and a message.
 */
package app.model

import com.orange.oab.smirt.domain.model.SearchItineraryStatus

class ComputationResult(val id:Int, val computationStatus: SearchItineraryStatus, val message:String)
