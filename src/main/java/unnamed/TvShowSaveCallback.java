/*
 * Writes a TV show's data to one of the user's lists after a snapshot of that list arrives. Type 0
 * is favorite, 1 is rated and 2 is watchlist. Each branch looks for a child keyed by the show id.
 * Only when that child exists does it call updateDbRef with values and the list's TypeDataRef, so
 * shows not yet in the list are never written here.
 */
package unnamed;

import domain.tvshow.ExternalIds;

import java.util.HashMap;

import loading.firebase.TypeDataRef;

import androidx.lifecycle.Observer;

import com.google.firebase.database.DataSnapshot;

import app.tvshow.TvShowFragment;

public final class TvShowSaveCallback<T> implements Observer {
    // 0: favorite, 1: rated, 2: watchlist
    public final int type;
    public final Object target;
    /**
     * This is cast to HashMap. The rated branch adds to it, so the caller's map is changed.
     */
    public final Object values;

    public TvShowSaveCallback(int type, Object target, Object values) {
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
                if (((DataSnapshot) value).child(String.valueOf(TvShowFragment.tvShowOf((TvShowFragment) target).getId())).exists()) {
                    TvShowFragment.modelOf((TvShowFragment) target).updateDbRef(TvShowFragment.tvShowOf((TvShowFragment) target).getId(), (HashMap) values, TypeDataRef.WATCH);
                }
                return;
            }
            DataSnapshot snapshot = (DataSnapshot) value;
            ExternalIds externalIds = TvShowFragment.tvShowOf((TvShowFragment) target).getExternal_ids();
            // The externalIds entry is added before the existence check, so the map gains it even
            // when no write follows. A null value leaves the map untouched.
            if (externalIds != null) {
                ((HashMap) values).put("externalIds", externalIds);
            }
            if (snapshot.child(String.valueOf(TvShowFragment.tvShowOf((TvShowFragment) target).getId())).exists()) {
                TvShowFragment.modelOf((TvShowFragment) target).updateDbRef(TvShowFragment.tvShowOf((TvShowFragment) target).getId(), (HashMap) values, TypeDataRef.RATED);
            }
            return;
        }
        if (((DataSnapshot) value).child(String.valueOf(TvShowFragment.tvShowOf((TvShowFragment) target).getId())).exists()) {
            TvShowFragment.modelOf((TvShowFragment) target).updateDbRef(TvShowFragment.tvShowOf((TvShowFragment) target).getId(), (HashMap) values, TypeDataRef.FAVORITY);
        }
    }
}
