package app.review.repository

import com.elvelin.model.networking.home.review.Review
import wf.r0_2
import yh.a_2
import yh.f_2
import yh.i_2
import yh.o_2
import yh.s_2

interface ReviewService {

    @o_2("/api/profiles/rate")
    fun postRating(
        @i_2(value = "Authorization") token:String,
        @a_2 rate:Review): r0_2<Review>

    /**
     * The "id" argument fills the {id} placeholder; the token goes under "Authorization".
     */
    @f_2("/api/profiles/ratings/{id}")
    fun getRatings(
        @i_2(value = "Authorization") token:String,
        @s_2("id") id:String
    ): r0_2<List<Review>>

}
