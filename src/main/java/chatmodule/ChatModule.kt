/*
 * Registers three factory definitions: ChatInfoLoader and ChatMessageSender, each built on a
 * ChatRepository, and ChatViewModel, built from seven dependencies that include those two. Because
 * every definition is a factory, each request builds a fresh instance, so each view model gets its
 * own loader and sender. Every lookup is unnamed, so each requested type must be registered under
 * an empty name somewhere in the registry.
 */
package chatmodule

import android.content.SharedPreferences
import chat.ChatViewModel
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import coroutines.DispatcherProvider
import org.koin.dsl.module.module
import core.ModuleContext
import app.chat.ChatRepository
import modules.ModuleBuilder
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import util2.Providers
import app.pusher.PusherRepository
import repository.ChatInfoLoader
import repository.ChatMessageSender
import app.di.request.InstanceRequest

// Factory definitions for the chat screen; every dependency is resolved from the module's registry.
val module: (context: ModuleContext) -> ModuleBuilder = module {
  // isEager is false, so this lambda runs only when a ChatInfoLoader is requested, not when the
  // module loads.
  definitions.add(BeanDefinition("",
      ChatInfoLoader::class,
      kind = Kind.Factory,
      isEager = false,
      allowOverride = false) {
    // The cast throws ClassCastException if resolve returns another type. A null result also
    // fails, since ChatRepository is a non-null type.
    ChatInfoLoader(context.instanceRegistry.resolve(InstanceRequest("",
        ChatRepository::class,
        null,
        Providers.provider())) as ChatRepository)
  })
  // Resolves ChatRepository the same way ChatInfoLoader does, with an empty name and a null scope.
  definitions.add(BeanDefinition("",
      ChatMessageSender::class,
      kind = Kind.Factory,
      isEager = false,
      allowOverride = false) {
    // A missing ChatRepository definition shows up here when a sender is first requested, not when
    // the module is loaded.
    ChatMessageSender(context.instanceRegistry.resolve(InstanceRequest("",
        ChatRepository::class,
        null,
        Providers.provider())) as ChatRepository)
  })
  // A failure in any of the seven lookups aborts the whole construction, so no ChatViewModel is
  // built with part of its dependencies.
  definitions.add(BeanDefinition("",
      ChatViewModel::class,
      kind = Kind.Factory,
      isEager = false,
      allowOverride = false) {
    // Arguments are positional, so the seven resolve calls must stay in ChatViewModel's
    // constructor order. ChatInfoLoader and ChatMessageSender come from the definitions above in
    // this module.
    ChatViewModel(context.instanceRegistry.resolve(InstanceRequest("",
        SessionDaoBase::class,
        null,
        Providers.provider())) as SessionDaoBase,
        context.instanceRegistry.resolve(InstanceRequest("",
        ProfileDaoBase::class,
        null,
        Providers.provider())) as ProfileDaoBase,
        context.instanceRegistry.resolve(InstanceRequest("",
        ChatInfoLoader::class,
        null,
        Providers.provider())) as ChatInfoLoader,
        context.instanceRegistry.resolve(InstanceRequest("",
        ChatMessageSender::class,
        null,
        Providers.provider())) as ChatMessageSender,
        context.instanceRegistry.resolve(InstanceRequest("",
        PusherRepository::class,
        null,
        Providers.provider())) as PusherRepository,
        context.instanceRegistry.resolve(InstanceRequest("",
        SharedPreferences::class,
        null,
        Providers.provider())) as SharedPreferences,
        context.instanceRegistry.resolve(InstanceRequest("",
        DispatcherProvider::class,
        null,
        Providers.provider())) as DispatcherProvider)
  })
}
