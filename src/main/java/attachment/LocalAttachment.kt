package attachment

import android.net.Uri

/**
 * A file of the user's kept on the device.
 */
data class LocalAttachment(val uri: Uri)
