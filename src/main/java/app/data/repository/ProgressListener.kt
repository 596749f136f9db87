/*
 * Takes a ProgressCallback through setListener; the callback receives the progress state as a
 * Boolean.
 */
package app.data.repository

interface ProgressListener {
    interface ProgressCallback {
        fun onProgressChanged(progress: Boolean)
    }

    fun setListener(listener: ProgressCallback)

    fun onStarted()
}
