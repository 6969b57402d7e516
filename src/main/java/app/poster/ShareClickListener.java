package app.poster;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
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
        try {
            // lets the IOException handler below compile
            if (false) {
                throw (IOException) null;
            }
            // requireContext throws if the fragment is detached; if the poster has not loaded, the
            // Uri points at a file that may not exist.
            File image = fragment.cacheImageToFile(fragment.requireContext(), fragment.posterView);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, fragment.movieName + "  -  https://links.example/share by: @sample_movies");
            intent.setType("image/*");
            Context context = fragment.getContext();
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    FileProvider.getUriForFile(context, context.getPackageName() + ".provider", image) : Uri.fromFile(image);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The chooser title is the compartilhar string formatted with the movie name.
            fragment.startActivity(Intent.createChooser(intent, fragment.getResources().getString(R.string.compartilhar, fragment.movieName)));
        } catch (IOException e) {
            Toast.makeText(fragment.getContext(),
                    fragment.getResources().getString(R.string.erro_na_gravacao_imagem), Toast.LENGTH_SHORT).show();
        }
    }
}
