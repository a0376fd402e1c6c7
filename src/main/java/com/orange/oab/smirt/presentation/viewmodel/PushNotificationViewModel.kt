/*
 * Keeps a push server informed of this device's Firebase token and of the stop and line segments
 * stored locally under the keys "NOTIF_STOP_KEY" and "NOTIF_LINE_KEY". initFirebaseMessaging
 * fetches the token, and onFirebaseTokenComplete reports it to the server before saving it. Adding
 * or removing a preference runs on the IO context and then calls putPushNotificationPreferences,
 * which sends both full lists through reportIssue and posts a message resource id for the UI.
 * unregisterPush and putPushNotificationPreferences share putJob, so each new send cancels one
 * still pending, and onCleared cancels the last.
 */
package com.orange.oab.smirt.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.NotificationFilterModel
import app.model.Result2
import app.model.RouteSegment
import repository.PushNotificationPreferenceRepository
import repository.FirebaseRepository
import app.transit.IssueService
import logger.Logger
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.orange.oab.smirt.domain.model.Favorite
import coroutines.CoroutineContextProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

open class PushNotificationViewModel(
    private val pushNotificationConnector: IssueService,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val firebaseRepository: FirebaseRepository,
    private val pushNotifPrefRepository: PushNotificationPreferenceRepository
) : ViewModel() {

    /**
     * Gets a string resource id, taken from the success payload or from the error code's resId.
     */
    val messageResId = MutableLiveData<Int>()
    val pushIds = MutableLiveData<List<String>>()
    /**
     * Posted with the boolean that updateSegment returns when a notification filter is changed.
     */
    val pushEnabled = MutableLiveData<Boolean>()
    val updateSuccess = MutableLiveData<Boolean>()
    /**
     * Holds the latest send started by unregisterPush or putPushNotificationPreferences;
     * acknowledgeToServer does not use it.
     */
    private var putJob: Job? = null

    /**
     * On failure only the exception is logged, and the stored token is left unchanged.
     */
    private fun onFirebaseTokenComplete(task: Task<*>) {
        if (!task.isSuccessful) {
            Logger.error("getInstanceId failed ${task.exception}")
            return
        }

        val token = task.result as String
        Logger.info("firebase token received")
        // The new token is passed in explicitly, because the default argument would read the token
        // saved before this one.
        acknowledgeToServer(token)
        firebaseRepository.saveToken(token)
    }


    override fun onCleared() {
        super.onCleared()
        putJob?.cancel()
    }

    /**
     * The default token is read from the repository at call time. The fullness check runs on the
     * calling thread before launching, and a null token ends the coroutine with no request.
     */
    fun acknowledgeToServer(pushId: String? = firebaseRepository.getToken()) {
        // The report runs unless both keys' lists are full.
        if((pushNotifPrefRepository.isFull("NOTIF_STOP_KEY")) !== true || (pushNotifPrefRepository.isFull("NOTIF_LINE_KEY")) !== true) {
            viewModelScope.launch(coroutineContextProvider.ioContext) {
                if(pushId === null){
                    return@launch
                }
                val lineStops = pushNotifPrefRepository.getSegments("NOTIF_STOP_KEY")
                val lines = pushNotifPrefRepository.getSegments("NOTIF_LINE_KEY")

                val response = pushNotificationConnector.reportIssue(pushId,
                    lineStops,
                    lines)

                if (response is Result2.Success) {
                    Logger.error("Updated token")
                } else if (response is Result2.Error){
                    Logger.error("exception when sending FirebaseInstanceId to server: ${response.errorCode}")

                }
            }
        }
    }

    /**
     * Sends the token with no stop and no line, so the server stops pushing to this device.
     */
    fun unregisterPush(pushId: String? = firebaseRepository.getToken()) {
        // An earlier preference send that has not finished is cancelled, so it cannot run after
        // the unregister.
        putJob?.cancel()
        putJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            if (pushId === null) {
                return@launch
            }
            val response = pushNotificationConnector.reportIssue(pushId, emptyList(), emptyList())
            if (response is Result2.Error) {
                Logger.error("exception when unregistering push: ${response.errorCode}")
            }
        }
    }

    /**
     * A key other than the two literals adds no segment, but the preferences are still re-sent.
     */
    fun addPushPreference(favorite: Favorite, key: String){
        viewModelScope.launch(coroutineContextProvider.ioContext) {
            // A new segment is added only while the key's list is not full, but the full
            // preference set is sent in either case.
            if(pushNotifPrefRepository.isFull(key) !== true){
                //has to add a new notification
                if(key == "NOTIF_STOP_KEY"){
                    // A stop segment carries the stop's name, id and coordinates. A line segment
                    // carries the favorite's label and network id but no coordinates. Both start
                    // with a default filter.
                    pushNotifPrefRepository.addSegment(RouteSegment(favorite.stop.name,
                        favorite.stop.stopId,
                        favorite.direction,
                        favorite.line.lineId,
                        NotificationFilterModel(),
                        favorite.stop.latitude,
                        favorite.stop.longitude
                    ), key)
                }else if(key == "NOTIF_LINE_KEY"){
                    pushNotifPrefRepository.addSegment(RouteSegment(favorite.label,
                        favorite.network.id,
                        favorite.direction,
                        favorite.line.lineId,
                        NotificationFilterModel()), key)
                }
            }
            putPushNotificationPreferences()
        }
    }

    /**
     * If either argument is null, null is returned without querying the repository.
     */
    fun getPushPreference(favorite: Favorite?, key: String?): RouteSegment?{
        if(favorite !== null && key !== null){
            return pushNotifPrefRepository.findSegment(favorite, key)
        }else{
            return null
        }
    }

    fun removePushPreference(favorite: Favorite, key: String){
        viewModelScope.launch(coroutineContextProvider.ioContext) {
            // The removal finishes before the send starts, so the server gets the list without
            // this segment.
            pushNotifPrefRepository.removeSegment(favorite, key)
            putPushNotificationPreferences()
        }
    }

    /**
     * Changes the filter of an existing segment and saves it. If no segment matches, nothing is
     * posted. The server is not re-sent the preferences here.
     */
    fun updateLdmWithNotificationFilter(favorite: Favorite, notificationFilterModel: NotificationFilterModel, key: String){
        viewModelScope.launch(coroutineContextProvider.ioContext) {
                val segment = pushNotifPrefRepository.findSegment(favorite, key)
                if (segment !== null) {
                    segment.status = notificationFilterModel
                }
            if (segment != null) {
                val result: Boolean = pushNotifPrefRepository.updateSegment(segment, key)
                pushEnabled.postValue(result)
            }
        }
    }

    /**
     * The catch covers the case where a FirebaseMessaging instance cannot be obtained, so startup
     * continues without a token.
     */
    fun initFirebaseMessaging() {
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { t -> onFirebaseTokenComplete(t) }
        } catch ( e: Exception){
            Logger.warn("Could not init Firebase Messaging: component is not present")
        }
    }

    /**
     * Both lists are read in parallel child coroutines that start before the null-token check.
     * They are awaited only when the request is built.
     */
    fun putPushNotificationPreferences(pushId: String? = firebaseRepository.getToken()) {
        putJob?.cancel()
        putJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            val stopPlaces = async {pushNotifPrefRepository.getSegments("NOTIF_STOP_KEY")}
            val networks = async {  pushNotifPrefRepository.getSegments("NOTIF_LINE_KEY")}

            if(pushId === null){
                return@launch
            }

            val response = pushNotificationConnector.reportIssue(pushId,
                stopPlaces.await(),
                networks.await())

            // Either outcome posts a message id. Any other result type posts nothing.
            if (response is Result2.Success) {
                messageResId.postValue(response.data.message)
            } else if(response is Result2.Error) {
                messageResId.postValue(response.errorCode.resId)
            }

        }

    }
}
