/*
 * Converts user data between the web API and the domain: an optional web response to
 * UserInformation, UserInformation to a request body, and a modify response to a TextGroup.
 */
package converter

import app.model.TextGroup
import app.transit.model.ModifyWebUserResponse
import app.transit.model.WebUserBody
import app.transit.model.WebUserResponse
import com.orange.oab.smirt.domain.model.UserInformation

interface UserMapper {
    fun toUserInformation(webUserEntity: WebUserResponse?): UserInformation
    fun toUserEntity(userInformation: UserInformation): WebUserBody
    fun toUserRecord(webUserEntity: ModifyWebUserResponse): TextGroup
}
