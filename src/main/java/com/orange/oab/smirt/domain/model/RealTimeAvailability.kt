/*
 * Wraps an optional list of PayloadWrapper entries, with equality left identity-based.
 */
package com.orange.oab.smirt.domain.model

import app.model.PayloadWrapper
import java.io.Serializable

class RealTimeAvailability(
    val topologyRealTimeInfoModel : List<PayloadWrapper>? = null
) : Serializable {


}
