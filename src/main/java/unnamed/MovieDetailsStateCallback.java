/*
 * Reacts to a Firebase DataSnapshot of one of the user's movie lists for MovieDetailsActivity.
 * Type 0 is watchlist, 1 is rated and 2 is favorite. Each branch checks whether the snapshot has a
 * child keyed by the movie id. It then sets the matching floating action button's label to the
 * remove or add string. When the child exists, it passes values to updateUserData with that list's
 * TypeDataRef. The rated branch also copies the stored "nota" into the activity's rating field.
 */
package unnamed;

import br.com.zalranor.filme.R;

import br.com.zalranor.filme.ViewIds;

import com.github.clans.fab.FloatingActionButton;

import filme.activity.MovieDetailsActivity;

import java.util.HashMap;

import loading.firebase.TypeDataRef;

import androidx.lifecycle.Observer;

import com.google.firebase.database.DataSnapshot;

public final class MovieDetailsStateCallback<T> implements Observer {
    // 0: watchlist, 1: rated, 2: favorite
    public final int type;
    public final Object target;
    /**
     * The map is cast to HashMap and handed to updateUserData unchanged. This class never fills
     * it.
     */
    public final Object values;

    public MovieDetailsStateCallback(int type, Object target, Object values) {
        this.type = type;
        this.target = target;
        this.values = values;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int type = this.type;
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    // Any type other than 0, 1 or 2 throws a NullPointerException.
                    throw null;
                }
                DataSnapshot snapshot = (DataSnapshot) value;
                MovieDetailsActivity movieDetailsActivity = (MovieDetailsActivity) this.target;
                // The child key is the movie id turned into a string, for example 550 becomes
                // "550".
                if (snapshot.child(String.valueOf(movieDetailsActivity.getMovieId())).exists()) {
                    FloatingActionButton floatingActionButton = movieDetailsActivity.findViewById(ViewIds.menu_item_favorite);
                    // findViewById returns null when the button is not in the current layout, and
                    // then the label is simply skipped.
                    if (floatingActionButton != null) {
                        floatingActionButton.setLabelText(movieDetailsActivity.getResources().getString(R.string.remover_favorite));
                    }
                } else {
                    FloatingActionButton floatingActionButton = movieDetailsActivity.findViewById(ViewIds.menu_item_favorite);
                    if (floatingActionButton != null) {
                        floatingActionButton.setLabelText(movieDetailsActivity.getResources().getString(R.string.adicionar_favorite));
                    }
                }
                // The same existence test runs again, so updateUserData is called only for a movie
                // already in the list. Nothing is written when it is absent.
                if (snapshot.child(String.valueOf(movieDetailsActivity.getMovieId())).exists()) {
                    movieDetailsActivity.getMovieModel()
                            .updateUserData(movieDetailsActivity.getMovieId(), (HashMap) values, TypeDataRef.FAVORITY);
                }
                return;
            }
            DataSnapshot snapshot = (DataSnapshot) value;
            MovieDetailsActivity movieDetailsActivity = (MovieDetailsActivity) this.target;
            if (snapshot.child(String.valueOf(movieDetailsActivity.getMovieId())).exists()) {
                FloatingActionButton floatingActionButton = movieDetailsActivity.findViewById(ViewIds.menu_item_rated);
                if (floatingActionButton != null) {
                    floatingActionButton.setLabelText(movieDetailsActivity.getResources().getString(R.string.remover_rated));
                }
            } else {
                FloatingActionButton floatingActionButton = movieDetailsActivity.findViewById(ViewIds.menu_item_rated);
                if (floatingActionButton != null) {
                    floatingActionButton.setLabelText(movieDetailsActivity.getResources().getString(R.string.adicionar_rated));
                }
            }
            // Asking a snapshot for a missing child gives an empty snapshot whose getValue is
            // null, so a missing movie or missing nota leads to a rating of 0.
            Object nota = snapshot.child(String.valueOf(movieDetailsActivity.getMovieId())).child("nota").getValue();
            String text;
            float rating;
            if (nota != null && (text = nota.toString()) != null) {
                // The stored value is parsed through its text. For example, a stored 4.5 gives
                // "4.5" and then 4.5f. A value that is not numeric throws NumberFormatException.
                rating = Float.parseFloat(text);
            } else {
                rating = 0.0F;
            }
            // The field is set on every snapshot, so removing the movie from the rated list resets
            // it to 0.
            movieDetailsActivity.rating = rating;
            if (snapshot.child(String.valueOf(movieDetailsActivity.getMovieId())).exists()) {
                movieDetailsActivity.getMovieModel()
                        .updateUserData(movieDetailsActivity.getMovieId(), (HashMap) values, TypeDataRef.RATED);
            }
            return;
        }
        DataSnapshot snapshot = (DataSnapshot) value;
        MovieDetailsActivity movieDetailsActivity = (MovieDetailsActivity) this.target;
        if (snapshot.child(String.valueOf(movieDetailsActivity.getMovieId())).exists()) {
            FloatingActionButton floatingActionButton = movieDetailsActivity.findViewById(ViewIds.menu_item_watchlist);
            if (floatingActionButton != null) {
                floatingActionButton.setLabelText(movieDetailsActivity.getResources().getString(R.string.remover_watch));
            }
        } else {
            FloatingActionButton floatingActionButton = movieDetailsActivity.findViewById(ViewIds.menu_item_watchlist);
            if (floatingActionButton != null) {
                floatingActionButton.setLabelText(movieDetailsActivity.getResources().getString(R.string.adicionar_watch));
            }
        }
        if (snapshot.child(String.valueOf(movieDetailsActivity.getMovieId())).exists()) {
            movieDetailsActivity.getMovieModel().updateUserData(movieDetailsActivity.getMovieId(), (HashMap) values, TypeDataRef.WATCH);
        }
    }
}
