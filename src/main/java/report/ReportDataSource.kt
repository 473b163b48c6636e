/*
 * Forwards report and block requests to ReportApi with the same body and token, returning whatever
 * the API call returns.
 */
package report

import app.report.api.ReportApi
import com.elvelin.model.networking.home.report.SendReport

/** Sends a report, or a block when resubmitted; the token goes to Authorization as given. */
class ReportDataSource(private val api: ReportApi) {
    fun reportProfile(report: SendReport, token: String) = api.reportProfile(report, token)

    fun blockProfile(report: SendReport, token: String) = api.blockProfile(report, token)
}
