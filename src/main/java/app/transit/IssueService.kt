/*
 * Suspending issue report with a text detail and two route segment lists, answered with a
 * SuccessCode.
 */
package app.transit

import app.model.Result2
import app.model.RouteSegment
import com.orange.oab.smirt.domain.SuccessCode

interface IssueService {
    suspend fun reportIssue(detail: String, from: List<RouteSegment>, to: List<RouteSegment>): Result2<SuccessCode>
}
