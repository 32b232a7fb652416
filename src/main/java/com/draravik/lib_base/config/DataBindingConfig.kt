package com.draravik.lib_base.config

import android.util.SparseArray

/**
 * Holds a layout id, the view model variable id (0 by default) and extra binding values keyed by
 * variable id.
 */
data class DataBindingConfig(
    var layout: Int,
    var vmVariableId: Int = 0
) {
    val bindingParams: SparseArray<Any> = SparseArray()

    fun addBindingParam(variableId: Int, objects: Any): DataBindingConfig {
        // The first value stored for an id is kept; later calls with the same id are ignored.
        if (bindingParams[variableId] == null) {
            bindingParams.put(variableId, objects)
        }
        return this
    }
}
