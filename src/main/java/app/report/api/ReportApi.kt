/*
 * Retrofit endpoints for reporting or blocking a profile. Both POST a SendReport body with an
 * Authorization header and return a Deferred SendReport response.
 */
package app.report.api

import com.elvelin.model.networking.home.report.SendReport
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ReportApi {

    @POST(value = "/api/profiles/reports")
    fun reportProfile(
        @Body report:SendReport,
        @Header(value = "Authorization") token:String
    ): Deferred<SendReport>

    @POST(value = "/api/profiles/blocks")
    fun blockProfile(
        @Body report:SendReport,
        @Header(value = "Authorization") token:String
    ): Deferred<SendReport>

}
