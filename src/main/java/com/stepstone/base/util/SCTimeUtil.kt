package com.stepstone.base.util

import java.util.Date
import toothpick.InjectConstructor

@InjectConstructor
class SCTimeUtil {

    fun currentDate() = Date()
}
