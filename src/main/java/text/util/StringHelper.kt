/*
 * Stateless helpers that build text in fixed orders or run short call sequences, then return a
 * fresh object or the value of the last call. String helpers either return a new StringBuilder,
 * return finished text, or write into the caller's builder in place. Null strings and objects are
 * appended as the text "null".
 */
package text.util

import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ads.CallbackRegistry
import app.ads.ResultCallback
import com.google.android.gms.internal.ads.ff0
import com.google.android.gms.internal.ads.fw0
import com.google.android.gms.internal.ads.hw0
import com.google.android.gms.internal.ads.vj0
import com.google.firebase.crashlytics.internal.common.d0_2
import com.google.firebase.perf.config.s
import com.google.firebase.perf.util.b
import filme.fragment.MovieFragment
import j0.n.g
import k0.a.h
import java.util.Arrays
import java.util.Collections
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

// Small shared helpers for string building and a few repeated call sequences.
object StringHelper {

    /**
     * capacity only sizes the initial buffer; the builder grows past it, and a negative value
     * throws NegativeArraySizeException.
     */
    @JvmStatic
    fun newSizedBuilder(capacity: Int, a: String?, b: String?, c: String?, d: String?) =
        StringBuilder(capacity).append(a).append(b).append(c).append(d)

    @JvmStatic
    fun startBuilder(first: String?) = StringBuilder().append(first)

    @JvmStatic
    fun startBuilderWithNumber(part1: String?, number: Int, part2: String?) = StringBuilder().append(part1).append(number).append(part2)

    @JvmStatic
    fun startBuilderPair(first: String?, second: String?) = StringBuilder().append(first).append(second)

    @JvmStatic
    fun startBuilderTriple(first: String?, second: String?, third: String?) = StringBuilder().append(first).append(second).append(third)

    /**
     * Runs reset.C() for its effect and drops its result; the returned builder is always new and
     * empty.
     */
    @JvmStatic
    fun resetAndNewBuilder(reset: h) = reset.C().let { StringBuilder() }

    /**
     * obj goes only to P1; the returned IntRef is new and holds 0, and newObjectRef below does the
     * same with a null element.
     */
    @JvmStatic
    fun newIntRef(obj: Any?) =
        d0_2.P1(obj).let { Ref.IntRef() }

    @JvmStatic
    fun newObjectRef(obj: Any?) =
        d0_2.P1(obj).let { Ref.ObjectRef<Any?>() }

    @JvmStatic
    fun newRemoteException(message: String?, cause: Throwable?) =
        com.google.android.gms.common.util.h.L2(message, cause).let { RemoteException() }

    /**
     * getString needs the fragment attached to a context and throws IllegalStateException
     * otherwise.
     */
    @JvmStatic
    fun setTextFromResource(view: TextView, label: String?, fragment: MovieFragment, resId: Int) =
        fragment.getString(resId).let { view.text = it }

    /**
     * Writes into the caller's builder and returns nothing; with first "a", c '-' and second null
     * the builder gains "a-null".
     */
    @JvmStatic
    fun appendWithChar(builder: StringBuilder, first: String?, c: Char, second: String?) {
        builder.append(first)
        builder.append(c)
        builder.append(second)
    }

    @JvmStatic
    fun appendWithInt(builder: StringBuilder, first: String?, second: String?, number: Int, third: String?) {
        builder.append(first)
        builder.append(second)
        builder.append(number)
        builder.append(third)
    }

    @JvmStatic
    fun appendFour(builder: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
        builder.append(a)
        builder.append(b)
        builder.append(c)
        builder.append(d)
    }

    /**
     * Logs the builder's whole content at warning level, including anything it held before these
     * three appends.
     */
    @JvmStatic
    fun appendThreeAndLog(builder: StringBuilder, a: String?, b: String?, c: String?, tag: String?, ) {
        builder.append(a)
        builder.append(b)
        builder.append(c)
        Log.w(tag, builder.toString())
    }

    /**
     * Only the first size entries reach String.format: a smaller size drops the rest and a larger
     * one pads with nulls. With arr ["x","y","z"], size 2 and pattern "%s/%s" the view shows
     * "x/y"; a negative size throws.
     */
    @JvmStatic
    fun formatToView(arr: Array<Any?>, size: Int, pattern: String, label: String?, view: TextView) {
        val text = String.format(
            pattern,
            *Arrays.copyOf(
                arr,
                size
            )
        )
        view.text = text
    }

    /**
     * The parcel is recycled only after V returns, so the caller must not read from it afterwards.
     */
    @JvmStatic
    fun readDynamicAdapter(source: Parcel) =
        com.google.android.gms.dynamic.a.a_2.V(source.readStrongBinder()).also { source.recycle() }

    /**
     * element is added first and the add result is dropped; the new fw0 is built from a, b and c
     * alone. The next three functions do the same with other list types.
     */
    @JvmStatic
    fun addAndCreateFwFf(list: ArrayList<ff0>, element: ff0, a: ArrayList<Any?>, b: List<Any?>, c: vj0) =
        list.add(element).let { fw0<Any>(a, b, c) }

    @JvmStatic
    fun addAndCreateFwHw(list: ArrayList<hw0>, element: hw0, a: ArrayList<Any?>, b: ArrayList<Any?>, c: vj0) =
        list.add(element).let { fw0<Any>(a, b, c) }

    @JvmStatic
    fun addAndCreateFwHwList(list: ArrayList<hw0>, element: hw0, a: ArrayList<Any?>, b: List<Any?>, c: vj0) =
        list.add(element).let { fw0<Any>(a, b, c) }

