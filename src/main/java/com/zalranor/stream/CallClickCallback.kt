package com.zalranor.stream

import android.content.Context
import br.gartalor.models.domain.reelgood.movie.Availability

// Default click action for an availability; it does nothing.
val CallClickCallback: (Availability?, Context) -> Unit = { availability, context ->
}
