/*
 * Runs the login screen: email and password sign-in, account creation and password reset in
 * dialogs, Facebook login and anonymous sign-in, all through the Firebase auth object held by the
 * view model's repository. Each auth task reports its result to a view model handler such as
 * onLoginComplete. Navigation happens only in onAuthStateChanged, once the listener added in
 * onStart sees a current user, and onStop removes the repository's authListener if one is set.
 * Facebook results come back through onActivityResult, which forwards them to the view model's
 * callbackManager.
 */
package com.zalranor.popcorn.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseActivityCore
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import databinding.ActivityLoginBinding
import databinding.CreateLoginBinding
import databinding.ResetPasswordBinding
import main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.RecyclerUtils
import utils.RecyclerUtils.onClick

class LoginActivity : BaseActivityCore<ActivityLoginBinding>(), FirebaseAuth.AuthStateListener {

	val viewModel: LoginViewModel by viewModel()

	/**
	 * Firebase calls this after the listener is added and on each sign-in change; a non-null user
	 * opens MainActivity and finishes this screen, so Back does not return to login.
	 */
	override fun onAuthStateChanged(auth: FirebaseAuth) {
		if (auth.currentUser != null) {
			startActivity(Intent(this@LoginActivity, MainActivity::class.java))
			this@LoginActivity.finish()
		} else {
			Log.d(LoginActivity::class.java.name, "não logou... ")
		}
	}

	override fun inflaterBind(inflater: LayoutInflater): ActivityLoginBinding = ActivityLoginBinding.inflate(inflater)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		this@LoginActivity.hideSoftKeyboard()

		// The create_login layout root must be a CardView, or the cast throws when the button is
		// clicked.
		bind.vincularLogin.onClick {
			layoutInflater.inflate(R.layout.create_login, null, false).run {
				val root = this as CardView
				val binding = CreateLoginBinding.bind(root)
				AlertDialog.Builder(this@LoginActivity).run {
					this.setView(root)
					this.show().run {
						binding.btCancelNew.setOnClickListener { dismiss() }
						// The email must match Patterns.EMAIL_ADDRESS and the password must equal
						// its confirmation and be longer than 6 characters: a 7-character password
						// passes, while a 6-character one shows the error toast.
						binding.btOkNew.onClick {
							val email = getLayoutText(binding.createLogin)
							val password = getLayoutText(binding.criarPass)
							val confirm = getLayoutText(binding.criarRepetirPass)
							val error = { RecyclerUtils.toast(this@LoginActivity, R.string.ops, Toast.LENGTH_SHORT) }
							// The dialog is dismissed at once, without waiting for the task; the
							// view model handlers deal with success or failure.
							val logar = {
								val newEmail = getLayoutText(binding.createLogin)
								val newPassword = getLayoutText(binding.criarPass)
								viewModel.run {
									val task = repository.auth.createUserWithEmailAndPassword(newEmail, newPassword)
									// A completion listener tied to the activity is dropped when
									// the activity stops, while the failure listener has no such
									// scope.
									task.addOnCompleteListener(this@LoginActivity) { onCreateUserComplete(it) }
									task.addOnFailureListener { onCreateUserFailure(it) }
								}
								dismiss()
							}

							if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
								if (password == confirm && confirm.length > 6) logar() else error()
							} else error()
						}
					}
				}
			}
		}

		bind.recuperarSenha.onClick {
			layoutInflater.inflate(R.layout.reset_password, null, false).run {
				val root = this as ConstraintLayout
				val binding = ResetPasswordBinding.bind(root)
				AlertDialog.Builder(this@LoginActivity).run {
					this.setView(root)
					this.show().run {
						binding.btCancel.onClick { dismiss() }
						// With a valid email the dialog closes only if onResetPasswordComplete
						// calls onSent; an invalid email keeps it open and shows a message.
						binding.btOk.onClick {
							val email = getLayoutText(binding.edEmailRecuperar)
							if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
								val onSent = { dismiss() }
								viewModel.run {
									repository.auth.sendPasswordResetEmail(email)
											.addOnCompleteListener { onResetPasswordComplete(it, onSent) }
								}
							} else viewModel.messages.showMessage(R.string.email_invalido, Toast.LENGTH_SHORT)
						}
					}
				}
			}
		}

		bind.logar.onClick {
			attemptLogin()
		}

		// The callback is registered with callbackManager when the button is clicked. On success
		// the access token goes to handleFacebookAccessToken, and a cancel does nothing.
		bind.facebook.onClick {
			viewModel.run {
				bind.facebook.setPermissions("email")
				bind.facebook.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
					override fun onSuccess(result: LoginResult) {
						handleFacebookAccessToken(result.accessToken)
					}

					override fun onCancel() {
					}

					override fun onError(error: FacebookException) {
						messages.show(R.string.ops)
					}
				})
			}
		}

		bind.btAnonimous.onClick {
			viewModel.run {
				repository.auth.signInAnonymously()
						.addOnCompleteListener(this@LoginActivity) { onAnonymousComplete(it) }
			}
		}
		// Any editor action on the password field, such as the keyboard's Done key, runs the same
		// login; returning true marks the event as handled.
		bind.pass.setOnEditorActionListener { _, _, _ ->
			attemptLogin()
			true
		}
	}

	fun attemptLogin() {
			val login = bind.login.text.toString()
			val pass = bind.pass.text.toString()
			viewModel.run {
				// Both fields must be longer than 4 characters, so 5 is the minimum. The login is
				// not checked for email format here.
				if (login.length > 4 && pass.length > 4) {
					val task = repository.auth.signInWithEmailAndPassword(login, pass)
					task.addOnCompleteListener(this@LoginActivity) { onLoginComplete(it) }
					task.addOnFailureListener { onLoginFailure(it) }
				} else {
					messages.show(R.string.ops)
				}
			}
	}

	override fun onDestroy() {
		// Hides the soft keyboard only while a view still holds focus, since its window token is
		// needed.
		if (this@LoginActivity.currentFocus != null) {
			val systemService = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			systemService.hideSoftInputFromWindow(this@LoginActivity.currentFocus?.windowToken, 0)
		}
		super.onDestroy()
	}

	override fun onStart() {
		super.onStart()
		viewModel.addAuthListener(this@LoginActivity)
	}

	override fun onStop() {
		super.onStop()
		with(viewModel.repository) {
			authListener?.let { auth.removeAuthStateListener(it) }
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		try {
			super.onActivityResult(requestCode, resultCode, data)
			RecyclerUtils.log("ResultActivity", "")
			// Passes the result to callbackManager so the Facebook button's callback gets it; any
			// exception shows the generic error instead of crashing.
			viewModel.callbackManager.onActivityResult(requestCode, resultCode, data)
		} catch (e: Exception) {
			viewModel.messages.showMessage(br.gartalor.common.R.string.ops, null)
		}
	}

	// Text of the layout's EditText, "null" when the layout or its EditText is missing
	fun getLayoutText(layout: TextInputLayout?): String = layout?.editText?.text.toString()

	companion object {
		const val defaultCode = 0b000
	}
}
