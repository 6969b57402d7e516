/*
 * Login screen's view model, adding nothing to BaseViewModel; LoginActivity creates it lazily.
 */
package login

import android.app.Application

import applicaton.BaseViewModel

class LoginViewModel(app: Application) : BaseViewModel(app)
