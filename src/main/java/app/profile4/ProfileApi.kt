/*
 * Declares Retrofit endpoints for creating, reading, updating and deleting the caller's profile
 * and for uploading or deleting its intro video. Every call sends the given token string unchanged
 * as the Authorization header, so the caller must add any scheme prefix. Each call returns a
 * Deferred that completes with the server's ProfileUser.
 */
package app.profile4

import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import okhttp3.RequestBody
import okhttp3.MultipartBody

interface ProfileApi {
	/* POST api/profiles */
	@POST("/api/profiles")
	fun createProfile(@Body body:SendProfileUser,@Header("Authorization") accessToken:String): Deferred<ProfileUser>
	
	/**
	 * Multipart upload: the video part carries its own form-data name, while Thumbnail and
	 * Duration are sent as named parts.
	 */
	@POST("/api/profiles/upload_intro_video")
	@Multipart
	fun uploadIntroVideo(
		@Header("Authorization") accessToken:String,
		@Part body:MultipartBody.Part,
		@Part("Thumbnail") thumbnail:RequestBody,
		@Part("Duration") duration:RequestBody
	): Deferred<ProfileUser>

	/* PUT api/profiles */
	@PUT("/api/profiles")
	fun updateProfile(@Body body:SendProfileUser,@Header("Authorization") accessToken:String): Deferred<ProfileUser>

	/* GET api/profiles */
	@GET("/api/profiles")
	fun getProfile(@Header("Authorization") accessToken:String): Deferred<ProfileUser>

	/* DELETE api/profiles */
	@DELETE("/api/profiles")
	fun deleteProfile(@Header("Authorization") accessToken:String): Deferred<ProfileUser>

	/* DELETE api/profiles/delete_intro_video */
	@DELETE("/api/profiles/delete_intro_video")
	fun deleteIntroVideo(@Header("Authorization") accessToken:String): Deferred<ProfileUser>

}
