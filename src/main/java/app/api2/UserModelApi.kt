/*
 * Declares one suspend GET that reads the user model capability as a string.
 */
package app.api2

import app.net.response.ApiResponse
import retrofit2.http.GET

interface UserModelApi {

    @GET("/api/user/getUserModelCapability")
    suspend fun getUserModelCapability(): ApiResponse<String>
}
