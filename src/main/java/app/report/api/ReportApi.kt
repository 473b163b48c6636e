package app.report.api

import com.elvelin.model.networking.home.report.SendReport
import wf.r0_2
import yh.a_2
import yh.i_2
import yh.o_2

interface ReportApi {

    @o_2(value = "/api/profiles/reports")
    fun reportProfile(
        @a_2 report:SendReport,
        @i_2(value = "Authorization") token:String
    ): r0_2<SendReport>

    /**
     * Takes the same SendReport body and token as reportProfile; only the path differs.
     */
    @o_2(value = "/api/profiles/blocks")
    fun blockProfile(
        @a_2 report:SendReport,
        @i_2(value = "Authorization") token:String
    ): r0_2<SendReport>

}
