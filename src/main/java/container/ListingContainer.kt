package container

import android.content.Intent
import android.os.Bundle

/**
 * The screen that shows a listing, which starts the screens of the listing's actions for their result.
 * An activity and a fragment are one as they are.
 */
interface ListingContainer {

    fun startActivityForResult(intent: Intent, requestCode: Int)

    fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?)
}
