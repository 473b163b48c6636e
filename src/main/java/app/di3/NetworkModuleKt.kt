package app.di3

import app.di.request.d_2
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
import wh.u_2
import http.w_2
import http.z_2

/**
 * Builds the module with the HTTP stack (logging interceptor, client, Retrofit),
 * the Retrofit services and the classes that wrap them.
 */
fun networkModule(baseUrl: String, logging: Boolean): (dh.b_2) -> nh.a_2 = oh.b {
    // Factory definitions build a new instance on every lookup, while Single ones build one
    // instance per container and reuse it.
    val factoryKind = org.koin.dsl.definition.b_2.Factory
    val singleKind = org.koin.dsl.definition.b_2.Single

    // The logging flag picks BODY or NONE once, when this instance is built. Changing it takes a
    // new module.
    b().add(org.koin.dsl.definition.a_2(name = "", clazz = w_2::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        lg.a_2().c(if (logging) lg.a_2.a_3.BODY else lg.a_2.a_3.NONE)
    }))
    // This cast holds because the definition above is registered with clazz = w_2::class.
    // Registering a different type there would fail here at resolution time.
    b().add(org.koin.dsl.definition.a_2(name = "", clazz = z_2::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        z_2.a_2().a(c().b().n<Any?>(d_2("", w_2::class, null, hh.a())) as w_2).b()
    }))
    // This is the only Single here, so the function's baseUrl is read once and every service below
    // shares this one instance. Another base URL needs a separate call to networkModule.
    b().add(org.koin.dsl.definition.a_2(name = "", clazz = u_2::class, kind = singleKind,
            isEager = false, allowOverride = false, definition = {
        u_2.b_2()
                .g(c().b().n<z_2>(d_2("", z_2::class, null, hh.a())))
                .c(baseUrl)
                .b(xh.a_2.f())
                .a(p9.a_2.a.a())
                .e()
    }))

    // Services created by Retrofit
    b().add(org.koin.dsl.definition.a_2(name = "", clazz = ProfileApi::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        c().b().n<u_2>(d_2("", u_2::class, null, hh.a())).b(ProfileApi::class.java)
    }))
    // Each service is a factory over the shared single instance. Every injection calls b(...)
    // again and gets a new service object.
    b().add(org.koin.dsl.definition.a_2(name = "", clazz = ProfileRemoteApi::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        c().b().n<u_2>(d_2("", u_2::class, null, hh.a())).b(ProfileRemoteApi::class.java)
    }))
    b().add(org.koin.dsl.definition.a_2(name = "", clazz = ReportApi::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        c().b().n<u_2>(d_2("", u_2::class, null, hh.a())).b(ReportApi::class.java)
    }))
    b().add(org.koin.dsl.definition.a_2(name = "", clazz = ViewedService::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        c().b().n<u_2>(d_2("", u_2::class, null, hh.a())).b(ViewedService::class.java)
    }))
    b().add(org.koin.dsl.definition.a_2(name = "", clazz = ReviewService::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        c().b().n<u_2>(d_2("", u_2::class, null, hh.a())).b(ReviewService::class.java)
    }))
    b().add(org.koin.dsl.definition.a_2(name = "", clazz = ReportDetailsApi::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        c().b().n<u_2>(d_2("", u_2::class, null, hh.a())).b(ReportDetailsApi::class.java)
    }))
    b().add(org.koin.dsl.definition.a_2(name = "", clazz = ProfileHeaderApi::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        c().b().n<u_2>(d_2("", u_2::class, null, hh.a())).b(ProfileHeaderApi::class.java)
    }))
    b().add(org.koin.dsl.definition.a_2(name = "", clazz = MessagesApi::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        c().b().n<u_2>(d_2("", u_2::class, null, hh.a())).b(MessagesApi::class.java)
    }))

    // Classes built on top of the services
    b().add(org.koin.dsl.definition.a_2(name = "", clazz = ProfileRepository::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ProfileRepository(c().b().n<ProfileApi>(d_2("", ProfileApi::class, null, hh.a())))
    }))
    // These wrappers are also factories, so each one built receives its own freshly created
    // service. None of them is shared between consumers.
    b().add(org.koin.dsl.definition.a_2(name = "", clazz = ProfileRemoteDataSource::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ProfileRemoteDataSource(c().b().n<ProfileRemoteApi>(d_2("", ProfileRemoteApi::class, null, hh.a())))
    }))
    b().add(org.koin.dsl.definition.a_2(name = "", clazz = ReportDataSource::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ReportDataSource(c().b().n<ReportApi>(d_2("", ReportApi::class, null, hh.a())))
    }))
    b().add(org.koin.dsl.definition.a_2(name = "", clazz = ViewedRepository::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ViewedRepository(c().b().n<ViewedService>(d_2("", ViewedService::class, null, hh.a())))
    }))
    b().add(org.koin.dsl.definition.a_2(name = "", clazz = ReviewRepository::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ReviewRepository(c().b().n<ReviewService>(d_2("", ReviewService::class, null, hh.a())))
    }))
    b().add(org.koin.dsl.definition.a_2(name = "", clazz = ReportDetailsDataSource::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ReportDetailsDataSource(c().b().n<ReportDetailsApi>(d_2("", ReportDetailsApi::class, null, hh.a())))
    }))
    b().add(org.koin.dsl.definition.a_2(name = "", clazz = ProfileHeaderRepository::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ProfileHeaderRepository(c().b().n<ProfileHeaderApi>(d_2("", ProfileHeaderApi::class, null, hh.a())))
    }))
    // All definitions are lazy, with isEager = false, so their order here does not matter. With
    // allowOverride = false, a second definition for the same type and empty name is refused
    // rather than replacing this one.
    b().add(org.koin.dsl.definition.a_2(name = "", clazz = MessageRepository::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        MessageRepository(c().b().n<MessagesApi>(d_2("", MessagesApi::class, null, hh.a())))
    }))
}
