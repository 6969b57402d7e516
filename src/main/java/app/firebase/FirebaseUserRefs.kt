package app.firebase

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import loading.firebase.TypeMediaFireBase

/**
 * All four references are built once in init from auth.currentUser at construction time. A later sign-in or
 * sign-out does not move them, so a fresh instance is needed after that.
 */
class FirebaseUserRefs(val mediaType: TypeMediaFireBase) {

  var database: FirebaseDatabase = FirebaseDatabase.getInstance()
  var auth: FirebaseAuth = FirebaseAuth.getInstance()


  lateinit var watchRef: DatabaseReference
  lateinit var favoritesRef: DatabaseReference
  lateinit var ratedRef: DatabaseReference
  lateinit var followingRef: DatabaseReference


  init {

    watchRef = database
      .getReference("users")
      .child(auth.currentUser?.uid?:"")
      .child("watch").child(mediaType.getMediaName())

    favoritesRef = database
      .getReference("users")
      .child(auth.currentUser?.uid?:"")
      .child("favorites").child(mediaType.getMediaName())

    ratedRef = database
      .getReference("users")
      .child(auth.currentUser?.uid?:"")
      .child("rated").child(mediaType.getMediaName())

    // Unlike the other three, this path is not split by mediaType.
    followingRef = database
      .getReference("users")
      .child(auth.currentUser?.uid?:"")
      .child("seguindo")

  }



}
