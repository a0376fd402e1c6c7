package com.orange.oab.smirt.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Result2
import repository.FirebaseRepository
import app.transit.NotificationService
import logger.Logger
import com.orange.oab.smirt.domain.model.NotificationClient
import coroutines.CoroutineContextProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.properties.Delegates
import extensions.defaultString

/**
 * Holds the signed-in user's notifications. unreadNotifications keeps the entries whose
 * acknowledged flag is false and feeds the unread count.
 */
class NotificationsViewModel(private val coroutineContextProvider: CoroutineContextProvider,
                             private val notificationsConnector: NotificationService,
                             private val firebaseRepository: FirebaseRepository) : ViewModel() {
    private var notificationsJob: Job? = null
    val notificationsLiveData = MutableLiveData<List<NotificationClient>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Int>()
    val listSizeLiveData = MutableLiveData<Int>()
    private val unreadNotifications = mutableListOf<NotificationClient>()
    private val allNotifications = mutableListOf<NotificationClient>()

    /**
     * Only acknowledged == false counts as unread, so null counts as read. It returns the running
     * total, so the caller must clear the list first. For example, 5 entries with 2 false give 2
     * after a clear.
     */
    private fun addUnreadNotifications(list: List<NotificationClient>): Int {
        for (notif in list) {
            if (notif.acknowledged == false) {
                unreadNotifications.add(notif)
            }
        }
        return unreadNotifications.size
    }

    fun acknowledgeNotifs(unreadNotif: NotificationClient) {
        // Read only in the Error branch. Reaching it means the guid parsed, so the delegate is
        // already set.
        var guidNotif by Delegates.notNull<Double>()
        viewModelScope.launch(coroutineContextProvider.ioContext) {
            // If guid or to is null, result is null, no branch matches, and nothing is logged.
            val result = unreadNotif.guid?.toDouble()?.let {
                guidNotif = it
                unreadNotif.to?.let { it1 -> notificationsConnector.getGeoAddress(it, it1) }
            }
            when (result) {
                is Result2.Success -> {

                }
                is Result2.Error -> {
                    Logger.log("Couldn't send acknowledgement for notification guid $guidNotif")
                }
                else -> {}
            }
        }
    }

    fun getNotificationsUserConnected() {
        // A newer request replaces the older one. The isActive check below drops the older result
        // if it was cancelled.
        notificationsJob?.cancel()
        notificationsJob = viewModelScope.launch(coroutineContextProvider.ioContext) {
            // Cleared on every load so the unread count reflects only this response.
            allNotifications.clear()
            unreadNotifications.clear()
            val result = notificationsConnector.getNotificationClients(firebaseRepository.getUserId() ?: String.defaultString())
            if(isActive) {
                loadingLiveData.postValue(true)
                when (result) {
                    is Result2.Success -> {
                        val listSize = async {
                            addUnreadNotifications(result.data)
                        }
                        listSizeLiveData.postValue(listSize.await())
                        notificationsLiveData.postValue(result.data)
                    }
                    is Result2.Error -> errorLiveData.postValue(result.errorCode.resId)
                    else -> {}
                }
                loadingLiveData.postValue(false)
            }
        }
    }
}
