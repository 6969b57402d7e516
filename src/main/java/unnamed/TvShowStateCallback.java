/*
 * Keeps TvShowActivity's floating menu labels in step with the user's lists. On each snapshot, it
 * looks for a child keyed by the show id. It shows the remove string when the child is present and
 * the add string otherwise. Type 0 is favorite, 1 is rated and 2 is watchlist. The rated branch
 * also reads "nota" into the activity's rating field, using 0 when it is absent. Unlike
 * MovieDetailsStateCallback, nothing is written back to the database.
 */
package unnamed;

import br.com.zalranor.filme.R;

import br.com.zalranor.filme.ViewIds;

import com.github.clans.fab.FloatingActionButton;

import tvshow.activity.TvShowActivity;

import androidx.lifecycle.Observer;

import com.google.firebase.database.DataSnapshot;

public final class TvShowStateCallback<T> implements Observer {
    // 0: favorite, 1: rated, 2: watchlist
    public final int type;
    /**
     * This must be a TvShowActivity, or the cast in onChanged throws ClassCastException.
     */
    public final Object target;

    public TvShowStateCallback(int type, Object target) {
        this.type = type;
        this.target = target;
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
                TvShowActivity tvShowActivity = (TvShowActivity) this.target;
                if (snapshot.child(String.valueOf(tvShowActivity.getTvShowId())).exists()) {
                    FloatingActionButton floatingActionButton = tvShowActivity.findViewById(ViewIds.menu_item_watchlist);
                    // findViewById returns null when the button is not in the current layout, and
                    // then no label is set.
                    if (floatingActionButton != null) {
                        floatingActionButton.setLabelText(tvShowActivity.getResources().getString(R.string.remover_watch));
                    }
                } else {
                    FloatingActionButton floatingActionButton = tvShowActivity.findViewById(ViewIds.menu_item_watchlist);
                    if (floatingActionButton != null) {
                        floatingActionButton.setLabelText(tvShowActivity.getResources().getString(R.string.adicionar_watch));
                    }
                }
                return;
            }
            DataSnapshot snapshot = (DataSnapshot) value;
            TvShowActivity tvShowActivity = (TvShowActivity) this.target;
            if (snapshot.child(String.valueOf(tvShowActivity.getTvShowId())).exists()) {
                FloatingActionButton floatingActionButton = tvShowActivity.findViewById(ViewIds.menu_item_rated);
                if (floatingActionButton != null) {
                    floatingActionButton.setLabelText(tvShowActivity.getResources().getString(R.string.remover_rated));
                }
            } else {
                FloatingActionButton floatingActionButton = tvShowActivity.findViewById(ViewIds.menu_item_rated);
                if (floatingActionButton != null) {
                    floatingActionButton.setLabelText(tvShowActivity.getResources().getString(R.string.adicionar_rated));
                }
            }
            // A missing show or missing nota gives a null value, and the rating becomes 0.
            Object nota = snapshot.child(String.valueOf(tvShowActivity.getTvShowId())).child("nota").getValue();
            String text;
            float rating;
            // The value is parsed through its text, so a stored 3 becomes "3" and then 3.0f. Text
            // that is not numeric throws NumberFormatException.
            if (nota != null && (text = nota.toString()) != null) {
                rating = Float.parseFloat(text);
            } else {
                rating = 0.0F;
            }
            // The field is overwritten on every snapshot, so removing the rating resets it to 0.
            tvShowActivity.rating = rating;
            return;
        }
        DataSnapshot snapshot = (DataSnapshot) value;
        TvShowActivity tvShowActivity = (TvShowActivity) this.target;
        if (snapshot.child(String.valueOf(tvShowActivity.getTvShowId())).exists()) {
            FloatingActionButton floatingActionButton = tvShowActivity.findViewById(ViewIds.menu_item_favorite);
            if (floatingActionButton != null) {
                floatingActionButton.setLabelText(tvShowActivity.getResources().getString(R.string.remover_favorite));
            }
        } else {
            FloatingActionButton floatingActionButton = tvShowActivity.findViewById(ViewIds.menu_item_favorite);
            if (floatingActionButton != null) {
                floatingActionButton.setLabelText(tvShowActivity.getResources().getString(R.string.adicionar_favorite));
            }
        }
    }
}
