/*
 * A removal step handed to a repository: it deletes the child named by the stored key by writing
 * null to it.
 */
package jalmeRo

import com.google.firebase.database.DatabaseReference

class RemoveFromFavoritesLambda(private val key: Int) :  (DatabaseReference) -> (Unit) {
    override fun invoke(reference: DatabaseReference) {
        // The key becomes its decimal text, so 7 addresses child "7".
        reference.child(key.toString()).setValue(null)
    }
}
