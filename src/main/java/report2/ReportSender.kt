package report2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.elvelin.model.networking.home.report.SendReport
import resource.Resource
import report.LocalStore

class ReportSender(private val repository: LocalStore) {

    suspend fun sendReport(
        isVideo: Boolean, report: SendReport?, filePath: String?
    ): LiveData<Resource<SendReport>> {
        // Non-video reports go through fetchReport; video reports are served by fetchCachedReport.
        val liveData = if (!isVideo) {
            repository.fetchReport(report, filePath)
        } else {
            repository.fetchCachedReport(report, filePath)
        }
        // Identity map: returns a new LiveData that re-emits the repository's values while
        // observed.
        return Transformations.map(liveData) { it }
    }
}
