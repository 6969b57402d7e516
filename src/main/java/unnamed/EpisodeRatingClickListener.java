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

/**
 * Handles the remove and save buttons of the episode rating dialog. Both send the season's "visto"
 * flag and "userEps" list in one update map, refresh the rating bar, then dismiss the dialog.
 */
public final class EpisodeRatingClickListener implements View.OnClickListener {
    // 0: remove the rating, 1: save the rating
    public final int type;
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
                // When this delegate gives false, saving does nothing and the dialog stays open.
                if (fragment.getAllowRating()) {
                    UserEp createUserEp = TvSeasonsKt.createUserEp(((EpisodeFragment) this.target).getEpisode());
                    createUserEp.setNota(((RatingBar) this.ratingBar).getRating());
                    // Saving a rating also marks the episode as watched.
                    createUserEp.setAssistido(true);
                    EpisodeFragment fragment2 = (EpisodeFragment) this.target;
                    TvSeasons seasons = fragment2.getSeasons();
                    EpisodeFragment fragment3 = (EpisodeFragment) this.target;
                    List userEps = UtilityFunctions.replaceOrAdd(TvSeasonsKt.fillEpUserTvshow(seasons, fragment3.userTvshow, true, fragment3.getEpisode().getId()).getUserEps(), createUserEp, ep -> ep.getId() == createUserEp.getId());
                    HashMap<String, Object> hashMap = new HashMap<>();
                    // Keys are paths relative to the repository. Show 1399, season 2 gives
                    // "1399/seasons/2/visto" and "1399/seasons/2/userEps".
                    String seasonPath = fragment.getTvShowId() + "/seasons/" + fragment.getSeasonNumber();
                    // The season counts as seen only when every episode of the new list is watched.
                    hashMap.put(seasonPath + "/visto", fragment.isWatchAll(userEps));
                    hashMap.put(seasonPath + "/userEps", userEps);
                    EpsodioViewModel viewModel = ((EpisodeFragment) this.target).getViewModel();
                    viewModel.repository.updateChildren(hashMap);
                    // The bar is refreshed right after the update call, without waiting for any
                    // result from it.
                    fragment.applyRating((RatingBar) this.ratingBar);
                    ((Dialog) this.dialog).dismiss();
                }
            } else {
                // Only types 0 and 1 are valid; any other value throws a NullPointerException.
                throw null;
            }
        } else {
            EpisodeFragment fragment4 = (EpisodeFragment) this.target;
            UserEp createUserEp2 = TvSeasonsKt.createUserEp(fragment4.getEpisode());
            // Removing resets the rating to 0 and marks the episode unwatched.
            createUserEp2.setNota(0.0f);
            createUserEp2.setAssistido(false);
            EpisodeFragment fragment5 = (EpisodeFragment) this.target;
            TvSeasons seasons2 = fragment5.getSeasons();
            EpisodeFragment fragment6 = (EpisodeFragment) this.target;
            List userEps2 = UtilityFunctions.replaceOrAdd(TvSeasonsKt.fillEpUserTvshow(seasons2, fragment6.userTvshow, false, fragment4.getEpisode().getId()).getUserEps(), createUserEp2, ep -> ep.getId() == createUserEp2.getId());
            HashMap<String, Object> hashMap2 = new HashMap<>();
            // With this episode unwatched, the season's "visto" is set to false without checking
            // the other episodes.
            hashMap2.put(fragment4.getTvShowId() + "/seasons/" + fragment4.getSeasonNumber() + "/visto", Boolean.FALSE);
            hashMap2.put(fragment4.getTvShowId() + "/seasons/" + fragment4.getSeasonNumber() + "/userEps", userEps2);
            EpsodioViewModel viewModel2 = ((EpisodeFragment) this.target).getViewModel();
            viewModel2.repository.updateChildren(hashMap2);
            // The bar goes to 0 too, so the screen shows no rating and none is sent.
            ((RatingBar) this.ratingBar).setRating(0.0f);
            fragment4.applyRating((RatingBar) this.ratingBar);
            ((Dialog) this.dialog).dismiss();
        }
    }
}
