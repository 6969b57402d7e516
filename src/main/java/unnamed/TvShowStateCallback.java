package unnamed;

import br.com.zalranor.filme.R;

import br.com.zalranor.filme.ViewIds;

import com.github.clans.fab.FloatingActionButton;

import tvshow.activity.TvShowActivity;

import w.q.t_2;

/**
 * Reacts to a result keyed by this show's id on a TvShowActivity target and switches one button's
 * label between the remove and add text. The type picks the button. The target must be a
 * TvShowActivity or the cast fails.
 */
public final class TvShowStateCallback<T> implements t_2 {
    // 0: favorite, 1: rated, 2: watchlist
    public final int type;
    public final Object target;

    public TvShowStateCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // w.q.t_2
    public final void a(Object value) {
        int type = this.type;
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    // Only types 0, 1 and 2 are valid; any other value throws a
                    // NullPointerException.
                    throw null;
                }
                com.google.firebase.database.a snapshot = (com.google.firebase.database.a) value;
                TvShowActivity tvShowActivity = (TvShowActivity) this.target;
                if (snapshot.a(String.valueOf(tvShowActivity.getTvShowId())).b()) {
                    FloatingActionButton floatingActionButton = (FloatingActionButton) tvShowActivity._$_findCachedViewById(ViewIds.menu_item_watchlist);
                    // A null lookup leaves the label as it was instead of failing.
                    if (floatingActionButton != null) {
                        floatingActionButton.setLabelText(tvShowActivity.getResources().getString(R.string.remover_watch));
                    }
                } else {
                    FloatingActionButton floatingActionButton2 = (FloatingActionButton) tvShowActivity._$_findCachedViewById(ViewIds.menu_item_watchlist);
                    if (floatingActionButton2 != null) {
                        floatingActionButton2.setLabelText(tvShowActivity.getResources().getString(R.string.adicionar_watch));
                    }
                }
                return;
            }
            com.google.firebase.database.a snapshot = (com.google.firebase.database.a) value;
            TvShowActivity tvShowActivity = (TvShowActivity) this.target;
            if (snapshot.a(String.valueOf(tvShowActivity.getTvShowId())).b()) {
                FloatingActionButton floatingActionButton3 = (FloatingActionButton) tvShowActivity._$_findCachedViewById(ViewIds.menu_item_rated);
                if (floatingActionButton3 != null) {
                    floatingActionButton3.setLabelText(tvShowActivity.getResources().getString(R.string.remover_rated));
                }
            } else {
                FloatingActionButton floatingActionButton4 = (FloatingActionButton) tvShowActivity._$_findCachedViewById(ViewIds.menu_item_rated);
                if (floatingActionButton4 != null) {
                    floatingActionButton4.setLabelText(tvShowActivity.getResources().getString(R.string.adicionar_rated));
                }
            }
            TvShowActivity ratedActivity = (TvShowActivity) this.target;
            // The rating comes from the "nota" entry under this show's id. A null value yields 0.
            Object nota = snapshot.a(String.valueOf(ratedActivity.getTvShowId())).a("nota").a_4.i.getValue();
            String text;
            float rating;
            // Any stored value is parsed through its string form, so 4 gives 4.0 and "3.5" gives
            // 3.5. A non-numeric string throws NumberFormatException.
            if (nota != null && (text = nota.toString()) != null) {
                rating = Float.parseFloat(text);
            } else {
                rating = 0.0F;
            }
            // This is written even when it is 0, so a missing "nota" clears any earlier rating on
            // the activity.
            ratedActivity.rating = rating;
            return;
        }
        com.google.firebase.database.a snapshot = (com.google.firebase.database.a) value;
        TvShowActivity tvShowActivity = (TvShowActivity) this.target;
        if (snapshot.a(String.valueOf(tvShowActivity.getTvShowId())).b()) {
            FloatingActionButton floatingActionButton5 = (FloatingActionButton) tvShowActivity._$_findCachedViewById(ViewIds.menu_item_favorite);
            if (floatingActionButton5 != null) {
                floatingActionButton5.setLabelText(tvShowActivity.getResources().getString(R.string.remover_favorite));
            }
        } else {
            FloatingActionButton floatingActionButton6 = (FloatingActionButton) tvShowActivity._$_findCachedViewById(ViewIds.menu_item_favorite);
            if (floatingActionButton6 != null) {
                floatingActionButton6.setLabelText(tvShowActivity.getResources().getString(R.string.adicionar_favorite));
            }
        }
    }
}
