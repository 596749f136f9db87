package chips

/**
 * A chip to show: its view id and text.
 */
class ChipModel(val id: Int, val text: String)
