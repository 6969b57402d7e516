package app.poster;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import br.com.zalranor.filme.R;

import java.io.File;
import java.io.IOException;

public final class ShareClickListener implements View.OnClickListener {
    public final PosterFragment fragment;

    public ShareClickListener(PosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PosterFragment fragment = this.fragment;
        try {
            // lets the IOException handler below compile
            if (false) {
                throw (IOException) null;
            }
            Context requireContext = fragment.requireContext();
            ImageView imageView = fragment.posterView;
            // Written to the app's external cache under the imageUrl name, and overwritten on each
            // share.
            File cacheImageToFile = fragment.cacheImageToFile(requireContext, imageView);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", fragment.movieName + "  -  https://links.example/share by: @sample_movies");
            intent.setType("image/*");
            Context context = fragment.getContext();
            // From API 24, a file URI in an intent throws FileUriExposedException, so a content
            // URI is used there. The authority must match the provider declared in the manifest.
            Uri uri = Build.VERSION.SDK_INT >= 24 ?
                    FileProvider.getUriForFile(context, context.getPackageName() + ".provider", cacheImageToFile) : Uri.fromFile(cacheImageToFile);
            intent.putExtra("android.intent.extra.STREAM", uri);
            // The chooser title is the share string formatted with the movie name.
            fragment.startActivity(Intent.createChooser(intent, fragment.getResources().getString(R.string.compartilhar, fragment.movieName)));
        } catch (IOException e) {
            // A length of 0 equals Toast.LENGTH_SHORT.
            Toast.makeText(fragment.getContext(),
                    fragment.getResources().getString(R.string.erro_na_gravacao_imagem), 0).show();
        }
    }
}
