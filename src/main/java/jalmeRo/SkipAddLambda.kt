/*
 * A do-nothing step, for callers that must pass a (DatabaseReference) -> Unit but have nothing to
 * write.
 */
package jalmeRo

import com.google.firebase.database.DatabaseReference

object SkipAddLambda :  (DatabaseReference) -> (Unit) {
    /**
     * Leaves the reference untouched; one shared object with no key.
     */
    override fun invoke(reference: DatabaseReference) {
    }
}
