package body

import app.data.repository.ProgressListener

/**
 * The progress listener of an upload whose progress nobody follows.
 */
class EmptyBody private constructor() : ProgressListener {

    override fun setListener(listener: ProgressListener.ProgressCallback) {
    }

    override fun onStarted() {
    }

    companion object {
        @JvmField
        val NULL = EmptyBody()
    }
}
