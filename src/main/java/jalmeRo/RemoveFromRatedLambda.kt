/*
 * A removal step handed to a repository: it deletes the child named by the stored key by writing
 * null to it.
 */
package jalmeRo

import com.google.firebase.database.DatabaseReference

class RemoveFromRatedLambda(private val key: Int) :  (DatabaseReference) -> (Unit) {
    override fun invoke(reference: DatabaseReference) {
        // The child name is key.toString(); a negative key gives "-3", for example.
        reference.child(key.toString()).setValue(null)
    }
}
