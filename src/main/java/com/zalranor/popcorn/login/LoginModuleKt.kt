package com.zalranor.popcorn.login

import androidx.lifecycle.s0_2
import br.gartalor.common.ext.androidContext
import com.facebook.CallbackManager
import com.google.android.gms.internal.measurement.x0_2
import com.google.firebase.auth.FirebaseAuth
import deps.LoginDependency
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

// Registers the repository as a single and the view model as a view-model factory.
val loginModule = s0_2.j {
    val repositoryScope = rootScope
    org.koin.core.scope.a_2.a(
        repositoryScope,
        BeanDefinition(repositoryScope, LoginRepository::class, null, {
            // One repository is shared app-wide, built on the application context and the default
            // FirebaseAuth instance.
            LoginRepository(androidContext(), FirebaseAuth.getInstance())
        }, Kind.Single, makeOptions(false))
    )
    val viewModelScope = rootScope
    // Factory kind, so each request yields a new view model with its own CallbackManager.
    val viewModelDefinition = BeanDefinition(viewModelScope, LoginViewModel::class, null, {
        LoginViewModel(
            get(LoginRepository::class, null, null),
            CallbackManager.Factory.create(),
            get(LoginDependency::class, null, null),
        )
    }, Kind.Factory, makeOptions(false))
    org.koin.core.scope.a_2.a(viewModelScope, viewModelDefinition)
    x0_2.e(viewModelDefinition)
}
