/*
 * Declares what a Firebase-backed store offers: observing watch, favorite, rated, following and
 * connection data, toggling entries, and writing data. No method returns a value, so results reach
 * the caller only through the MutableLiveData or lambda arguments it passes in.
 */
package app.firebase

import androidx.lifecycle.MutableLiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import loading.firebase.TypeDataRef
import java.util.HashMap

interface FirebaseDataStore {



 /**
  * The result comes back as a Boolean posted to the observer, not as a snapshot.
  */
 fun setFlag(observer: MutableLiveData<Boolean>, id: Int)

 fun observeRated(observer: MutableLiveData<DataSnapshot>)

 fun attachListenerWithId(observer: MutableLiveData<DataSnapshot>, id: Int)

 fun observeFollowing(observer: MutableLiveData<DataSnapshot>)

 /**
  * toggleWatch and toggleFavorite share one signature, so swapping one for the other still
  * compiles.
  */
 fun toggleWatch(firstAction: (DatabaseReference) -> Unit, secondAction: (DatabaseReference) -> Unit, id: Int, snapshot: DataSnapshot?)

 /**
  * Unlike toggleWatch and toggleFavorite, this takes an observer and no snapshot.
  */
 fun toggleFollow(observer: MutableLiveData<DataSnapshot>, firstAction: (DatabaseReference) -> Unit, secondAction: (DatabaseReference) -> Unit, id: Int)

 fun observeItem(id: Int, type: Int, observer: MutableLiveData<DataSnapshot>)

 fun toggleFavorite(firstAction: (DatabaseReference) -> Unit, secondAction: (DatabaseReference) -> Unit, id: Int, snapshot: DataSnapshot?)

 fun pushData(observer: MutableLiveData<DataSnapshot>, data: HashMap<String, Any>)

 /**
  * The body may be null here, unlike the data map of pushData.
  */
 fun updateChildren(body: HashMap<String, Any>?)

 fun destroy()
 fun observeConnection(observer: MutableLiveData<Boolean>)

 fun observeFavorites(observer: MutableLiveData<DataSnapshot>)
 fun readReference(script: (DatabaseReference) -> Unit)
   /**
    * Item values may be null here, while pushData and updateChildren accept only non-null values.
    */
   fun updateDbRef(
    id: Int,
    item: HashMap<String, Any?>,
    typeDataRef: TypeDataRef
  )

 fun observeWatchlist(observer: MutableLiveData<DataSnapshot>)
}
