/*
 * Reads the created profile id, an Int, from the reply's "data" key.
 */
package app.transit.model

import com.google.gson.annotations.SerializedName

data class PostProfileResponse(@field:SerializedName("data") val profilId: Int)
