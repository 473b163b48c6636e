/*
 * Sends a profile report, or a block when isBlock is set, through ReportRepository and returns the
 * outcome as LiveData of Resource.
 */
package report2

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.elvelin.model.networking.home.report.SendReport
import resource.Resource
import report.ReportRepository

class ReportSender(private val repository: ReportRepository) {

    suspend fun sendReport(
        isBlock: Boolean, report: SendReport, token: String
    ): LiveData<Resource<SendReport>> {
        // Reports go through reportProfile; with isBlock (a block) they go through blockProfile.
        val liveData = if (!isBlock) {
            repository.reportProfile(report, token)
        } else {
            repository.blockProfile(report, token)
        }
        // Mapping with an identity function returns a new LiveData that re-emits each value of the
        // repository's LiveData while it is observed.
        return liveData.map { it }
    }
}
