/*
 * Handles taps on TvShowActivity's floating menu items. Type 0 is watchlist, 1 is favorite and 2
 * is rated. Watchlist and favorite animate their button, with a callback that closes the menu.
 * They then call the repository's toggle with the activity's addTo and removeFrom as the two
 * callbacks, the show id, and the list's current LiveData value. Rated only asks for the rating
 * dialog.
 */
package unnamed;

import android.view.View;

import br.com.zalranor.filme.ViewIds;

import com.github.clans.fab.FloatingActionButton;

import kotlin.Unit;

import rx.internal.util.UtilityFunctions;

import tvshow.activity.TvShowActivity;
import tvshow.viewmodel.TvShowViewModel;

public final class TvShowActionClickListener implements View.OnClickListener {
    // 0: watchlist, 1: favorite, 2: rated
    public final int type;
    public final Object target;

    public TvShowActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    // Any type other than 0, 1 or 2 throws a NullPointerException.
                    throw null;
                }
                TvShowActivity tvShowActivity = (TvShowActivity) this.target;
                // The condition passed to runIf is that the activity's user field is set.
                AnyExtKt.runIf(tvShowActivity.user != null, () -> { tvShowActivity.dialogSetRating(); return Unit.INSTANCE; });
            } else {
                TvShowActivity tvShowActivity = (TvShowActivity) this.target;
                FloatingActionButton floatingActionButton = tvShowActivity.findViewById(ViewIds.menu_item_favorite);
                // The menu is closed from the animation callback, so it stays open until
                // animatePress invokes it.
                UtilityFunctions.animatePress(floatingActionButton, () -> { tvShowActivity.closeMenu(); return Unit.INSTANCE; });
                AnyExtKt.runIf(tvShowActivity.user != null, () -> {
                    TvShowViewModel model = tvShowActivity.getTvShowModel();
                    // getValue returns whatever the LiveData holds when the tap happens, which is
                    // null before its first value arrives.
                    model.getRepository().toggleFavorite(ref -> { tvShowActivity.addTo(ref); return Unit.INSTANCE; }, ref -> { tvShowActivity.removeFrom(ref); return Unit.INSTANCE; }, tvShowActivity.getTvShowId(), model.getFavoriteData().getValue());
                    return Unit.INSTANCE;
                });
            }
        } else {
            TvShowActivity tvShowActivity = (TvShowActivity) this.target;
            FloatingActionButton floatingActionButton = tvShowActivity.findViewById(ViewIds.menu_item_watchlist);
            UtilityFunctions.animatePress(floatingActionButton, () -> { tvShowActivity.closeMenu(); return Unit.INSTANCE; });
            TvShowViewModel model = tvShowActivity.getTvShowModel();
            // Unlike favorite and rated, the watchlist toggle has no user check here. It is sent
            // with the show id and the user's current watchlist.
            model.getRepository().toggleWatch(ref -> { tvShowActivity.addTo(ref); return Unit.INSTANCE; }, ref -> { tvShowActivity.removeFrom(ref); return Unit.INSTANCE; }, tvShowActivity.getTvShowId(), model.getWatchedData().getValue());
        }
    }
}
