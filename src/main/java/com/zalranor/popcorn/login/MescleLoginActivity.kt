/*
 * Shows a login screen with a close button and a Facebook login button. inflaterBind builds the
 * binding by hand and fails fast if any of four expected views is missing. onCreate then wires the
 * clicks. Facebook login results come back through onActivityResult, which passes them to the
 * shared callbackManager so that LoginCallback receives them.
 */
package com.zalranor.popcorn.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseActivityCore
import com.facebook.CallbackManager
import com.facebook.login.widget.LoginButton
import com.google.firebase.auth.FirebaseAuth
import r3.MescleLoginBinding
import utils.RecyclerUtils.onClick

class MescleLoginActivity : BaseActivityCore<MescleLoginBinding>() {

    val auth = FirebaseAuth.getInstance()
    /**
     * One instance is both registered on the button and fed from onActivityResult, which is what
     * links the two.
     */
    var callbackManager: CallbackManager = CallbackManager.Factory.create()

    override fun inflaterBind(inflater: LayoutInflater): MescleLoginBinding {
        val root = inflater.inflate(R.layout.activity_mescle_login, null, false)

        var id: Int = R.id.close_btn
        val closeBtn: ImageView = root.findViewById<ImageView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        id = R.id.facebook
        val facebook: LoginButton = root.findViewById<LoginButton>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // The icon and label are only checked for presence; they are not kept in the binding.
        id = R.id.icon_mescle
        root.findViewById<ImageView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        id = R.id.label_mescle
        root.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        return MescleLoginBinding(root as ConstraintLayout, closeBtn, facebook)
    }

    override fun onActivityResult(reqCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(reqCode, resultCode, data)

        // Without this forwarding, the registered login callback gets no result.
        callbackManager.onActivityResult(reqCode, resultCode, data)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bind.facebook.onClick {

            // The permission and callback are set on each tap, not once at creation.
            bind.facebook.setPermissions("email")
            bind.facebook.registerCallback(callbackManager, LoginCallback(this@MescleLoginActivity))

        }

        bind.closeBtn.onClick {
            finish()
        }
    }

}
