/*
 * Wraps one nullable label string that defaults to empty, and is Serializable like the
 * LearnPlanModel holding it.
 */
package com.draravik.module_main.bean

import java.io.Serializable

data class LabelModel(
    var dictLabel: String?=""
): Serializable
