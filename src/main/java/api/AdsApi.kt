package api

import android.content.Context

class AdsApi(context: Context) : ApiConfig(context)
