package failure

/**
 * A failure the network layer did not describe.
 */
class UnknownFailure : Exception()
