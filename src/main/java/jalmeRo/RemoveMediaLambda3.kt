package jalmeRo

import com.google.firebase.database.e

class RemoveMediaLambda3(private val key: Int) :  (e) -> (Unit) {
    override fun invoke(mutableData: e) {
        // The child name is key.toString(); a negative key gives "-3", for example.
        mutableData.c(key.toString()).e(null)
    }
}
