package app.di3

import app.di.request.InstanceRequest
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
    // Factory definitions build a new instance on every lookup, while Single ones build one
    // instance per container and reuse it.
    val factoryKind = Kind.Factory
    val singleKind = Kind.Single

    // The logging flag picks BODY or NONE once, when this instance is built. Changing it takes a
    // new module.
    definitions.add(BeanDefinition(name = "", clazz = w_2::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        lg.a_2().c(if (logging) lg.a_2.a_3.BODY else lg.a_2.a_3.NONE)
    }))
    // This cast holds because the definition above is registered with clazz = w_2::class.
    // Registering a different type there would fail here at resolution time.
    definitions.add(BeanDefinition(name = "", clazz = z_2::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        z_2.a_2().a(context.instanceRegistry.resolve<Any?>(InstanceRequest("", w_2::class, null, Providers.provider())) as w_2).b()
    }))
    // This is the only Single here, so the function's baseUrl is read once and every service below
    // shares this one instance. Another base URL needs a separate call to networkModule.
    definitions.add(BeanDefinition(name = "", clazz = u_2::class, kind = singleKind,
            isEager = false, allowOverride = false, definition = {
        u_2.b_2()
                .g(context.instanceRegistry.resolve<z_2>(InstanceRequest("", z_2::class, null, Providers.provider())))
                .c(baseUrl)
                .b(xh.a_2.f())
                .a(p9.a_2.a.a())
                .e()
    }))

    // Services created by Retrofit
    definitions.add(BeanDefinition(name = "", clazz = ProfileApi::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        context.instanceRegistry.resolve<u_2>(InstanceRequest("", u_2::class, null, Providers.provider())).b(ProfileApi::class.java)
    }))
    // Each service is a factory over the shared single instance. Every injection calls b(...)
    // again and gets a new service object.
    definitions.add(BeanDefinition(name = "", clazz = ProfileRemoteApi::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        context.instanceRegistry.resolve<u_2>(InstanceRequest("", u_2::class, null, Providers.provider())).b(ProfileRemoteApi::class.java)
    }))
    definitions.add(BeanDefinition(name = "", clazz = ReportApi::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        context.instanceRegistry.resolve<u_2>(InstanceRequest("", u_2::class, null, Providers.provider())).b(ReportApi::class.java)
    }))
    definitions.add(BeanDefinition(name = "", clazz = ViewedService::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        context.instanceRegistry.resolve<u_2>(InstanceRequest("", u_2::class, null, Providers.provider())).b(ViewedService::class.java)
    }))
    definitions.add(BeanDefinition(name = "", clazz = ReviewService::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        context.instanceRegistry.resolve<u_2>(InstanceRequest("", u_2::class, null, Providers.provider())).b(ReviewService::class.java)
    }))
    definitions.add(BeanDefinition(name = "", clazz = ReportDetailsApi::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        context.instanceRegistry.resolve<u_2>(InstanceRequest("", u_2::class, null, Providers.provider())).b(ReportDetailsApi::class.java)
    }))
    definitions.add(BeanDefinition(name = "", clazz = ProfileHeaderApi::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        context.instanceRegistry.resolve<u_2>(InstanceRequest("", u_2::class, null, Providers.provider())).b(ProfileHeaderApi::class.java)
    }))
    definitions.add(BeanDefinition(name = "", clazz = MessagesApi::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        context.instanceRegistry.resolve<u_2>(InstanceRequest("", u_2::class, null, Providers.provider())).b(MessagesApi::class.java)
    }))

    // Classes built on top of the services
    definitions.add(BeanDefinition(name = "", clazz = ProfileRepository::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ProfileRepository(context.instanceRegistry.resolve<ProfileApi>(InstanceRequest("", ProfileApi::class, null, Providers.provider())))
    }))
    // These wrappers are also factories, so each one built receives its own freshly created
    // service. None of them is shared between consumers.
    definitions.add(BeanDefinition(name = "", clazz = ProfileRemoteDataSource::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ProfileRemoteDataSource(context.instanceRegistry.resolve<ProfileRemoteApi>(InstanceRequest("", ProfileRemoteApi::class, null, Providers.provider())))
    }))
    definitions.add(BeanDefinition(name = "", clazz = ReportDataSource::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ReportDataSource(context.instanceRegistry.resolve<ReportApi>(InstanceRequest("", ReportApi::class, null, Providers.provider())))
    }))
    definitions.add(BeanDefinition(name = "", clazz = ViewedRepository::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ViewedRepository(context.instanceRegistry.resolve<ViewedService>(InstanceRequest("", ViewedService::class, null, Providers.provider())))
    }))
    definitions.add(BeanDefinition(name = "", clazz = ReviewRepository::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ReviewRepository(context.instanceRegistry.resolve<ReviewService>(InstanceRequest("", ReviewService::class, null, Providers.provider())))
    }))
    definitions.add(BeanDefinition(name = "", clazz = ReportDetailsDataSource::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ReportDetailsDataSource(context.instanceRegistry.resolve<ReportDetailsApi>(InstanceRequest("", ReportDetailsApi::class, null, Providers.provider())))
    }))
    definitions.add(BeanDefinition(name = "", clazz = ProfileHeaderRepository::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        ProfileHeaderRepository(context.instanceRegistry.resolve<ProfileHeaderApi>(InstanceRequest("", ProfileHeaderApi::class, null, Providers.provider())))
    }))
    // All definitions are lazy, with isEager = false, so their order here does not matter. With
    // allowOverride = false, a second definition for the same type and empty name is refused
    // rather than replacing this one.
    definitions.add(BeanDefinition(name = "", clazz = MessageRepository::class, kind = factoryKind,
            isEager = false, allowOverride = false, definition = {
        MessageRepository(context.instanceRegistry.resolve<MessagesApi>(InstanceRequest("", MessagesApi::class, null, Providers.provider())))
    }))
}
