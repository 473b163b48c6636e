/*
 * Both calls take the report body and a token and answer with a LiveData whose data is a
 * SendReport.
 */
package report

import androidx.lifecycle.LiveData
import com.elvelin.model.networking.home.report.SendReport
import resource.Resource

/** Reporting a profile, or blocking it (blockProfile); token carries the Bearer token. */
interface ReportRepository {
    suspend fun reportProfile(report: SendReport, token: String): LiveData<Resource<SendReport>>

    suspend fun blockProfile(report: SendReport, token: String): LiveData<Resource<SendReport>>
}
