/*
 * Annotations on classes that are kept at run time, so the settings can be read from a class by
 * reflection.
 */
package com.draravik.lib_base.config

/**
 * Activity 配置：loadingCancel 加载框能否取消，useEventBus 是否注册 EventBus
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ActivityConfiguration(val loadingCancel: Boolean = true, val useEventBus: Boolean = false)

/**
 * It has no parameters; only its presence on a class carries meaning.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class FragmentConfiguration

/**
 * 列表分页配置：起始页码和每页条数
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ListViewModelConfiguration(val defaultPageNumber: Int = 1, val defaultPageSize: Int = 10)
