package jalmeRo

import com.google.firebase.database.e

class RemoveMediaLambda5(private val key: Int) :  (e) -> (Unit) {
    override fun invoke(mutableData: e) {
        // The child path is the decimal key, so 105 addresses child "105".
        mutableData.c(key.toString()).e(null)
    }
}
