/*
 * Opens an external page for the TV show in the app's Site activity, passing the built address as
 * the "site" string extra. Type selects the site. Types 3 and 2 append an id taken from the
 * fragment's show or its IMDb data. Types 1 and 0 append a slug made from the IMDb title: spaces
 * become underscores for 1 and hyphens for 0, the text is lowercased with Locale.ROOT, and then it
 * goes through pageName.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

import rx.internal.util.UtilityFunctions;

import site.Site;

import app.tvshow.TvShowFragment;

public final class ExternalSiteClickListener implements View.OnClickListener {
    // 0: metacritic, 1: rotten tomatoes, 2: imdb, 3: themoviedb
    public final int type;
    public final Object target;

    public ExternalSiteClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        // This starts empty, so a null title still opens the site's TV path with nothing after it.
        String path = "";
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        // A negative type or one above 3 throws a NullPointerException.
                        throw null;
                    }
                    TvShowFragment tvShowFragment = (TvShowFragment) this.target;
                    Intent intent = new Intent(tvShowFragment.getActivity(), Site.class);
                    StringBuilder sb = new StringBuilder();
                    sb.append("https://www.themoviedb.org/tv/");
                    sb.append(TvShowFragment.tvShowOf(tvShowFragment).getId());
                    intent.putExtra("site", sb.toString());
                    tvShowFragment.startActivity(intent);
                    return;
                }
                TvShowFragment tvShowFragment = (TvShowFragment) this.target;
                Intent intent = new Intent(tvShowFragment.getActivity(), Site.class);
                StringBuilder sb = new StringBuilder();
                sb.append("https://www.imdb.com/title/");
                sb.append(TvShowFragment.imdbDataOf(tvShowFragment).getImdbID());
                intent.putExtra("site", sb.toString());
                tvShowFragment.startActivity(intent);
                return;
            }
            // The title comes from the IMDb data, not from the show object used by type 3.
            String title = TvShowFragment.imdbDataOf((TvShowFragment) this.target).getTitle();
            if (title != null) {
                // For example, "Breaking Bad" becomes "breaking_bad" before pageName is applied.
                String replaced = title.replace(" ", "_");
                // Locale.ROOT keeps the lowercasing the same on every device locale, so a Turkish
                // locale, for example, cannot turn "I" into a dotless "ı".
                Locale locale = Locale.ROOT;
                String lowerCase = replaced.toLowerCase(locale);
                path = UtilityFunctions.pageName(lowerCase);
            }
            TvShowFragment tvShowFragment = (TvShowFragment) this.target;
            Intent intent = new Intent(tvShowFragment.getActivity(), Site.class);
            StringBuilder sb = new StringBuilder();
            sb.append("https://www.rottentomatoes.com/tv/");
            sb.append(path);
            intent.putExtra("site", sb.toString());
            tvShowFragment.startActivity(intent);
            return;
        }
        String title = TvShowFragment.imdbDataOf((TvShowFragment) this.target).getTitle();
        if (title != null) {
            // Here spaces become hyphens instead, so "Breaking Bad" becomes "breaking-bad".
            String replaced = title.replace(" ", "-");
            Locale locale = Locale.ROOT;
            String lowerCase = replaced.toLowerCase(locale);
            path = UtilityFunctions.pageName(lowerCase);
        }
        TvShowFragment tvShowFragment = (TvShowFragment) this.target;
        Intent intent = new Intent(tvShowFragment.getActivity(), Site.class);
        StringBuilder sb = new StringBuilder();
        sb.append("http://www.metacritic.com/tv/");
        sb.append(path);
        intent.putExtra("site", sb.toString());
        tvShowFragment.startActivity(intent);
    }
}
