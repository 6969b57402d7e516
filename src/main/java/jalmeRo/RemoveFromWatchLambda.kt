/*
 * A removal step handed to a repository: it deletes the child named by the stored key by writing
 * null to it.
 */
package jalmeRo

import com.google.firebase.database.DatabaseReference

class RemoveFromWatchLambda(private val key: Int) :  (DatabaseReference) -> (Unit) {
    override fun invoke(reference: DatabaseReference) {
        // The child path is the decimal key, so 42 addresses child "42".
        reference.child(key.toString()).setValue(null)
    }
}
