/*
 * Caches two lists in SharedPreferences as Gson JSON: Location2 items under GENDERS_KEY and
 * SubjectContent items under SUBJECTS_KEY. Each save converts the models through contactMapper
 * before encoding. Each read decodes into the stored element type and converts back through
 * contactMapper. A read returns null when the key is absent or StringResources.hasContent rejects
 * the value.
 */
package com.orange.oab.smirt.data.repository.impl

import android.content.SharedPreferences
import app.db.BackOfficeSubjectDB as BackOfficeSubjectDb
import app.db.DataContactDB as DataContactDb
import app.model.Location2
import com.google.gson.Gson
import com.orange.oab.smirt.domain.model.SubjectContent
import converter.SubjectMapper
import com.google.gson.reflect.TypeToken as TypeReference
import repository.MetadataDataSource
import extensions.StringResources

class MetadataRepository(private val contactMapper: SubjectMapper,
                         private val sharedPreferences: SharedPreferences,
                         private val gson: Gson) : MetadataDataSource {

    companion object Factory {

        const val SUBJECTS_KEY = "SUBJECTS_KEY"
        const val GENDERS_KEY = "GENDERS_KEY"
    }

    class GenderListType : TypeReference<List<DataContactDb>>()
    class SubjectListType : TypeReference<List<BackOfficeSubjectDb>>()

    /**
     * Return saved genders in the cache
     */
    override fun getSources(): List<Location2>? {
        val json = sharedPreferences.getString(GENDERS_KEY, null)
        /**
         * Decoding errors are not caught here, so they reach the caller and the stored value stays
         * in place.
         */
        if (StringResources.hasContent(json)) {
            return contactMapper.toSources(gson.fromJson<List<DataContactDb>>(json, GenderListType().type))
        }
        return null
    }

    /**
     * Save genders in the cache
     */
    override fun saveSources(genders: List<Location2>) {
        with (sharedPreferences.edit()) {
            // Written as DataContactDb through toDetails, the same type getSources reads back.
            putString(GENDERS_KEY, gson.toJson(contactMapper.toDetails(genders)))
            apply()
        }
    }

    /**
     * Return saved subjects in the cache
     */
    override fun getContents(): List<SubjectContent>? {
        val json = sharedPreferences.getString(SUBJECTS_KEY, null)
        // Same contract as getSources, using the BackOfficeSubjectDb form.
        if (StringResources.hasContent(json)) {
            return contactMapper.toSubjectContents(gson.fromJson<List<BackOfficeSubjectDb>>(json, SubjectListType().type))
        }
        return null
    }

    /**
     * Save subjects in the cache
     */
    override fun saveContents(genders: List<SubjectContent>) {
        with (sharedPreferences.edit()) {
            // Replaces the whole stored subject list; apply() updates the in-memory preferences at
            // once and writes to disk in the background.
            putString(SUBJECTS_KEY, gson.toJson(contactMapper.toRecords(genders)))
            apply()
        }
    }
}
