package app.profile4

import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import wf.r0_2
import yh.a_2
import yh.b_2
import yh.f_2
import yh.i_2
import yh.l_2
import yh.o_2
import yh.p_2
import yh.q_2
import http.c0_2
import http.y_2

/**
 * Every method takes the token as its "Authorization" value. Paths start with "/", and the delete
 * calls are also typed as returning ProfileUser.
 */
interface ProfileApi {
	/* POST api/profiles */
	@o_2("/api/profiles")
	fun createProfile(@a_2 body:SendProfileUser,@i_2("Authorization") accessToken:String): r0_2<ProfileUser>
	
	/**
	 * The body part is unnamed here because it already carries the name "Video" and the file name.
	 */
	@o_2("/api/profiles/upload_intro_video")
	@l_2
	fun uploadIntroVideo(
		@i_2("Authorization") accessToken:String,
		@q_2 body:y_2.c_2,
		@q_2("Thumbnail") thumbnail:c0_2,
		@q_2("Duration") duration:c0_2
	): r0_2<ProfileUser>

	/* PUT api/profiles */
	@p_2("/api/profiles")
	fun updateProfile(@a_2 body:SendProfileUser,@i_2("Authorization") accessToken:String): r0_2<ProfileUser>

	/* GET api/profiles */
	@f_2("/api/profiles")
	fun getProfile(@i_2("Authorization") accessToken:String): r0_2<ProfileUser>

	/* DELETE api/profiles */
	@b_2("/api/profiles")
	fun deleteProfile(@i_2("Authorization") accessToken:String): r0_2<ProfileUser>

	/* DELETE api/profiles/delete_intro_video */
	@b_2("/api/profiles/delete_intro_video")
	fun deleteIntroVideo(@i_2("Authorization") accessToken:String): r0_2<ProfileUser>

}
