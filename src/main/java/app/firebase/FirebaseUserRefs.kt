package app.firebase

import android.text.TextUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.core.utilities.j
import com.google.firebase.database.e
import com.google.firebase.database.h
import com.google.firebase.database.i
import com.google.firebase.c
import loading.firebase.TypeMediaFireBase
import w.c0.q

/**
 * All four references are built once in init from auth.f at construction time. A later sign-in or
 * sign-out does not move them, so a fresh instance is needed after that.
 */
class FirebaseUserRefs(val mediaType: TypeMediaFireBase) {

  var database: h
  var auth: FirebaseAuth = FirebaseAuth.getInstance()


  lateinit var watchRef: e
  lateinit var favoritesRef: e
  lateinit var ratedRef: e
  lateinit var followingRef: e


  init {

    // Resolves the database of the default app; the URL falls back to the project's default instance
    val app = c.c()
    app.a()
    var databaseUrl: String? = app.f.c
    if (databaseUrl == null) {
      app.a()
      if (app.f.g == null) {
        throw DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.")
      }
      app.a()
      databaseUrl = "https://" + app.f.g + "-default-rtdb.firebaseio.com"
    }

    this.database = synchronized(h::class.java) {
      if (TextUtils.isEmpty(databaseUrl)) {
        throw DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.")
      }
      app.a()
      val component = app.g.a(i::class.java)
      q.k(component, "Firebase Database component is not present.")
      val parsedUrl = j.c(databaseUrl)
      // Only a root URL is accepted
      if (!parsedUrl.b.isEmpty()) {
        throw DatabaseException("Specified Database URL '" + databaseUrl
          + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
          + parsedUrl.b.toString())
      }
      component.a(parsedUrl.a)
    }


    watchRef = database
      .a("users")
      .c(auth.f?.X()?:"")
      .c("watch").c(mediaType.mediaName)

    favoritesRef = database
      .a("users")
      .c(auth.f?.X()?:"")
      .c("favorites").c(mediaType.mediaName)

    ratedRef = database
      .a("users")
      .c(auth.f?.X()?:"")
      .c("rated").c(mediaType.mediaName)

    // Unlike the other three, this path is not split by mediaType.
    followingRef = database
      .a("users")
      .c(auth.f?.X()?:"")
      .c("seguindo")

  }



}
