package app.model

data class DateModel(val styleKeyId:Int, val stringKeyId: Int, val styleValueId:Int, val stringValue:String)
