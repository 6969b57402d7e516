/*
 * Wraps an element so that invoking it passes the element's value to handle.
 */
package elenco.adapter

import model.Element
import utils.handle

internal class ElencoBindAction1(val element: Element) : Function0<Unit> {
    override fun invoke() {
        handle(this.element.value)
    }
}
