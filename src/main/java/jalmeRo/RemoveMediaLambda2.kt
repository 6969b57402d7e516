package jalmeRo

import com.google.firebase.database.DatabaseReference

class RemoveMediaLambda2(private val key: Int) :  (DatabaseReference) -> (Unit) {
    override fun invoke(mutableData: DatabaseReference) {
        // The key becomes its decimal text, so 7 addresses child "7".
        mutableData.child(key.toString()).setValue(null)
    }
}
