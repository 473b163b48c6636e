package app.profile4

import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import java.io.File
import wf.r0_2
import http.c0_2
import http.x_2
import http.y_2

/**
 * Every call passes the token through unchanged, so callers supply the exact value expected for
 * Authorization.
 */
class ProfileRepository(private val userService: ProfileApi) {
    
    fun createProfile(request: SendProfileUser, token: String) = userService.createProfile(request, token)
    
    fun deleteIntroVideo(token: String) = userService.deleteIntroVideo(token)
    
    fun deleteProfile(token: String) = userService.deleteProfile(token)
    
    fun getProfile(token: String) = userService.getProfile(token)
    
    fun updateProfile(request: SendProfileUser, token: String) = userService.updateProfile(request, token)
    
    // Sends the video file as the "Video" part, with thumbnail and duration as form parts.
    fun uploadIntroVideo(video: File, thumbnailBase64: String, duration: Double, token: String): r0_2<ProfileUser> {
        val introBody = y_2.c_2.c.b("Video", video.name, c0_2.a.a(video, x_2.f.b("video/*")))
        // The thumbnail string is sent as given, with the same media type as duration.
        val thumb = c0_2.a.b(thumbnailBase64, y_2.h)
        // Duration is sent as Kotlin's Double text, so 12.5 becomes "12.5" and 3.0 becomes "3.0".
        return userService.uploadIntroVideo(token, introBody, thumb, c0_2.a.b(duration.toString(), y_2.h))
    }
}
