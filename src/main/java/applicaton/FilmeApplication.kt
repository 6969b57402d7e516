/*
 * Koin must be running before any screen asks for a view model, which is why it starts in
 * onCreate, before any activity exists. Each view model is built with the Application as its
 * argument.
 */
package applicaton

import android.app.Application
import com.zalranor.popcorn.login.loginModule
import lista.viewmodel.ListByTypeViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import production.viewmodel.ProductionViewModel

/** The app: starts Koin with the modules of the screens that get their view models through `by viewModel()`. */
class FilmeApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@FilmeApplication)
            // The login module adds the login repository, message helper and view model. The
            // inline module adds the list and production view models.
            modules(loginModule, module {
                viewModel { ListByTypeViewModel(androidApplication()) }
                viewModel { ProductionViewModel(androidApplication()) }
            })
        }
    }

    override fun onTerminate() {
        // Android calls onTerminate only in emulated processes, so on a device Koin lives until
        // the process ends.
        stopKoin()
        super.onTerminate()
    }
}
