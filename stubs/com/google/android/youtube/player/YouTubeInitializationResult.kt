// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served): why a view or
// player could not start.
package com.google.android.youtube.player

enum class YouTubeInitializationResult { SUCCESS, SERVICE_MISSING, NETWORK_ERROR, INTERNAL_ERROR }
