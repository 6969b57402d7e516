package app.firebase

import com.google.firebase.database.a
import com.google.firebase.database.e
import loading.firebase.TypeDataRef
import java.util.HashMap
import w.q.s

interface FirebaseDataStore {



 fun setFlag(observer: s<Boolean>, id: Int)

 fun attachListener(observer: s<a>)

 fun attachListenerWithId(observer: s<a>, id: Int)

 fun cancelListener(listener: s<a>)

 /**
  * applySnapshot and resolveSnapshot share one signature, so swapping one for the other still
  * compiles.
  */
 fun applySnapshot(firstAction: (e) -> Unit, secondAction: (e) -> Unit, id: Int, snapshot: a)

 fun observeWithActions(observer: s<a>, firstAction: (e) -> Unit, secondAction: (e) -> Unit, id: Int)

 fun observeItem(id: Int, type: Int, observer: s<a>)

 fun resolveSnapshot(firstAction: (e) -> Unit, secondAction: (e) -> Unit, id: Int, snapshot: a)

 fun pushData(observer: s<a>, data: HashMap<String, Any>)

 fun updateData(body: HashMap<String, Any>)

 fun destroy()
 fun observeConnection(observer: s<Boolean>)

 fun detachListener(observer: s<a>)
 fun readReference(script: (e) -> Unit)
   /**
    * Item values may be null here, while pushData and updateData accept only non-null values.
    */
   fun writeData(
    id: Int,
    item: HashMap<String, Any?>,
    typeDataRef: TypeDataRef
  )

 fun removeListener(observer: s<a>)
}
