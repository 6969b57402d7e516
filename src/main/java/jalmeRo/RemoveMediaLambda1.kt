package jalmeRo

import com.google.firebase.database.DatabaseReference

class RemoveMediaLambda1(private val key: Int) :  (DatabaseReference) -> (Unit) {
    override fun invoke(mutableData: DatabaseReference) {
        // The child path is the decimal key, so 42 addresses child "42".
        mutableData.child(key.toString()).setValue(null)
    }
}
