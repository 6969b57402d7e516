package jalmeRo

import com.google.firebase.database.e

class RemoveMediaLambda1(private val key: Int) :  (e) -> (Unit) {
    override fun invoke(mutableData: e) {
        // The child path is the decimal key, so 42 addresses child "42".
        mutableData.c(key.toString()).e(null)
    }
}
