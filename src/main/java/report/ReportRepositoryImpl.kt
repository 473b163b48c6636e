package report

import android.util.Log
import androidx.lifecycle.LiveData
import com.elvelin.model.networking.home.report.SendReport
import resource.FetchAndMap
import resource.Resource
import kotlinx.coroutines.Deferred

internal class ReportRepositoryImpl(
    private val datasource: ReportDataSource
): ReportRepository {

    override suspend fun reportProfile(report: SendReport, token: String): LiveData<Resource<SendReport>> {

        return object : FetchAndMap<SendReport, SendReport>(){
            /**
             * Each call builds a new FetchAndMap whose call sends the given token, and returns its
             * result as LiveData of Resource.
             */
            override fun createCall(): Deferred<SendReport> = datasource.reportProfile(report, token)
            /**
             * The response passes through unchanged because the API and domain types are both
             * SendReport.
             */
            override fun processResponse(response: SendReport): SendReport {
                Log.d("ada", "")
                return response
            }
        }.execute().asLiveData()
    }

    override suspend fun blockProfile(report: SendReport, token: String): LiveData<Resource<SendReport>> {

        return object : FetchAndMap<SendReport, SendReport>(){
            /**
             * This mirrors reportProfile and differs only in the datasource method called.
             */
            override fun createCall(): Deferred<SendReport> = datasource.blockProfile(report, token)
            override fun processResponse(response: SendReport): SendReport {
                Log.d("ada", "")
                return response
            }
        }.execute().asLiveData()
    }

}
