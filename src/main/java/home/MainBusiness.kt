package home

import api.ApiConfig
import main.MainViewModel

/** What the home's top-lists request needs: the API it calls and the view model it fills. */
class MainBusiness(val api: ApiConfig, val listener: MainViewModel)
