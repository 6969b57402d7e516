/*
 * Shows one poster, loaded by Picasso from a base URL plus the "endereco" argument, and writes the
 * displayed bitmap to disk. Tapping the poster toggles a row of share and save buttons. saveImage
 * writes into an app-named folder under public Pictures, while cacheImageToFile writes into an
 * external cache folder named after the package, which onDestroy empties. Both read the bitmap
 * from the ImageView, so nothing is written until the image has loaded. The save button asks for
 * storage permission with request code 1, and onRequestPermissionsResult repeats the save once it
 * is granted.
 */
package app.poster;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import br.com.zalranor.filme.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

import ads.ImageUrlHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PosterFragment extends Fragment {
    public String imageUrl, movieName;
    public ImageView posterView;
    public LinearLayout gridLayout;

    /**
     * Static, so it reads the file name from the fragment passed in; that name is imageUrl itself,
     * so saving the same poster again overwrites the same file.
     */
    public static File saveImage(PosterFragment fragment, Context context, ImageView posterView) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(), fragment.getResources().getString(R.string.app_name));
        if (!file.exists()) file.mkdir();
        File image = new File(file, fragment.imageUrl);
        // With no drawable yet, nothing is written and the returned File may not exist; the cast
        // expects the Picasso-set drawable to be a BitmapDrawable.
        BitmapDrawable draw = (BitmapDrawable) posterView.getDrawable();
        if (draw != null) {
            Bitmap bitmap = draw.getBitmap();
            try {
                // createNewFile runs only when the file is missing; FileOutputStream truncates an
                // existing file anyway.
                if (!image.exists()) image.createNewFile();
                FileOutputStream ostream = new FileOutputStream(image);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                ostream.close();
                // The success toast is shown only after the stream has closed without an
                // IOException.
                Toast.makeText(context, R.string.toast_salvar_imagem, Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Toast.makeText(context, R.string.erro_na_gravacao_imagem, Toast.LENGTH_LONG).show();
            }
        }
        return image;
    }

    public final File cacheImageToFile(Context context, ImageView posterView) {
        // This is the same folder that onDestroy clears, so cached share images last only as long
        // as the fragment.
        File directory = new File(context.getExternalCacheDir(), context.getPackageName());
        if (!directory.exists()) directory.mkdir();
        File image = new File(directory, imageUrl);
        BitmapDrawable draw = (BitmapDrawable) posterView.getDrawable();
        if (draw != null) {
            Bitmap bitmap = draw.getBitmap();
            try {
                if (!image.exists()) image.createNewFile();
                FileOutputStream ostream = new FileOutputStream(image);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                ostream.close();
            } catch (IOException e) {
                // Unlike saveImage, a failure shows no toast; the caller still gets the File and
                // goes on to share it.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return image;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "endereco" is appended to the base URL and used as the file name; "nome_filme" goes into
        // the share text and chooser title.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("endereco");
            movieName = getArguments().getString("nome_filme");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_scroll_image, container, false);
        posterView = view.findViewById(R.id.img_poster_scroll);
        // The URL is ImageUrlHelper's base URL for the stored setting followed directly by
        // imageUrl; no Picasso callback is passed.
        Picasso.get().load(ImageUrlHelper.getBaseUrl(ImageUrlHelper.getSetting(getContext(), 7)) + imageUrl).into(posterView, null);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getContext() != null) {
            // Deletes only files directly inside the cache folder that cacheImageToFile fills.
            File dir = new File(getContext().getExternalCacheDir(), getContext().getPackageName());
            if (dir.exists()) {
                for (File file : dir.listFiles()) file.delete();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is what SaveClickListener requests with; each granted WRITE_EXTERNAL_STORAGE
        // entry reruns the save, which now takes the permission-granted branch.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) new SaveClickListener(this).onClick(posterView);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // posterView was already set in onCreateView, which runs before this method, so its
        // listener can be attached here.
        gridLayout = view.findViewById(R.id.linear_poster_grid);
        ImageView compartilhar = view.findViewById(R.id.compartilhar);
        ImageView salvar = view.findViewById(R.id.salvar);
        posterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // INVISIBLE becomes VISIBLE; any other state, including GONE, becomes INVISIBLE.
                if (gridLayout.getVisibility() == View.INVISIBLE)
                    gridLayout.setVisibility(View.VISIBLE);
                else gridLayout.setVisibility(View.INVISIBLE);
            }
        });
        compartilhar.setOnClickListener(new ShareClickListener(this));
        salvar.setOnClickListener(new SaveClickListener(this));
    }
}
