/*
 * Koin module for login: the repository and message helper are singles, and the view model is
 * built per request from them.
 */
package com.zalranor.popcorn.login

import com.facebook.CallbackManager
import com.google.firebase.auth.FirebaseAuth
import deps.LoginDependency
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// Registers the repository as a single and the view model as a view-model factory.
val loginModule = module {
    // One repository is shared app-wide, built on the application context and the default
    // FirebaseAuth instance.
    single { LoginRepository(androidContext(), FirebaseAuth.getInstance()) }
    // One message helper for the whole app, built on the application context. The view model's
    // get() calls resolve by type: the repository first, then this helper.
    single { LoginDependency(androidContext()) }
    // Factory kind, so each request yields a new view model with its own CallbackManager.
    viewModel { LoginViewModel(get(), CallbackManager.Factory.create(), get()) }
}
