package search

import java.io.Serializable

/**
 * A "what" or "where" value: the text shown (label) and, for a picked suggestion, its code.
 */
data class AutoSuggestModel(val label: String = "", val code: String? = null) : Serializable
