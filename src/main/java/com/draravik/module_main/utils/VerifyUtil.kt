/*
 * Checks login form input. It shows a short toast for the first rule that fails and returns false,
 * or returns true when every rule passes.
 */
package com.draravik.module_main.utils

import com.draravik.lib_base.utils.toastShort

/**
 * Each check toasts the first bad value and returns false.
 */
object VerifyUtil {

    // 大陆手机号：1 开头，11 位数字
    fun checkPhone(phone: String): Boolean {
        if (phone.isEmpty()) {
            "请输入手机号".toastShort()
            return false
        }
        // The whole string must match: 11 digits starting with 1. For example, 13900000001 passes
        // and 1390000000 (10 digits) fails.
        if (!Regex("^1\\d{10}$").matches(phone)) {
            "请输入正确的手机号".toastShort()
            return false
        }
        return true
    }

    // type 0 验证码登录，其他为密码登录
    fun checkLogin(phone: String, code: String, password: String, type: Int): Boolean {
        // The phone is checked first, so a bad phone hides a missing code or password.
        if (!checkPhone(phone)) return false
        if (type == 0 && code.isEmpty()) {
            "请输入验证码".toastShort()
            return false
        }
        if (type != 0 && password.isEmpty()) {
            "请输入密码".toastShort()
            return false
        }
        return true
    }
}
