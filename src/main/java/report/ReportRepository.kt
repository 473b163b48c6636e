package report

import androidx.lifecycle.LiveData
import com.elvelin.model.networking.home.report.SendReport
import resource.Resource

/** Reporting a profile, or blocking it (resubmitReport); url carries the Bearer token. */
interface ReportRepository {
    suspend fun submitReport(reportData: SendReport, url: String): LiveData<Resource<SendReport>>

    suspend fun resubmitReport(reportData: SendReport, url: String): LiveData<Resource<SendReport>>
}
