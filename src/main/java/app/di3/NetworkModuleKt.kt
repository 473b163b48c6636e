/*
 * Registers a Koin module that builds a network stack and the classes that use it. A logging
 * interceptor goes into an OkHttp client, the client goes into one shared Retrofit instance,
 * Retrofit creates each API interface, and each wrapper class receives its API through its
 * constructor. Every definition looks up what it needs by type through context.instanceRegistry
 * when it is resolved, not when it is added, so the order of the add calls does not matter. The
 * only state the definitions share is the single Retrofit instance and the captured baseUrl and
 * logging arguments.
 */
package app.di3

import app.di.request.InstanceRequest
import contacts3.ConexionsApi
import datasource.ChatApi
import datasource.ChatDataSource
import messages.MessageRepository
import messages.MessagesApi
import app.profile4.ProfileApi
import app.profile4.ProfileRepository
import profileheader.ProfileHeaderApi
import profileheader.ProfileHeaderRepository
import profileremote.ProfileRemoteApi
import profileremote.ProfileRemoteDataSource
import app.report.api.ReportApi
import report.ReportDataSource
import report.ReportDetailsDataSource
import reportdetails.ReportDetailsApi
import app.review.repository.ReviewRepository
import app.review.repository.ReviewService
import data.networking.viewed.ViewedRepository
import data.networking.viewed.ViewedService
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import org.koin.dsl.module.Module
import org.koin.dsl.module.module
import util2.Providers
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind

/**
 * Builds the module with the HTTP stack (logging interceptor, client, Retrofit),
 * the Retrofit services and the classes that wrap them.
 */
