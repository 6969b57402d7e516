/*
 * Refetches the menu-chosen list, or else the launch list, at the current page.
 */
package lista.activity

internal class ReloadAction(val activity: ListGenericActivity) : Function0<Unit> {
    override fun invoke() {
        activity.getList(activity.currentListId ?: activity.listId)

    }
}
