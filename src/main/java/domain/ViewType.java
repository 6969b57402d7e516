/*
 * Implementers override getViewType with a constant key, or, for search results, a key computed
 * per instance. The default method lets a type with no row of its own implement the interface
 * without writing one.
 */
package domain;

/**
 * A row of a delegate-based RecyclerView list: the adapter picks the delegate registered under
 * {@link #getViewType()}. The keys in use are 1 item, 2 loading footer, 3 ad/trailer/list row
 * (search results: 0 loading, 1 movie, 2 TV show, 3 person).
 *
 * Written in Java on purpose: Kotlin callers both override {@code getViewType()} and read it as the
 * property {@code viewType}, which only a Java getter allows.
 */
public interface ViewType {

    /**
     * Types that do not say otherwise (such as domain.movie.UnsupportedViewType) report -1, a key
     * no adapter registers.
     */
    default int getViewType() {
        return -1;
    }
}
