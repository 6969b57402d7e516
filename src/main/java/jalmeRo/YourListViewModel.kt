package jalmeRo

import android.app.Application
import androidx.lifecycle.LiveData
import app.firebase.FirebaseDataStore
import app.firebase.TvShowFirebaseStore
import applicaton.BaseViewModel
import com.google.firebase.database.a
import loading.firebase.TypeMediaFireBase
import w.q.s

class YourListViewModel(override val app: Application) : BaseViewModel(app) {

    val movieRepository: FirebaseDataStore    = TvShowFirebaseStore(TypeMediaFireBase.MOVIE)
    val tvShowRepository: FirebaseDataStore    = TvShowFirebaseStore(TypeMediaFireBase.TVSHOW)

    /**
     * Writers use the mutable holders; movieData and tvShowData expose the same objects as
     * LiveData.
     */
    val movieLiveData    = s<a>()
     var movieData: LiveData<a> = movieLiveData

    val tvShowLiveData    = s<a>()
     var tvShowData: LiveData<a> = tvShowLiveData


    /**
     * Only the exact strings "movie" and "tvshow" match; any other value, including null, gives
     * null.
     */
    fun getSnapshot(type: String?):a?{
        return if(type == "movie"){
            movieLiveData.d()
        } else if(type == "tvshow"){
            tvShowLiveData.d()
        } else{
            null
        }
    }

    /**
     * Uses the same type strings as getSnapshot; an unmatched type gives null, not a default.
     */
    fun getRepository(type: String?):FirebaseDataStore?{
        return if(type == "movie"){
            movieRepository
        } else if(type == "tvshow"){
            tvShowRepository
        } else{
            null
        }
    }

}
