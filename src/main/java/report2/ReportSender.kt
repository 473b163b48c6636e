package report2

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.elvelin.model.networking.home.report.SendReport
import resource.Resource
import report.ReportRepository

class ReportSender(private val repository: ReportRepository) {

    suspend fun sendReport(
        isVideo: Boolean, report: SendReport, filePath: String
    ): LiveData<Resource<SendReport>> {
        // Reports go through submitReport; with isVideo (a block) they go through resubmitReport.
        val liveData = if (!isVideo) {
            repository.submitReport(report, filePath)
        } else {
            repository.resubmitReport(report, filePath)
        }
        // Identity map: returns a new LiveData that re-emits the repository's values while
        // observed.
        return liveData.map { it }
    }
}
