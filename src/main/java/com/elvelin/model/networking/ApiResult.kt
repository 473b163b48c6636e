package com.elvelin.model.networking

import com.google.gson.annotations.SerializedName

/**
 * The "total_count" value is read into totalCount as a String. Both fields are null when their key is
 * absent.
 */
data class ApiResult<T>(
    @SerializedName("total_count")
    val totalCount: String?,
    @SerializedName("items")
    val items: List<T>?
)
