/*
 * Implemented by UserMedia, so list code can handle entries by id and name alone.
 */
package domain

/**
 * An entry of one of the user's lists ("your lists"): the id it is stored under and the name shown
 * for it.
 */
interface IMedia {
    fun id(): Int
    fun name(): String?
}
