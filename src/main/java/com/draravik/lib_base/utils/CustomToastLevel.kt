/*
 * Three severity levels a toast can be shown with.
 */
package com.draravik.lib_base.utils

/*******************
 * Toast 级别
 */
enum class CustomToastLevel{
    LEVEL_ERROR,
    LEVEL_INFO,
    LEVEL_SUCCESS,
}
