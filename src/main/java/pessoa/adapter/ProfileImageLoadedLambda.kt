/*
 * A success callback for a profile image row. It sets the row's progress bar to GONE once the
 * picture has arrived.
 */
package pessoa.adapter

import domain.person.ProfilesItem
import person.adapter.ProfileImageAdapter
import rx.internal.util.UtilityFunctions

class ProfileImageLoadedLambda(
    private val holder: ProfileImageAdapter.ProfileImageViewHolder,
    item: ProfilesItem,
) : () -> Unit {
    /**
     * This callback passes only the holder's progress bar to UtilityFunctions.hide.
     */
    override fun invoke() {
        UtilityFunctions.hide(holder.progressBar)
    }
}
