/*
 * Location whose null arguments fall back to StringResources defaults, which lets isUnset tell an
 * untouched instance from a filled one.
 */
package app.model

import extensions.StringResources

class Location2(id:Int?=null, name:String?=null, code:String?=null) {
    val id: Int = id?: StringResources.defaultInt(Int.Companion)
    val name: String = name ?: StringResources.defaultString(String.Companion)
    val code: String = code ?: StringResources.defaultString(String.Companion)

    // True when every field still holds its default value
    fun isUnset() : Boolean{
        // Each field is checked against the same helper its initializer used; the first mismatch
        // falls through to return false.
        if (this.id == StringResources.defaultInt(Int.Companion)){
            if (this.name == StringResources.defaultString(String.Companion)){
                if (this.code == StringResources.defaultString(String.Companion))
                    return true
            }
        }
        return false
    }

}
