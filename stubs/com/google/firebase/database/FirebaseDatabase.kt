// Stand-in for the Firebase Realtime Database: one JSON tree kept in memory for the life of the process.
// References write with setValue/updateChildren/removeValue (objects are turned into JSON by Gson; a null or empty
// value deletes the node; arrays are kept as objects keyed "0", "1", ...); value listeners hear the data at their
// path at once and again after each write that changes it, on the main thread. Snapshots are read back into the
// app's classes by Gson (getValue(Class)); objects whose keys are all integers read back as lists, padded with nulls,
// as Firebase gives them when they are dense enough. Write tasks come from play-services-tasks, already complete.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

class FirebaseDatabase private constructor() {

    private class Registration(val path: List<String>, val listener: ValueEventListener, var last: JsonElement?)

    private val root = JsonObject()
    private val registrations = ArrayList<Registration>()
    private val main = Handler(Looper.getMainLooper())

    fun getReference(): DatabaseReference = DatabaseReference(this, emptyList())

    /**
     * Path characters are not checked here; Firebase throws for keys that contain '.', '#', '$',
     * '[' or ']'.
     */
    fun getReference(path: String): DatabaseReference = getReference().child(path)

    @Synchronized
    internal fun read(path: List<String>): JsonElement? =
        path.fold(root as JsonElement?) { node, key -> (node as? JsonObject)?.get(key) }?.deepCopy()

    @Synchronized
    internal fun write(values: Map<List<String>, Any?>) {
        // Objects are written as Gson lays out their fields, private ones included, while Firebase
        // writes public fields and getters, so the stored keys can differ.
        values.forEach { (path, value) -> put(path, node(gson.toJsonTree(value))) }
        registrations.forEach { reg ->
            val now = read(reg.path)
            if (now != reg.last) {
                reg.last = now
                deliver(reg, now)
            }
        }
    }

    @Synchronized
    internal fun listen(path: List<String>, listener: ValueEventListener) {
        val now = read(path)
        registrations.add(Registration(path, listener, now).also { deliver(it, now) })
    }

    @Synchronized
    internal fun once(path: List<String>, listener: ValueEventListener) {
        val now = read(path)
        main.post { listener.onDataChange(DataSnapshot(path.lastOrNull(), now)) }
    }

    @Synchronized
    internal fun unlisten(path: List<String>, listener: ValueEventListener) {
        registrations.removeAll { it.path == path && it.listener === listener }
    }

    private fun deliver(reg: Registration, node: JsonElement?) = main.post {
        if (synchronized(this) { reg in registrations }) reg.listener.onDataChange(DataSnapshot(reg.path.lastOrNull(), node))
    }

    /** Sets [node] at [path], dropping parents that are left empty. */
    private fun put(path: List<String>, node: JsonElement?) {
        if (path.isEmpty()) {
            root.keySet().toList().forEach { root.remove(it) }
            (node as? JsonObject)?.entrySet()?.forEach { (k, v) -> root.add(k, v) }
            return
        }
        val parents = ArrayList<JsonObject>().apply { add(root) }
        for (key in path.dropLast(1)) {
            val next = parents.last().get(key) as? JsonObject ?: JsonObject().also { parents.last().add(key, it) }
            parents.add(next)
        }
        if (node == null) parents.last().remove(path.last()) else parents.last().add(path.last(), node)
        for (i in path.indices.reversed().drop(1)) if (parents[i + 1].size() == 0) parents[i].remove(path[i])
    }

    /** The tree form of a Gson value: arrays become objects keyed by index; nulls and empty objects go. */
    private fun node(value: JsonElement): JsonElement? = when (value) {
        is JsonNull -> null
        is JsonArray -> node(JsonObject().also { o -> value.forEachIndexed { i, v -> o.add("$i", v) } })
        is JsonObject -> JsonObject().also { o -> value.entrySet().forEach { (k, v) -> node(v)?.let { o.add(k, it) } } }
            .takeIf { it.size() > 0 }
        else -> value
    }

    companion object {
        internal val gson = Gson()
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}

class DatabaseReference internal constructor(private val db: FirebaseDatabase, private val path: List<String>) {

    val key: String? get() = path.lastOrNull()

    /** The reference at [pathString] below this one ("a/b" goes two levels down; "" stays here). */
    fun child(pathString: String) = DatabaseReference(db, path + pathString.split("/").filter { it.isNotEmpty() })

    fun setValue(value: Any?): Task<Void> {
        db.write(mapOf(path to value))
        return Tasks.forResult(null)
    }

    fun removeValue(): Task<Void> = setValue(null)

    /** Sets each value at its path relative to this reference, all in one write. */
    fun updateChildren(update: Map<String, Any?>): Task<Void> {
        // Overlapping paths such as "a" and "a/b" are applied in map order here, while Firebase
        // rejects such an update.
        db.write(update.entries.associate { child(it.key).path to it.value })
        return Tasks.forResult(null)
    }

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener = listener.also { db.listen(path, it) }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) = db.once(path, listener)

    fun removeEventListener(listener: ValueEventListener) = db.unlisten(path, listener)
}

class DataSnapshot internal constructor(val key: String?, private val node: JsonElement?) {

    fun exists() = node != null

    fun child(path: String): DataSnapshot {
        val keys = path.split("/").filter { it.isNotEmpty() }
        return DataSnapshot(keys.lastOrNull() ?: key, keys.fold(node) { n, k -> (n as? JsonObject)?.get(k) })
    }

    /** The children in Firebase's key order: integer keys by value first, then the others by name. */
    val children: Iterable<DataSnapshot>
        get() = (node as? JsonObject)?.keySet().orEmpty()
            .sortedWith(compareBy<String>({ it.toIntOrNull() == null }, { it.toIntOrNull() ?: 0 }, { it }))
            .map { child(it) }

    /** The value as Firebase gives it: Boolean, String, Long or Double, Map or List; null when absent. */
    fun getValue(): Any? = node?.let { FirebaseDatabase.gson.fromJson(plain(it), Any::class.java) }
        ?.let { if (it is Double && it == Math.rint(it) && !it.isInfinite()) it.toLong() else it }

    /**
     * Gson fills fields directly and needs no no-argument constructor or setters, while Firebase's
     * own mapping requires them.
     */
    fun <T> getValue(valueType: Class<T>): T? = node?.let { FirebaseDatabase.gson.fromJson(plain(it), valueType) }

    /** Objects whose keys are all integers become arrays, with nulls where a key is missing. */
    private fun plain(node: JsonElement): JsonElement {
        if (node !is JsonObject) return node
        val indexes = node.keySet().map { it.toIntOrNull() ?: -1 }
        // Density is not checked here: keys "0" and "1000" give a list of 1001 entries, where
        // Firebase keeps a map.
        if (indexes.all { it >= 0 }) {
            return JsonArray().also { a -> (0..indexes.max()).forEach { i -> a.add(node.get("$i")?.let(::plain) ?: JsonNull.INSTANCE) } }
        }
        return JsonObject().also { o -> node.entrySet().forEach { (k, v) -> o.add(k, plain(v)) } }
    }

    override fun toString() = "DataSnapshot { key = $key, value = $node }"
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    /**
     * This stub never calls it; Firebase calls it when a read is denied or cancelled.
     */
    fun onCancelled(error: DatabaseError)
}

class DatabaseError internal constructor(val message: String)
