package report

import android.util.Log
import androidx.lifecycle.LiveData
import com.elvelin.model.networking.home.report.SendReport
import network.FetchAndMap
import network.Resource
import datasource.ReportDataSource
import api.ApiCall

internal class ReportRepositoryImpl(
    private val datasource: ReportDataSource
): ReportRepository {

    override suspend fun submitReport(reportData: SendReport, url: String): LiveData<Resource<SendReport>> {

        return object : FetchAndMap<SendReport, SendReport>(){
            /**
             * Each call builds a new FetchAndMap whose call targets the given url, and returns its
             * result as LiveData of Resource.
             */
            override fun createCall(): ApiCall<SendReport> = datasource.submitReport(reportData, url)
            /**
             * The response passes through unchanged because the API and domain types are both
             * SendReport.
             */
            override fun mapResponse(response: SendReport): SendReport {
                Log.d("ada", "")
                return response
            }
        }.fetch().asLiveData()
    }

    override suspend fun resubmitReport(reportData: SendReport, url: String): LiveData<Resource<SendReport>> {

        return object : FetchAndMap<SendReport, SendReport>(){
            /**
             * This mirrors submitReport and differs only in the datasource method called.
             */
            override fun createCall(): ApiCall<SendReport> = datasource.resubmitReport(reportData, url)
            override fun mapResponse(response: SendReport): SendReport {
                Log.d("ada", "")
                return response
            }
        }.fetch().asLiveData()
    }

}
