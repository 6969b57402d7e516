package r3

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.facebook.login.widget.LoginButton

/** View binding of activity_mescle_login (the caller looks the views up itself). */
class MescleLoginBinding(override val root: ConstraintLayout, val closeBtn: ImageView, val facebook: LoginButton) : ViewBinding
