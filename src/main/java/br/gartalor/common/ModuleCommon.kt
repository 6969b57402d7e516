/*
 * Koin module providing one shared CommonService built from the graph's Context.
 */
package br.gartalor.common

import android.content.Context
import common.CommonService
import org.koin.dsl.module

val commonModule = module {

    single { CommonService(get<Context>()) }

}
