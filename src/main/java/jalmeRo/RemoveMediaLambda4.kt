package jalmeRo

import com.google.firebase.database.e

object RemoveMediaLambda4 :  (e) -> (Unit) {
    /**
     * Leaves the mutable data untouched; one shared object with no key.
     */
    override fun invoke(mutableData: e) {
    }
}
