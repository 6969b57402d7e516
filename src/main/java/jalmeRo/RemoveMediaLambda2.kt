package jalmeRo

import com.google.firebase.database.e

class RemoveMediaLambda2(private val key: Int) :  (e) -> (Unit) {
    override fun invoke(mutableData: e) {
        // The key becomes its decimal text, so 7 addresses child "7".
        mutableData.c(key.toString()).e(null)
    }
}
