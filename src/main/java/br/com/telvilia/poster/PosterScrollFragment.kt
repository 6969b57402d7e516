/*
 * Shows a poster image loaded from the url argument and lets the user share or save it.
 * onCreateView builds a PermissionImagens helper from the activity's result registry and attaches
 * it to this fragment's lifecycle. onViewCreated then loads the image and wires the clicks.
 * Tapping the image shows or hides the button group. Share and save both start with
 * saveViewAsImage. On success, save inserts the file into the MediaStore, asking for storage
 * permission first when it is missing, and shows a toast only after a successful insert.
 */
package br.com.telvilia.poster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import br.com.telvilia.permission.PermissionImagens
import br.com.telvilia.permission.ImageSaveCallback
import br.gartalor.common.ext.ifNotNull
import databinding.PageScrollImageBinding
import java.io.File
import utils.RecyclerUtils
import utils.kotterknife.argument

class PosterScrollFragment : base.BaseFragment<PageScrollImageBinding>() {


    /**
     * Inflates page_scroll_image without attaching it and binds four required child views. A
     * missing ID raises NullPointerException naming the resource, and the cast fails unless the
     * root is a ConstraintLayout.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): PageScrollImageBinding {
        val view = inflater.inflate(
            R.layout.page_scroll_image,
            group, false
        )
        val rootView = view as ConstraintLayout
        return PageScrollImageBinding(
            rootView,
            view.findViewById(R.id.group_btn_poster) ?:
            throw NullPointerException("Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.group_btn_poster)
                ))
            ,
            view.findViewById(R.id.img_poster_scroll) ?:
            throw NullPointerException("Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.img_poster_scroll)
                ))
            ,
            view.findViewById(R.id.salvar) ?:
            throw NullPointerException("Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.salvar)
                ))
            ,
            view.findViewById(R.id.shared_poster) ?:
            throw NullPointerException("Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.shared_poster)
                ))
        )
    }

    /**
     * Both values come from the fragment arguments under the keys url and title; url is used for
     * loading, sharing and saving the image.
     */
    val url: String by argument("url", null)

    val nameTvshow: String by argument("title", null)

    private lateinit var permissions: PermissionImagens

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val registry = requireActivity().activityResultRegistry
        // The helper is created here, before onViewCreated, so the click handlers below can use
        // the lateinit field without an UninitializedPropertyAccessException.
        permissions = PermissionImagens(
            registry,
            PosterPermissionCallback(this)
        )
        // Registering the helper as an observer lets it receive this fragment's lifecycle events.
        lifecycle.addObserver(permissions)
        // The non-null assertion throws if the binding is still null after super.onCreateView.
        val binding = this.binding!!
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding!!

        // The lambda given to loadImage runs the same visibility toggle as the image click handler
        // below.
        RecyclerUtils.loadImage(
            binding.imgPosterScroll,
            url,
            SCALE_MIN,
            {
                if (binding.groupBtnPoster.isVisible) {
                    RecyclerUtils.gone(binding.groupBtnPoster)
                } else {
                    RecyclerUtils.visible(binding.groupBtnPoster)
                }
            }
        )

        // Each tap flips the group: a visible group becomes gone, and any other state becomes
        // visible.
        RecyclerUtils.onClick(binding.imgPosterScroll) {
            if (binding.groupBtnPoster.isVisible) {
                RecyclerUtils.gone(binding.groupBtnPoster)
            } else {
                RecyclerUtils.visible(binding.groupBtnPoster)
            }
        }

        RecyclerUtils.onClick(binding.sharedPoster) {
            // Sharing reuses the save routine and hands the result to PosterShareCallback instead
            // of the inline save callback.
            permissions.saveViewAsImage(requireContext(), binding.imgPosterScroll, url, PosterShareCallback(this))
        }

        RecyclerUtils.onClick(binding.salvar) {
            permissions.saveViewAsImage(requireContext(), binding.imgPosterScroll, url,object : ImageSaveCallback {
                override fun onSuccess(file: File) {
                    val context = requireContext()
                    // With permission already granted, the file goes straight to the MediaStore;
                    // otherwise the insert waits until the permission request returns.
                    if (permissions.hasStoragePermissions(context)) {
                        // The toast is shown only when the insert succeeds.
                        if (permissions.insertImageIntoMediaStore(context, file)) {
                            RecyclerUtils.toast(this@PosterScrollFragment,R.string.toast_salvar_imagem)
                        }
                    } else {
                        // Criar e configurar o callback para o fragmento
                        permissions.createPermissionCallback {
                            // The context is fetched again inside the callback because the
                            // callback runs later, and requireContext throws if the fragment is no
                            // longer attached by then.
                            val ctx = requireContext()
                            if (permissions.insertImageIntoMediaStore(ctx, file)) {
                                RecyclerUtils.toast(this@PosterScrollFragment,R.string.toast_salvar_imagem)
                            }
                        }
                        // The callback is registered before the request is sent, so it is in place
                        // when the result comes back.
                        permissions.requestStoragePermissions()
                    }
                }

                override fun onError(ex: Exception) {
                    // Any failure from saveViewAsImage ends with the same error toast, whatever
                    // the exception.
                    RecyclerUtils.toast(this@PosterScrollFragment,R.string.erro_na_gravacao_imagem)
                }
            })
        }

    }

    companion object {
        /**
         * Passed to loadImage together with the poster url.
         */
        private const val SCALE_MIN = 7

    }

}
