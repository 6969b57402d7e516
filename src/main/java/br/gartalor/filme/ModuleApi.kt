/*
 * Koin module holding single shared MediaApi, LoadingMedia and LoadingAd instances.
 */
package br.gartalor.filme

import br.gartalor.common.ext.appContext
import br.gartalor.filme.admob.LoadingAd
import br.gartalor.filme.api.LoadingMedia
import br.gartalor.filme.api.MediaApi
import br.gartalor.filme.firebase.MediaFirebase
import br.gartalor.filme.firebase.TypeMediaFireBase
import org.koin.dsl.module

val apiModule = module {

    single { MediaApi(appContext()) }

    single { LoadingMedia(get()) }

    single { LoadingAd() }

    // Unlike the singletons, each lookup builds a new MediaFirebase from the TypeMediaFireBase
    // passed as a parameter.
    factory { (media: TypeMediaFireBase) -> MediaFirebase(media) }

}
