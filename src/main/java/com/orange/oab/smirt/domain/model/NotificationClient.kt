/*
 * Carries one notification's fields as value equality over all nine of them, where each field is
 * optional and defaults to null. Because content is typed Any?, equality and hashing of that field
 * depend on whatever object the caller stores there.
 */
package com.orange.oab.smirt.domain.model

import java.io.Serializable

class NotificationClient(
    val idNotification : String? = null,
    val appliId : String? = null,
    val content : Any? = null,
    val to : String? = null,
    val sendDate : String? = null,
    val status : Boolean? = null,
    val acknowledged : Boolean? = null,
    val ackDate : String? = null,
    val guid : Double? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check returns false for null and for other types before any field is read.
        if (other !is NotificationClient) return false

        if (idNotification != other.idNotification) return false
        if (appliId != other.appliId) return false
        if (content != other.content) return false
        if (to != other.to) return false
        if (sendDate != other.sendDate) return false
        if (status != other.status) return false
        if (acknowledged != other.acknowledged) return false
        if (ackDate != other.ackDate) return false
        if (guid != other.guid) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0, so an instance with every field null hashes to 0. Fields fold in
        // the same order equals compares them.
        var result = idNotification?.hashCode() ?: 0
        result = 31 * result + (appliId?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (to?.hashCode() ?: 0)
        result = 31 * result + (sendDate?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (acknowledged?.hashCode() ?: 0)
        result = 31 * result + (ackDate?.hashCode() ?: 0)
        result = 31 * result + (guid?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, with content shown through its own toString.
     */
    override fun toString(): String = "NotificationClient(idNotification=$idNotification, appliId=$appliId, content=$content, to=$to, sendDate=$sendDate, status=$status, acknowledged=$acknowledged, ackDate=$ackDate, guid=$guid)"
}
