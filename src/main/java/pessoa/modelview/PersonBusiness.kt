/*
 * Fetches one person record and publishes it as view state. getPersonDate reads the base URL and
 * key from ApiConfig. It then suspends while StringHelper builds the request URL from them and the
 * id and passes it, the config and Person::class.java to registerAndGet. Finally it posts whatever
 * state resumes the continuation to the holder's view model.
 */
package pessoa.modelview

import api.ApiConfig
import applicaton.BaseViewModel
import domain.person.Person
import kotlinx.coroutines.suspendCancellableCoroutine
import app.person.di.PersonViewModelHolder
import text.util.StringHelper

// Requests the person with the given id and publishes the result to the view model.
suspend fun getPersonDate(
    holder: PersonViewModelHolder,
    id: Int
) {
    val config = ApiConfig(holder.application)
    val url = config.baseUrl
    val key = config.apiKey

    // Suspends until something resumes the continuation handed to StringHelper, and the resumed
    // value becomes person.
    val person = suspendCancellableCoroutine<BaseViewModel.ViewState<Person>> { continuation ->
        val builder = StringHelper.resetAndNewBuilder(continuation)
        StringHelper.appendWithInt(builder, url, "person/", id, "?api_key=")
        val urlPerson = StringHelper.appendTwoAndGet(
            builder, key, "&language=en-US&append_to_response=combined_credits,images,translations"
        )
        StringHelper.registerAndGet(continuation, Person::class.java, 1, config, urlPerson)
    }
    // postValue queues the update to the main thread, whichever thread resumed the coroutine.
    holder.viewModel.person.postValue(person)
}
