package screen

/**
 * A screen its parts can ask to go back or to reload.
 */
interface ScreenHost {

    fun onNavigateBack()

    fun onRefresh()
}
