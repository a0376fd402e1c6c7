/*
 * Immutable data class of three Int fields and one String, with value equality.
 */
package app.model

data class DateModel(val oddAnnotationTextAppearance:Int, val oddTextResId: Int, val oddValueTextAppearance:Int, val oddValueText:String)
