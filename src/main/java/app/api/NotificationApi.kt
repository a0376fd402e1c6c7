/*
 * Retrofit interface for notifications: it lists those sent to a recipient, acknowledges one by
 * its guid, and posts a new one from a body.
 */
package app.api

import app.transit.model.AcknowledgementResponse
import app.transit.model.ClientSource
import app.transit.model.MailResponseDto
import app.transit.model.PostNotificationParameters
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationApi {

    /**
     * sortDir defaults to DESC, so the request asks for descending order unless the caller passes
     * another value.
     */
    @GET("NOTIF.API/notifications")
    fun getNotificationsByName(
        @Query("criteria.to") to: String,
        @Query("criteria.sortDir") sortDir: String = "DESC"
    ): Call<ClientSource>

    /**
     * The acknowledgement is a PUT that carries the numeric guid in the path and the recipient as
     * a query parameter.
     */
    @PUT("NOTIF.API/notifications/{guid}/ack")
    fun ackNotification(
        @Path("guid") guid: Long,
        @Query("recipient") recipient: String
    ): Call<AcknowledgementResponse>

    @POST("NOTIF.API/notifications")
    fun postNotification(
        @Body body: PostNotificationParameters
    ): Call<MailResponseDto>
}
