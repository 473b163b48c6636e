/*
 * A Serializable data class for one rating entry; every field has a default, null except date and
 * comment (empty) and itsMe (false), so callers pass any subset.
 */
package app.rating

import java.io.Serializable

data class RatingItemModel (
    val id: String? = null,
    val name: String? = null,
    val idImage: String? = null,
    val type: Int? = null,
    val verified: Boolean? = null,
    val rating: Float? = null,
    val param1: Float? = null,
    val param2: Float? = null,
    val param3: Float? = null,
    val param4: Float? = null,
    val param5: Float? = null,
    val ratingCount : Int? = null,
    val date: String = "",
    val comment: String = "",
    val itsMe: Boolean = false,
    val ratedBy: String? = null
) : Serializable
