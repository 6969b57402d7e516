package unnamed;

import android.view.View;

import br.com.zalranor.filme.ViewIds;

import com.github.clans.fab.FloatingActionButton;

import rx.internal.util.UtilityFunctions;

import tvshow.activity.TvShowActivity;
import tvshow.activity.TvShowActivity$addOrRemoveFavorite$1;
import tvshow.activity.TvShowActivity$addOrRemoveFavorite$3;
import tvshow.activity.TvShowActivity$addOrRemoveWatch$1;
import tvshow.activity.TvShowActivity$addOrRemoveWatch$2;
import tvshow.activity.TvShowActivity$addOrRemoveWatch$3;
import tvshow.activity.TvShowActivity$ratedMovie$2;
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
                AnyExtKt.runIf(tvShowActivity.user != null, new TvShowActivity$ratedMovie$2(tvShowActivity));
            } else {
                TvShowActivity tvShowActivity2 = (TvShowActivity) this.target;
                FloatingActionButton floatingActionButton = (FloatingActionButton) tvShowActivity2._$_findCachedViewById(ViewIds.menu_item_favorite);
                UtilityFunctions.b(floatingActionButton, new TvShowActivity$addOrRemoveFavorite$1(tvShowActivity2), null, null, null, 14);
                AnyExtKt.runIf(tvShowActivity2.user != null, new TvShowActivity$addOrRemoveFavorite$3(tvShowActivity2));
            }
        } else {
            TvShowActivity tvShowActivity3 = (TvShowActivity) this.target;
            FloatingActionButton floatingActionButton2 = (FloatingActionButton) tvShowActivity3._$_findCachedViewById(ViewIds.menu_item_watchlist);
            UtilityFunctions.b(floatingActionButton2, new TvShowActivity$addOrRemoveWatch$1(tvShowActivity3), null, null, null, 14);
            TvShowViewModel model = tvShowActivity3.getTvShowModel();
            // Unlike favorite and rated, the watchlist toggle has no user check here. It is sent
            // with the show id and the current session.
            model.repository.toggleWatch(new TvShowActivity$addOrRemoveWatch$2(tvShowActivity3), new TvShowActivity$addOrRemoveWatch$3(tvShowActivity3), tvShowActivity3.getTvShowId(), model.session.current());
        }
    }
}
