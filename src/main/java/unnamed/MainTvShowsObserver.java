/*
 * Observes view states for the main screen's show lists. On a loaded state, it installs a new
 * TvShowMainAdapter on one RecyclerView of the MainFragment. Type 0 fills tvshowTodayList and type
 * 1 fills tvshowPopularList. Error and loading states leave the list as it is, so the last loaded
 * data stays on screen.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import applicaton.BaseViewModel;

import domain.ListaSeries;

import main.MainFragment;

import tvshow.TvShowMainAdapter;

import androidx.lifecycle.Observer;

public final class MainTvShowsObserver implements Observer {
    // 0: shows airing today, 1: popular shows
    public final int type;
    public final Object target;

    public MainTvShowsObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int type = this.type;
        if (type != 0) {
            if (type == 1) {
                BaseViewModel.ViewState viewState = (BaseViewModel.ViewState) value;
                if (viewState instanceof BaseViewModel.ViewState.LoadedState) {
                    MainFragment mainFragment = (MainFragment) this.target;
                    ListaSeries listaSeries = (ListaSeries) ((BaseViewModel.ViewState.LoadedState) viewState).data;
                    RecyclerView recyclerView = mainFragment.tvshowPopularList;
                    FragmentActivity requireActivity = mainFragment.requireActivity();
                    // Each loaded state replaces the whole adapter, so the list shows only the
                    // newest data. requireActivity throws IllegalStateException if the fragment is
                    // not attached when the state arrives.
                    recyclerView.setAdapter(new TvShowMainAdapter(requireActivity, listaSeries));
                } else if (viewState instanceof BaseViewModel.ViewState.ErrorState) {
                    // error state needs no handling here
                } else {
                    if (viewState instanceof BaseViewModel.ViewState.LoadingState) {
                        // loading state needs no handling here
                    }
                }
            } else {
                // Any type other than 0 or 1 throws a NullPointerException.
                throw null;
            }
        } else {
            BaseViewModel.ViewState viewState = (BaseViewModel.ViewState) value;
            if (viewState instanceof BaseViewModel.ViewState.LoadedState) {
                MainFragment mainFragment = (MainFragment) this.target;
                ListaSeries listaSeries = (ListaSeries) ((BaseViewModel.ViewState.LoadedState) viewState).data;
                RecyclerView recyclerView = mainFragment.tvshowTodayList;
                FragmentActivity requireActivity = mainFragment.requireActivity();
                recyclerView.setAdapter(new TvShowMainAdapter(requireActivity, listaSeries));
            } else if (viewState instanceof BaseViewModel.ViewState.ErrorState) {
                // error state needs no handling here
            } else {
                if (viewState instanceof BaseViewModel.ViewState.LoadingState) {
                    // loading state needs no handling here
                }
            }
        }
    }
}
