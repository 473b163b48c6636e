package reportdetails

/** Bound by networkModule; nothing calls it yet, so it declares no endpoint. */
interface ReportDetailsApi
