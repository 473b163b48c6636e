package report

import reportdetails.ReportDetailsApi

/** Bound by networkModule; nothing calls it yet. */
class ReportDetailsDataSource(private val api: ReportDetailsApi)
