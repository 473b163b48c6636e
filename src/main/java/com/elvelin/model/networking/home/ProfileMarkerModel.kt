/*
 * Flat, mutable holder for what one member's marker shows: location, identity, club and playing
 * details, five boolean conditions, and a rating with five numeric parameters. Every field has a
 * default, so an instance can be built with no arguments and filled in field by field.
 */
package com.elvelin.model.networking.home

import app.codes.MemberRole

/**
 * Most strings start as empty text and status as -1 instead of null, while distance, isFollow and
 * type start null. The rating, the five params and ratedCount are non-null and start at zero.
 */
data class ProfileMarkerModel(
        var distance: Double? = null,
        var isFollow: Boolean? = null,
        var city: String? = "",
        var country: String? = "",
        var id : String? = "",
        var type : MemberRole? = null,
        var profilePicture : String? = "",
        var status: Int? = -1,
        var disponibility: String? = "",
        var name: String? = "",
        var formation: String? = "",
        var companyName: String? = "",
        var birtday: String? = "",
        var nameClub: String? = "",
        var position: String? = "",
        var category: String? = "",
        var division: String? = "",
        var infoSeason: String? = "",
        var laterality: String? = "",
        var numbeFifa: String? = "",
        var conditionE1: Boolean? = false,
        var conditionE2: Boolean? = false,
        var conditionE3: Boolean? = false,
        var conditionE4: Boolean? = false,
        var conditionE5: Boolean? = false,
        var verified: Boolean? = false,
        var rating: Float = 0.0f,
        var param1: Float = 0.0f,
        var param2: Float = 0.0f,
        var param3: Float = 0.0f,
        var param4: Float = 0.0f,
        var param5: Float = 0.0f,
        var ratedCount:Int = 0,
        )
