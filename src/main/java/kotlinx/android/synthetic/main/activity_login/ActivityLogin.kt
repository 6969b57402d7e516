/*
 * Extension properties that find the login screen's views on any Activity. Each read calls
 * findViewById again, so nothing is cached between reads.
 */
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.view.View
import android.widget.EditText
import br.com.zalranor.filme.R

/** The views of layout activity_login, by their ids. */
val Activity.login: EditText get() = findViewById(R.id.login)
val Activity.pass: EditText get() = findViewById(R.id.pass)
val Activity.vincular_login: View get() = findViewById(R.id.vincular_login)
val Activity.recuperar_senha: View get() = findViewById(R.id.recuperar_senha)