    @JvmStatic
    fun addAndCreateFwListFirst(list: ArrayList<hw0>, element: hw0, a: List<Any?>, b: ArrayList<Any?>, c: vj0) =
        list.add(element).let { fw0<Any>(a, b, c) }

    /**
     * Example: a 5, b 2, c 3 and d 1 give (5 - 2) * 3 + 1 = 10.
     */
    @JvmStatic
    fun scaleAndOffset(a: Float, b: Float, c: Float, d: Float) =
        (a - b) * c + d

    /**
     * Int division truncates toward zero: a 2, b 3, c 20 and d 4 give (20 - 6) / 4 = 3, and d 0
     * throws ArithmeticException.
     */
    @JvmStatic
    fun divideResidual(a: Int, b: Int, c: Int, d: Int) =
        (c - (a * b)) / d

    /**
     * The d call runs first and its result is dropped; the value returned is time.b().
     */
    @JvmStatic
    fun storeAndGet(x: Long?, client: s, hash: String?, time: b) =
        client.d(hash, x).let { time.b() }

    @JvmStatic
    fun firstOfUnmodifiable(headers: List<Any?>, label: String?, suffix: String?) =
        g.q(Collections.unmodifiableList(headers))

    /**
     * The callback is registered under key before context.s() runs, and the result of s() is
     * returned.
     */
    @JvmStatic
    fun registerAndGet(context: h, classType: Class<*>, flags: Int, mapValues: CallbackRegistry, key: String?) =
        mapValues.register(key, ResultCallback(context, classType, flags)).let { context.s() }

    /**
     * Returns the finished text, not the builder; prefix "id=" and 7 give "id=7".
     */
    @JvmStatic
    fun buildStringWithInt(capacity: Int, prefix: String?, value: Int) =
        StringBuilder(capacity).append(prefix).append(value).toString()

    @JvmStatic
    fun buildStringWithTwoInts(capacity: Int, a: String?, b: Int, c: String?, d: Int) =
        StringBuilder(capacity).append(a).append(b).append(c).append(d).toString()

    @JvmStatic
    fun buildString(capacity: Int, a: String?, b: String?) =
        StringBuilder(capacity).append(a).append(b).toString()

    @JvmStatic
    fun buildStringThree(capacity: Int, a: String?, b: String?, c: String?) =
        StringBuilder(capacity).append(a).append(b).append(c).toString()

    @JvmStatic
    fun buildStringFour(capacity: Int, a: String?, b: String?, c: String?, d: String?) =
        StringBuilder(capacity).append(a).append(b).append(c).append(d).toString()

    /**
     * Appends the result of A() to the caller's builder, which keeps it, and returns the builder's
     * full text.
     */
    @JvmStatic
    fun appendRecyclerState(view: RecyclerView, builder: StringBuilder) =
        builder.append(view.A()).toString()

    @JvmStatic
    fun concatInt(prefix: String?, value: Int) =
        prefix + value.toString()

    /**
     * The product is taken in Int, so it wraps on overflow before dividing; a 7, b 3, c 2 and d 1
     * give 21 / 2 + 1 = 11.
     */
    @JvmStatic
    fun scaleAndShift(a: Int, b: Int, c: Int, d: Int) =
        (a * b) / c + d

    @JvmStatic
    fun concatIntBetween(prefix: String?, value: Int, suffix: String?) =
        prefix + value + suffix

    @JvmStatic
    fun concatLong(prefix: String?, value: Long) =
        prefix + value

    /**
     * A null fragment yields "null"; otherwise the fragment's toString() text is inserted.
     */
    @JvmStatic
    fun concatFragment(prefix: String?, value: Fragment?, suffix: String?) =
        prefix + value + suffix

    @JvmStatic
    fun concatObject(prefix: String?, value: Any?) =
        prefix + value

    @JvmStatic
    fun concatStrings(prefix: String?, value: String?) =
        prefix + value

    /**
     * Nulls become "null": a null, b "x" and c null give "nullxnull".
     */
    @JvmStatic
    fun concatThree(a: String?, b: String?, c: String?) =
        a + b + c

    @JvmStatic
    fun appendIntAndGet(builder: StringBuilder, i: Int, value: String?) =
        builder.append(i).append(value).toString()

    /**
     * A null i appends "null", unlike appendIntAndGet, which takes a plain Int.
     */
    @JvmStatic
    fun appendBoxedAndGet(builder: StringBuilder, i: Int?, value: String?) =
        builder.append(i).append(value).toString()

    @JvmStatic
    fun appendTwoAndGet(builder: StringBuilder, a: String?, b: String?) =
        builder.append(a).append(b).toString()

    @JvmStatic
    fun appendThreeAndGet(builder: StringBuilder, a: String?, b: String?, c: String?) =
        builder.append(a).append(b).append(c).toString()

    // A null prefix counts as the text "null".
    @JvmStatic
    fun lengthPlus(prefix: String?, value: Int) =
        prefix.toString().length + value

    @JvmStatic
    fun appendFourAndGet(builder: StringBuilder, a: String?, b: String?, c: String?, d: String?) =
        builder.append(a).append(b).append(c).append(d).toString()

    /**
     * The parser's description of its current position goes before suffix, and the builder's whole
     * text is returned.
     */
    @JvmStatic
    fun appendPositionAndGet(parser: XmlPullParser, builder: StringBuilder, suffix: String?) =
        builder.append(parser.positionDescription).append(suffix).toString()

}
