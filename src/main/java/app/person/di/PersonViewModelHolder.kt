/*
 * Holds the application and a shared PersonViewModel, and creates its own DispatcherProvider; the
 * activity argument is not stored.
 */
package app.person.di

import android.app.Activity
import android.app.Application

import pessoa.modelview.PersonViewModel

class PersonViewModelHolder(
    val application: Application,
    activity: Activity,
    val viewModel: PersonViewModel)
{
    val dispatcherProvider = DispatcherProvider()
}
