/*
 * Declares a Koin module of factory definitions, so each injection builds a new mapper or view
 * model whose constructor arguments the container resolves by type.
 */
package app.di4

import app.mapper.MarkerMapper
import app.mapper.ProfileMarkerMapper
import app.mapper.ReviewItemMapper
import app.mapper.ReviewMapper
import org.koin.dsl.module.module
import app.viewmodel.review.ReviewViewModel
import playback.VideoPlayerViewModel
import profile.reviews.ProfileReviewViewModel

val AppModule = module {
    // Context and SharedPreferences are resolved from the container, in this order
    factory<MarkerMapper> { ProfileMarkerMapper(get(), get()) }
    factory<ReviewMapper> { ReviewItemMapper() }
    factory { ReviewViewModel(get(), get()) }
    factory { ProfileReviewViewModel(get(), get(), get(), get(), get()) }
    factory { VideoPlayerViewModel() }
}
