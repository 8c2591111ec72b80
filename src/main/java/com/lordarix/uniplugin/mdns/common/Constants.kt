/*
 * Holds integer result codes: zero for success, 9999 for failure.
 */
package com.lordarix.uniplugin.mdns.common

object Constants {
    /**
     * 业务错误码定义
     */
    const val RESULT_CODE_SUCCESS = 0
    const val RESULT_CODE_FAIL = 9999

}
