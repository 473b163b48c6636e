/*
 * Wraps ProfileApi one call per endpoint, passing the token straight through and returning each
 * Deferred for the caller to await. The only added logic is in the intro video upload, which turns
 * a file and plain values into multipart parts.
 */
package app.profile4

import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import java.io.File
import kotlinx.coroutines.Deferred
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ProfileRepository(private val api: ProfileApi) {
    
    fun createProfile(request: SendProfileUser, token: String) = api.createProfile(request, token)
    
    fun deleteIntroVideo(token: String) = api.deleteIntroVideo(token)
    
    fun deleteProfile(token: String) = api.deleteProfile(token)
    
    fun getProfile(token: String) = api.getProfile(token)
    
    fun updateProfile(request: SendProfileUser, token: String) = api.updateProfile(request, token)
    
    // Sends the video file as the "Video" part, with thumbnail and duration as form parts.
    fun uploadIntroVideo(video: File, thumbnailBase64: String, duration: Double, token: String): Deferred<ProfileUser> {
        val introBody = MultipartBody.Part.createFormData("Video", video.name, video.asRequestBody("video/*".toMediaType()))
        // The string is sent as is, with no encoding done here, so callers pass it already
        // base64-encoded.
        val thumb = thumbnailBase64.toRequestBody(MultipartBody.FORM)
        // Duration is sent as Kotlin's Double text, for example 12.5 becomes "12.5" and 30.0
        // becomes "30.0".
        return api.uploadIntroVideo(token, introBody, thumb, duration.toString().toRequestBody(MultipartBody.FORM))
    }
}
