/*
 * Keeps a process-wide stack of activities, pushed by addActivity and removed by removeActivity,
 * and finishes them one at a time, by class or all together. The stack is created lazily on the
 * first addActivity, so before then every query sees null and returns an empty stack, false or
 * null.
 */
package com.draravik.lib_base.application

import android.app.Activity

import androidx.fragment.app.Fragment

import java.util.Stack

object AppManager {

    private var activityStack: Stack<Activity>? = null

    private var fragmentStack: Stack<Fragment>? = null

    fun getActivityStack(): Stack<Activity> {
        // With no stack yet, returns a fresh empty stack that is not stored, so anything added to
        // it is not tracked.
        return activityStack ?:Stack<Activity>()
    }

    fun getFragmentStack(): Stack<Fragment> {
        return fragmentStack ?:Stack<Fragment>()
    }

    fun addActivity(activity: Activity?) {
        if (activityStack == null) {
            activityStack = Stack<Activity>()
        }
        activity?.let {
            activityStack?.add(it)
        }
    }

    fun removeActivity(activity: Activity?) {
        if (activity != null) {
            activityStack?.remove(activity)
        }
    }

    fun isActivity(): Boolean {
        return activityStack?.isNullOrEmpty() == false
    }


    /**
     * Null before the first addActivity and while the stack is empty.
     */
    fun currentActivity() = activityStack?.lastOrNull()

    /**
     * 结束当前Activity（栈顶Activity）
     */
    fun finishActivity() {
        activityStack?.lastOrNull()?.let {
            finishActivity(it)
        }
    }

    /**
     * 结束指定的Activity
     */
    fun finishActivity(activity: Activity?) {
        activity?.let {
            // Activities already finishing are skipped, so finish is not called on them a second
            // time.
            if (!it.isFinishing) {
                it.finish()
            }
        }
    }

    /**
     * 结束所有Activity
     */
    fun finishAllActivity() {
        activityStack?.let {
            it.forEach {
                // Only calls finish; the stack itself is left unchanged here.
                finishActivity(it)
            }
        }
    }

    /**
     * 结束指定类名的Activity
     */
    fun finishActivity(cls: Class<*>) {
        activityStack?.let {
            // Compares exact classes, so subclasses do not match, and only the earliest-added
            // match is finished.
            it.firstOrNull { it.javaClass ==cls }?.let {
                finishActivity(it)
            }
        }
    }


    fun containActivity(cls: Class<*>): Boolean {
        return activityStack?.let {
            it.any { it.javaClass == cls }


        }?:false}

}
