/*
 * Handles the two buttons of an episode rating dialog. Type 1 stores the rating bar's value as a
 * watched episode, and type 0 clears it as unwatched. Both paths build a UserEp from the
 * fragment's episode and merge it by id into the season's user episode list. They then write that
 * list and the season's visto flag in one updateChildren call keyed by show id and season number.
 * Last, they refresh the fragment's rating and dismiss the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;

import domain.TvSeasons;
import domain.TvSeasonsKt;
import domain.UserEp;

import episode.EpisodeFragment;

import episodio.EpsodioViewModel;

import java.util.HashMap;
import java.util.List;

import rx.internal.util.UtilityFunctions;

public final class EpisodeRatingClickListener implements View.OnClickListener {
    // 0: remove the rating, 1: save the rating
    public final int type;
    /**
     * The constructor takes target, ratingBar and dialog as Object, and each click casts them.
     * They must be an EpisodeFragment, a RatingBar and a Dialog, or the cast throws
     * ClassCastException.
     */
    public final Object target;
    public final Object ratingBar;
    public final Object dialog;

    public EpisodeRatingClickListener(int type, Object target, Object ratingBar, Object dialog) {
        this.type = type;
        this.target = target;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        if (type != 0) {
            if (type == 1) {
                EpisodeFragment fragment = (EpisodeFragment) this.target;
                // When getAllowRating is false, the click does nothing and the dialog stays open.
                if (fragment.getAllowRating()) {
                    UserEp createUserEp = TvSeasonsKt.createUserEp(fragment.getEpisode());
                    createUserEp.setNota(((RatingBar) this.ratingBar).getRating());
                    createUserEp.setAssistido(true);
                    TvSeasons seasons = fragment.getSeasons();
                    // The lambda matches list entries whose id equals the new UserEp's id. Here
                    // fillEpUserTvshow gets true, where the remove branch passes false.
                    List userEps = UtilityFunctions.replaceOrAdd(TvSeasonsKt.fillEpUserTvshow(seasons, fragment.userTvshow, true, fragment.getEpisode().getId()).getUserEps(), createUserEp, ep -> ep.getId() == createUserEp.getId());
                    HashMap<String, Object> hashMap = new HashMap<>();
                    // Both keys share this prefix. For example, show 42 and season 3 give
                    // "42/seasons/3/visto" and "42/seasons/3/userEps", so one updateChildren call
                    // writes both.
                    String seasonPath = fragment.getTvShowId() + "/seasons/" + fragment.getSeasonNumber();
                    // The season counts as seen only when every episode of the new list is watched.
                    hashMap.put(seasonPath + "/visto", fragment.isWatchAll(userEps));
                    hashMap.put(seasonPath + "/userEps", userEps);
                    EpsodioViewModel viewModel = fragment.getViewModel();
                    viewModel.repository.updateChildren(hashMap);
                    fragment.applyRating((RatingBar) this.ratingBar);
                    ((Dialog) this.dialog).dismiss();
                }
            } else {
                // Any type other than 0 or 1 throws a NullPointerException.
                throw null;
            }
        } else {
            EpisodeFragment fragment = (EpisodeFragment) this.target;
            UserEp createUserEp = TvSeasonsKt.createUserEp(fragment.getEpisode());
            createUserEp.setNota(0.0f);
            createUserEp.setAssistido(false);
            TvSeasons seasons = fragment.getSeasons();
            List userEps = UtilityFunctions.replaceOrAdd(TvSeasonsKt.fillEpUserTvshow(seasons, fragment.userTvshow, false, fragment.getEpisode().getId()).getUserEps(), createUserEp, ep -> ep.getId() == createUserEp.getId());
            HashMap<String, Object> hashMap = new HashMap<>();
            // Removing a rating always writes false for the season, without checking the other
            // episodes.
            hashMap.put(fragment.getTvShowId() + "/seasons/" + fragment.getSeasonNumber() + "/visto", Boolean.FALSE);
            hashMap.put(fragment.getTvShowId() + "/seasons/" + fragment.getSeasonNumber() + "/userEps", userEps);
            EpsodioViewModel viewModel = fragment.getViewModel();
            viewModel.repository.updateChildren(hashMap);
            // The bar goes to 0 too, so the screen shows no rating and none is sent.
            ((RatingBar) this.ratingBar).setRating(0.0f);
            fragment.applyRating((RatingBar) this.ratingBar);
            ((Dialog) this.dialog).dismiss();
        }
    }
}
