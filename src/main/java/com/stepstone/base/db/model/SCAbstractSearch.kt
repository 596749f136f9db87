package com.stepstone.base.db.model

import java.io.Serializable

/**
 * A stored search: one the user ran, or a job alert's.
 */
abstract class SCAbstractSearch : Serializable
