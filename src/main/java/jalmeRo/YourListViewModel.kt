/*
 * View model holding one Firebase store and one snapshot LiveData pair per media type, movies and
 * TV shows. movieData and tvShowData start out pointing at the same objects as the mutable
 * holders, so values set on a holder are seen through them. Callers pick a pair with a type
 * string.
 */
package jalmeRo

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.firebase.FirebaseDataStore
import app.firebase.TvShowFirebaseStore
import applicaton.BaseViewModel
import com.google.firebase.database.DataSnapshot
import loading.firebase.TypeMediaFireBase

class YourListViewModel(val app: Application) : BaseViewModel(app) {

    val movieRepository: FirebaseDataStore    = TvShowFirebaseStore(TypeMediaFireBase.MOVIE)
    val tvShowRepository: FirebaseDataStore    = TvShowFirebaseStore(TypeMediaFireBase.TVSHOW)

    val movieLiveData    = MutableLiveData<DataSnapshot>()
     var movieData: LiveData<DataSnapshot> = movieLiveData

    val tvShowLiveData    = MutableLiveData<DataSnapshot>()
     var tvShowData: LiveData<DataSnapshot> = tvShowLiveData


    /**
     * Only the exact strings "movie" and "tvshow" match; any other text or null gives null, as
     * does a matching type whose holder has no value yet.
     */
    fun getSnapshot(type: String?):DataSnapshot?{
        return if(type == "movie"){
            movieLiveData.value
        } else if(type == "tvshow"){
            tvShowLiveData.value
        } else{
            null
        }
    }

    /**
     * Uses the same matching as getSnapshot, so one type string selects both the store and the
     * snapshot of the same media type.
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
