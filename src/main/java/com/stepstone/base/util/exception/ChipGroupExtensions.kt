package com.stepstone.base.util.exception

import chips.ChipModel

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * Adds a chip for the model and returns it.
 */
fun ChipGroup.addChip(model: ChipModel): Chip = Chip(context).apply {
    id = model.id
    text = model.text
    this@addChip.addView(this)
}
