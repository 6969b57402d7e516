/*
 * E-mail shape: allowed characters, an @, a domain, a dot and a suffix of two or more letters.
 */
package auth

import java.util.regex.Pattern

object LoginPatterns {
    val EMAIL: Pattern = Pattern.compile("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}")
}
