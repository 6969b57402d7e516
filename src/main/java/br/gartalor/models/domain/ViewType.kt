/*
 * Row-type contract for list adapters: each row reports its type as an integer that the adapter
 * reads.
 */
package br.gartalor.models.domain

/**
 * Version B's list row: the row type is a property (ListAd overrides `val viewType`), so it cannot
 * be A's Java domain.ViewType, whose getViewType() a Kotlin property may not override.
 */
interface ViewType {
    val viewType: Int
}
