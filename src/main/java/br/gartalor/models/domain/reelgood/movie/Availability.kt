package br.gartalor.models.domain.reelgood.movie

/** Version B's name of ReelGood's availability of a title at one source. */
typealias Availability = domain.reelgood.movie.Availability
