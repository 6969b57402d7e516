/*
 * Deletes the child named by the key's decimal text by writing null to it.
 */
package jalmeRo

import com.google.firebase.database.DatabaseReference

class RemoveMediaLambda5(private val key: Int) :  (DatabaseReference) -> (Unit) {
    override fun invoke(reference: DatabaseReference) {
        reference.child(key.toString()).setValue(null)
    }
}
