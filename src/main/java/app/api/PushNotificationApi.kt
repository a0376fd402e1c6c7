/*
 * Retrofit interface that updates the push notification entry for a string push id with a PUT body
 * and returns the reply as a String.
 */
package app.api

import app.transit.model.PushNotificationBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface PushNotificationApi {
    @PUT("MCP.ID.API/PushNotification/{pushId}")
    fun updatePushNotification(
        @Path("pushId") pushId: String,
        @Body body: PushNotificationBody
    ): Call<String>
}
