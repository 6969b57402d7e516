package unnamed;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

import rx.internal.util.UtilityFunctions;

import site.Site;

import app.tvshow.TvShowFragment;

/**
 * Opens the Site activity with a "site" extra that holds a URL built from the show on a
 * TvShowFragment. The type picks the site.
 */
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
        String path = "";
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        // Only types 0 to 3 are valid; any other value throws a
                        // NullPointerException.
                        throw null;
                    }
                    TvShowFragment tvShowFragment = (TvShowFragment) this.target;
                    Intent intent = new Intent(((TvShowFragment) this.target).getActivity(), Site.class);
                    StringBuilder sb = new StringBuilder();
                    sb.append("https://www.themoviedb.org/tv/");
                    sb.append(TvShowFragment.tvShowOf((TvShowFragment) this.target).getId());
                    intent.putExtra("site", sb.toString());
                    tvShowFragment.startActivity(intent);
                    return;
                }
                TvShowFragment tvShowFragment2 = (TvShowFragment) this.target;
                Intent intent2 = new Intent(((TvShowFragment) this.target).getActivity(), Site.class);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("https://www.imdb.com/title/");
                sb2.append(TvShowFragment.imdbDataOf((TvShowFragment) this.target).getImdbID());
                intent2.putExtra("site", sb2.toString());
                tvShowFragment2.startActivity(intent2);
                return;
            }
            String title = TvShowFragment.imdbDataOf((TvShowFragment) this.target).getTitle();
            if (title != null) {
                // The two title-based links differ only in the separator passed with " ": "_" here
                // and "-" for Metacritic.
                String replaced = title.replace(" ", "_");
                // Locale.ROOT keeps the lower-casing independent of the device language, so a
                // Turkish locale does not turn "I" into a dotless "ı".
                Locale locale = Locale.ROOT;
                String lowerCase = replaced.toLowerCase(locale);
                path = UtilityFunctions.pageName(lowerCase);
            }
            TvShowFragment tvShowFragment3 = (TvShowFragment) this.target;
            Intent intent3 = new Intent(((TvShowFragment) this.target).getActivity(), Site.class);
            StringBuilder sb3 = new StringBuilder();
            sb3.append("https://www.rottentomatoes.com/tv/");
            sb3.append(path);
            intent3.putExtra("site", sb3.toString());
            tvShowFragment3.startActivity(intent3);
            return;
        }
        String title2 = TvShowFragment.imdbDataOf((TvShowFragment) this.target).getTitle();
        if (title2 != null) {
            String replaced2 = title2.replace(" ", "-");
            Locale locale2 = Locale.ROOT;
            String lowerCase2 = replaced2.toLowerCase(locale2);
            path = UtilityFunctions.pageName(lowerCase2);
        }
        TvShowFragment tvShowFragment4 = (TvShowFragment) this.target;
        Intent intent4 = new Intent(((TvShowFragment) this.target).getActivity(), Site.class);
        StringBuilder sb4 = new StringBuilder();
        sb4.append("http://www.metacritic.com/tv/");
        sb4.append(path);
        intent4.putExtra("site", sb4.toString());
        tvShowFragment4.startActivity(intent4);
    }
}
