package jalmeRo

import com.google.firebase.database.DatabaseReference

class RemoveMediaLambda3(private val key: Int) :  (DatabaseReference) -> (Unit) {
    override fun invoke(mutableData: DatabaseReference) {
        // The child name is key.toString(); a negative key gives "-3", for example.
        mutableData.child(key.toString()).setValue(null)
    }
}
