package unnamed;

import android.view.View;

import br.com.zalranor.filme.ViewIds;

import com.github.clans.fab.FloatingActionButton;

import kotlin.Unit;

import rx.internal.util.UtilityFunctions;

import tvshow.activity.TvShowActivity;
import tvshow.viewmodel.TvShowViewModel;

/**
 * Click handler for the watchlist, favorite and rated buttons of a TvShowActivity. The type picks
 * the action.
 */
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
                    // Only types 0, 1 and 2 are valid; any other value throws a
                    // NullPointerException.
                    throw null;
                }
                TvShowActivity tvShowActivity = (TvShowActivity) this.target;
                // Rating only goes ahead when the activity has a user set.
                AnyExtKt.runIf(tvShowActivity.user != null, () -> { tvShowActivity.dialogSetRating(); return Unit.INSTANCE; });
            } else {
                TvShowActivity tvShowActivity2 = (TvShowActivity) this.target;
                FloatingActionButton floatingActionButton = tvShowActivity2.findViewById(ViewIds.menu_item_favorite);
                UtilityFunctions.animatePress(floatingActionButton, () -> { tvShowActivity2.closeMenu(); return Unit.INSTANCE; });
                AnyExtKt.runIf(tvShowActivity2.user != null, () -> {
                    TvShowViewModel model = tvShowActivity2.getTvShowModel();
                    model.getRepository().resolveSnapshot(ref -> { tvShowActivity2.addTo(ref); return Unit.INSTANCE; }, ref -> { tvShowActivity2.removeFrom(ref); return Unit.INSTANCE; }, tvShowActivity2.getTvShowId(), model.getFavoriteData().getValue());
                    return Unit.INSTANCE;
                });
            }
        } else {
            TvShowActivity tvShowActivity3 = (TvShowActivity) this.target;
            FloatingActionButton floatingActionButton2 = tvShowActivity3.findViewById(ViewIds.menu_item_watchlist);
            UtilityFunctions.animatePress(floatingActionButton2, () -> { tvShowActivity3.closeMenu(); return Unit.INSTANCE; });
            TvShowViewModel model = tvShowActivity3.getTvShowModel();
            // Unlike favorite and rated, the watchlist toggle has no user check here. It is sent
            // with the show id and the user's current watchlist.
            model.getRepository().toggleWatch(ref -> { tvShowActivity3.addTo(ref); return Unit.INSTANCE; }, ref -> { tvShowActivity3.removeFrom(ref); return Unit.INSTANCE; }, tvShowActivity3.getTvShowId(), model.getWatchedData().getValue());
        }
    }
}
