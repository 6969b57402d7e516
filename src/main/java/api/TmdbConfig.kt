/*
 * Gives the TMDB calls their own type while reusing ApiConfig unchanged.
 */
package api

import android.content.Context

class TmdbConfig(context: Context) : ApiConfig(context)
