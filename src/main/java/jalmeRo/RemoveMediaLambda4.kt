package jalmeRo

import com.google.firebase.database.DatabaseReference

object RemoveMediaLambda4 :  (DatabaseReference) -> (Unit) {
    /**
     * Leaves the mutable data untouched; one shared object with no key.
     */
    override fun invoke(mutableData: DatabaseReference) {
    }
}