fun networkModule(baseUrl: String, logging: Boolean): Module = module {
    // With the Factory kind, Koin runs the definition lambda again on every resolve and returns a
    // fresh object.
    val factoryKind = Kind.Factory
    // With the Single kind, Koin runs the lambda once, on first resolve, and hands out that same
    // object afterwards.
    val singleKind = Kind.Single

    // The logging flag is captured when networkModule is called, so changing it later needs a new
    // module. BODY logs request and response lines, headers and bodies, and NONE logs nothing. In
    // this module the client resolves the interceptor only from inside the single Retrofit
    // definition, so in practice one interceptor is built.
    definitions.add(BeanDefinition(name = "", clazz = Interceptor::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        HttpLoggingInterceptor().setLevel(if (logging) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
    }))
    // This is a factory, so any other caller that resolves OkHttpClient gets a separate client
    // with its own interceptor and its own connection pool. It does not share the client held by
    // Retrofit.
    definitions.add(BeanDefinition(name = "", clazz = OkHttpClient::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        OkHttpClient.Builder().addInterceptor(context.instanceRegistry.resolve<Interceptor>(InstanceRequest("", Interceptor::class, null, Providers.provider()))).build()
    }))
    // Because isEager is false, the builder runs on the first resolve of Retrofit or of any
    // service below. A malformed baseUrl, or one whose path does not end in a slash, makes
    // Retrofit throw IllegalArgumentException at that point rather than at startup. Gson turns
    // JSON bodies into objects, and the coroutine adapter lets service methods return Deferred
    // results.
    definitions.add(BeanDefinition(name = "", clazz = Retrofit::class, kind = singleKind,
            isEager = false, allowOverride = false, definition = {
        Retrofit.Builder()
                .client(context.instanceRegistry.resolve<OkHttpClient>(InstanceRequest("", OkHttpClient::class, null, Providers.provider())))
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .build()
    }))

    // Services created by Retrofit
    definitions.add(BeanDefinition(name = "", clazz = ProfileApi::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        context.instanceRegistry.resolve<Retrofit>(InstanceRequest("", Retrofit::class, null, Providers.provider())).create(ProfileApi::class.java)
    }))
    // Each service is a factory over the shared single instance. Every injection calls create(...)
    // again and gets a new service object.
    definitions.add(BeanDefinition(name = "", clazz = ProfileRemoteApi::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        context.instanceRegistry.resolve<Retrofit>(InstanceRequest("", Retrofit::class, null, Providers.provider())).create(ProfileRemoteApi::class.java)
    }))
    // Each service definition follows the same chain: resolve the single Retrofit, then let create
    // build a proxy for the interface. An interface that Retrofit cannot parse fails here, on
    // first injection.
    definitions.add(BeanDefinition(name = "", clazz = ReportApi::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        context.instanceRegistry.resolve<Retrofit>(InstanceRequest("", Retrofit::class, null, Providers.provider())).create(ReportApi::class.java)
    }))
    // The service resolves to the single Retrofit, so it uses the same base URL and client as
    // every other service.
    definitions.add(BeanDefinition(name = "", clazz = ViewedService::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        context.instanceRegistry.resolve<Retrofit>(InstanceRequest("", Retrofit::class, null, Providers.provider())).create(ViewedService::class.java)
    }))
    // The review service is created the same way and shares the Retrofit instance's converter and
    // call adapter.
    definitions.add(BeanDefinition(name = "", clazz = ReviewService::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        context.instanceRegistry.resolve<Retrofit>(InstanceRequest("", Retrofit::class, null, Providers.provider())).create(ReviewService::class.java)
    }))
    // The report-details service gets a new proxy on each resolve, as all the factories here do.
    definitions.add(BeanDefinition(name = "", clazz = ReportDetailsApi::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        context.instanceRegistry.resolve<Retrofit>(InstanceRequest("", Retrofit::class, null, Providers.provider())).create(ReportDetailsApi::class.java)
    }))
    // The profile-header service is resolved only when ProfileHeaderRepository or another consumer
    // asks for it.
    definitions.add(BeanDefinition(name = "", clazz = ProfileHeaderApi::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        context.instanceRegistry.resolve<Retrofit>(InstanceRequest("", Retrofit::class, null, Providers.provider())).create(ProfileHeaderApi::class.java)
    }))
    // The messages service is resolved lazily, on the first request for it.
    definitions.add(BeanDefinition(name = "", clazz = MessagesApi::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        context.instanceRegistry.resolve<Retrofit>(InstanceRequest("", Retrofit::class, null, Providers.provider())).create(MessagesApi::class.java)
    }))
    // Chat endpoints are resolved against the same base URL as every other service.
    definitions.add(BeanDefinition(name = "", clazz = ChatApi::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        context.instanceRegistry.resolve<Retrofit>(InstanceRequest("", Retrofit::class, null, Providers.provider())).create(ChatApi::class.java)
    }))
    // ConexionsApi has no wrapper defined in this module, so consumers inject the service
    // directly.
    definitions.add(BeanDefinition(name = "", clazz = ConexionsApi::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        context.instanceRegistry.resolve<Retrofit>(InstanceRequest("", Retrofit::class, null, Providers.provider())).create(ConexionsApi::class.java)
    }))

    // Classes built on top of the services
    definitions.add(BeanDefinition(name = "", clazz = ProfileRepository::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ProfileRepository(context.instanceRegistry.resolve<ProfileApi>(InstanceRequest("", ProfileApi::class, null, Providers.provider())))
    }))
    // Each wrapper below is a factory and resolves its service at construction. Two injections
    // therefore produce two wrapper objects, each holding its own service proxy. Any caching kept
    // inside a wrapper is not shared between injection sites.
    definitions.add(BeanDefinition(name = "", clazz = ProfileRemoteDataSource::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ProfileRemoteDataSource(context.instanceRegistry.resolve<ProfileRemoteApi>(InstanceRequest("", ProfileRemoteApi::class, null, Providers.provider())))
    }))
    // ReportDataSource receives a freshly created ReportApi on each resolve.
    definitions.add(BeanDefinition(name = "", clazz = ReportDataSource::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ReportDataSource(context.instanceRegistry.resolve<ReportApi>(InstanceRequest("", ReportApi::class, null, Providers.provider())))
    }))
    // ViewedRepository is built from ViewedService. Resolving it also triggers the lazy Retrofit
    // build if nothing has done so yet.
    definitions.add(BeanDefinition(name = "", clazz = ViewedRepository::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ViewedRepository(context.instanceRegistry.resolve<ViewedService>(InstanceRequest("", ViewedService::class, null, Providers.provider())))
    }))
    // With allowOverride set to false, another definition of ReviewRepository in a different
    // loaded module would be treated by Koin as a conflict instead of replacing this one.
    definitions.add(BeanDefinition(name = "", clazz = ReviewRepository::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ReviewRepository(context.instanceRegistry.resolve<ReviewService>(InstanceRequest("", ReviewService::class, null, Providers.provider())))
    }))
    // ReportDetailsDataSource wraps the report-details service and follows the same per-injection
    // construction.
    definitions.add(BeanDefinition(name = "", clazz = ReportDetailsDataSource::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ReportDetailsDataSource(context.instanceRegistry.resolve<ReportDetailsApi>(InstanceRequest("", ReportDetailsApi::class, null, Providers.provider())))
    }))
    // ProfileHeaderRepository depends only on ProfileHeaderApi, so it fails only if that service
    // or Retrofit fails to build.
    definitions.add(BeanDefinition(name = "", clazz = ProfileHeaderRepository::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ProfileHeaderRepository(context.instanceRegistry.resolve<ProfileHeaderApi>(InstanceRequest("", ProfileHeaderApi::class, null, Providers.provider())))
    }))
    // MessageRepository receives MessagesApi, which is resolved through the same Retrofit chain.
    definitions.add(BeanDefinition(name = "", clazz = MessageRepository::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        MessageRepository(context.instanceRegistry.resolve<MessagesApi>(InstanceRequest("", MessagesApi::class, null, Providers.provider())))
    }))
    // ChatDataSource is the last wrapper. Like the others, it is built anew each time it is
    // injected.
    definitions.add(BeanDefinition(name = "", clazz = ChatDataSource::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ChatDataSource(context.instanceRegistry.resolve<ChatApi>(InstanceRequest("", ChatApi::class, null, Providers.provider())))
    }))
}
