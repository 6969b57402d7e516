/*
 * Stores a signed-in user's data for one media type in the realtime database and feeds it into
 * live data. Each long-lived listener is recorded together with its reference, so destroy can
 * detach all of them at once; until destroy is called they keep writing into their observers. The
 * data behind a toggle decision comes either from a snapshot the caller already holds or, for
 * following, from a fresh single read.
 */
package app.firebase

import androidx.lifecycle.MutableLiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import loading.firebase.TypeDataRef
import loading.firebase.TypeMediaFireBase
import java.util.HashMap

/**
 * The user's data for one media type, over the references of [FirebaseUserRefs]: the watchlist,
 * favourites and rated lists (an entry per media id) and the followed shows ("seguindo/<id>", with
 * their seasons). Live data handed to it hears its node now and on every change, until [destroy]:
 * observeRated, observeFavorites, observeWatchlist and observeFollowing their lists,
 * attachListenerWithId one followed show, setFlag whether it is followed. The toggles run the
 * first action (add) with the list's reference when the snapshot has no entry for the id, else the
 * second (remove): toggleWatch the watchlist, toggleFavorite the favourites, toggleFollow the
 * followed shows (read first and handed to its observer).
 */
class TvShowFirebaseStore(mediaType: TypeMediaFireBase) : FirebaseDataStore {

    private val refs = FirebaseUserRefs(mediaType)
    /**
     * Each listener added, paired with the reference it sits on; removing a listener needs both.
     */
    private val listeners = ArrayList<Pair<DatabaseReference, ValueEventListener>>()

    private class SnapshotListener(private val onData: (DataSnapshot) -> Unit) : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) = onData(snapshot)
        // A cancelled listen, for instance when access is refused, leaves the observer's last
        // value unchanged.
        override fun onCancelled(error: DatabaseError) {}
    }

    /**
     * Setting value directly works because the database delivers its events on the main thread.
     */
    private fun listen(ref: DatabaseReference, observer: MutableLiveData<DataSnapshot>) =
        listeners.add(ref to ref.addValueEventListener(SnapshotListener { observer.value = it }))

    private fun refOf(type: TypeDataRef) = when (type) {
        TypeDataRef.WATCH -> refs.watchRef
        TypeDataRef.FAVORITY -> refs.favoritesRef
        TypeDataRef.RATED -> refs.ratedRef
        // The when covers every TypeDataRef, so any new constant must be given a reference here.
        TypeDataRef.FALLOW -> refs.followingRef
    }

    /**
     * For example, with id 550 and a snapshot that has a child "550", remove runs; a null
     * snapshot, or one without that child, runs add.
     */
    private fun toggle(ref: DatabaseReference, add: (DatabaseReference) -> Unit, remove: (DatabaseReference) -> Unit, id: Int, snapshot: DataSnapshot?) =
        if (snapshot?.child("$id")?.exists() == true) remove(ref) else add(ref)

    override fun setFlag(observer: MutableLiveData<Boolean>, id: Int) {
        val ref = refs.followingRef.child("$id")
        // Recorded in listeners like the others, so the flag stops updating after destroy.
        listeners.add(ref to ref.addValueEventListener(SnapshotListener { observer.value = it.exists() }))
    }

    override fun observeRated(observer: MutableLiveData<DataSnapshot>) {
        listen(refs.ratedRef, observer)
    }

    override fun attachListenerWithId(observer: MutableLiveData<DataSnapshot>, id: Int) {
        listen(refs.followingRef.child("$id"), observer)
    }

    override fun observeFollowing(observer: MutableLiveData<DataSnapshot>) {
        listen(refs.followingRef, observer)
    }

    override fun toggleWatch(firstAction: (DatabaseReference) -> Unit, secondAction: (DatabaseReference) -> Unit, id: Int, snapshot: DataSnapshot?) =
        toggle(refs.watchRef, firstAction, secondAction, id, snapshot)

    override fun toggleFollow(observer: MutableLiveData<DataSnapshot>, firstAction: (DatabaseReference) -> Unit, secondAction: (DatabaseReference) -> Unit, id: Int) =
        refs.followingRef.child("$id").addListenerForSingleValueEvent(SnapshotListener {
            observer.value = it
            // The observer gets the snapshot before the action runs, so it sees the state the
            // decision was based on.
            if (it.exists()) secondAction(refs.followingRef) else firstAction(refs.followingRef)
        })

    /** [type] is the ordinal of a [TypeDataRef]. */
    override fun observeItem(id: Int, type: Int, observer: MutableLiveData<DataSnapshot>) {
        // An ordinal outside the enum throws before any listener is added.
        listen(refOf(TypeDataRef.values()[type]).child("$id"), observer)
    }

    override fun toggleFavorite(firstAction: (DatabaseReference) -> Unit, secondAction: (DatabaseReference) -> Unit, id: Int, snapshot: DataSnapshot?) =
        toggle(refs.favoritesRef, firstAction, secondAction, id, snapshot)

    /** Writes [data], keyed by paths under the followed shows; [observer] hears it through its own listener. */
    override fun pushData(observer: MutableLiveData<DataSnapshot>, data: HashMap<String, Any>) {
        refs.followingRef.updateChildren(data)
    }

    /** Writes [body], keyed by paths under the followed shows ("<id>/seasons/<n>/visto"). */
    override fun updateChildren(body: HashMap<String, Any>?) {
        // A null body writes nothing.
        body?.let { refs.followingRef.updateChildren(it) }
    }

    override fun destroy() {
        listeners.forEach { (ref, listener) -> ref.removeEventListener(listener) }
        // Clearing the list lets the same store attach new listeners later without detaching the
        // old ones a second time.
        listeners.clear()
    }

    /** The user's data can be reached only with a signed-in user. */
    override fun observeConnection(observer: MutableLiveData<Boolean>) {
        // Set once at call time; it is not updated when the user later signs in or out.
        observer.value = refs.auth.currentUser != null
    }

    override fun observeFavorites(observer: MutableLiveData<DataSnapshot>) {
        listen(refs.favoritesRef, observer)
    }

    /** Runs [script] with the rated list. */
    override fun readReference(script: (DatabaseReference) -> Unit) = script(refs.ratedRef)

    /** Updates the entry [id] of the list of [typeDataRef]; a null value removes that field. */
    override fun updateDbRef(id: Int, item: HashMap<String, Any?>, typeDataRef: TypeDataRef) {
        // updateChildren changes only the given fields of the entry and leaves its other fields as
        // they are.
        refOf(typeDataRef).child("$id").updateChildren(item)
    }

    override fun observeWatchlist(observer: MutableLiveData<DataSnapshot>) {
        listen(refs.watchRef, observer)
    }
}
