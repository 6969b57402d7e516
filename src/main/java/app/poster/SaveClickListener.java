/*
 * Handles the save button. It checks WRITE_EXTERNAL_STORAGE, requests it when missing, and
 * otherwise saves the poster to public storage if external storage is mounted. The permission
 * answer arrives in PosterFragment.onRequestPermissionsResult, which calls this listener again to
 * finish the save.
 */
package app.poster;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.zalranor.filme.R;

import java.io.IOException;
import java.util.Objects;

public class SaveClickListener implements View.OnClickListener {

    public final PosterFragment fragment;

    public SaveClickListener(PosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A fragment with no activity ignores the click entirely.
        if (fragment.getActivity() != null) {
            int permission = ContextCompat.checkSelfPermission(fragment.getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // When the user has already declined once, a toast explains why access is needed
                // before the same request is made again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.permitir_acesso_armazenamento), Toast.LENGTH_LONG).show();
                    // Request code 1 matches the check in
                    // PosterFragment.onRequestPermissionsResult, which saves once it is granted.
                    fragment.requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                } else {
                    fragment.requestPermissions(new
                                    String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                }
            } else {
                try {
                    // lets the IOException handler below compile
                    if (false) {
                        throw (IOException) null;
                    }
                    // Only the exact MEDIA_MOUNTED state counts as ready; a read-only mount falls
                    // to the error toast.
                    boolean sdCardReadynow = Objects.equals(Environment.MEDIA_MOUNTED,
                            Environment.getExternalStorageState());

                    if (sdCardReadynow) {
                        PosterFragment.saveImage(fragment, fragment.getContext(), fragment.posterView);
                    } else {
                        Toast.makeText(fragment.getContext(), R.string.ops, Toast.LENGTH_LONG).show();
                    }
                } catch (IOException e) {
                    Toast.makeText(fragment.getContext(), R.string.ops, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
