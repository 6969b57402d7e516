/*
 * Common shape of a user list entry, read through accessor methods. rated is a boxed Float, so it
 * may be null.
 */
package br.gartalor.models.domain;

/**
 * A saved or rated entry of the user's lists (MovieDb, TvshowDB): its id, name, poster path and
 * the user's rating.
 */
public interface MediaItem {
    int id();

    String name();

    String poster();

    Float rated();
}
