/*
 * A ViewType that can't be put in hash-based collections, since hashing it throws.
 */
package domain.movie

import domain.ViewType

class UnsupportedViewType : ViewType{
    // Always throws
    override fun hashCode(): Int {
        throw NullPointerException()
    }
}
