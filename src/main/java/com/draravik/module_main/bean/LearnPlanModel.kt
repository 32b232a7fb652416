/*
 * Groups three optional label lists, age, level and study, each null by default. Both it and its
 * LabelModel elements are Serializable.
 */
package com.draravik.module_main.bean

import java.io.Serializable
import java.util.ArrayList

data class LearnPlanModel(
    val age: ArrayList<LabelModel>? = null,
    val level: ArrayList<LabelModel>? = null,
    val study: ArrayList<LabelModel>? = null
) : Serializable
