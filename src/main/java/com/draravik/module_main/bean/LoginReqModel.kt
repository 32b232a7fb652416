package com.draravik.module_main.bean

/**
 *登录
 */
data class LoginReqModel(
    var phone: String = "",
    var phoneCode: String = "",
    @Transient var type: Int = 0,
    @Transient var checkAgreement: Boolean = false,
    @Transient var counting: Boolean = false,
    @Transient var loginStatus: Boolean = false,
    @Transient var passwordStatus: Boolean = false,
    @Transient var passwordIconType: Int = 0,
)
