/*
 * Declares a UTSObject record of twelve named numeric error codes, every one a required
 * primary-constructor argument marked JsonNotNull. Nothing here assigns the numbers, so whatever
 * constructs the instance decides each code's value, and every property stays open and mutable.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class I18nErrorCodesTypes (
    @JsonNotNull
    open var UNEXPECTED_RETURN_TYPE: Number,
    @JsonNotNull
    open var INVALID_ARGUMENT: Number,
    @JsonNotNull
    open var MUST_BE_CALL_SETUP_TOP: Number,
    @JsonNotNull
    open var NOT_INSTALLED: Number,
    @JsonNotNull
    open var REQUIRED_VALUE: Number,
    @JsonNotNull
    open var INVALID_VALUE: Number,
    @JsonNotNull
    open var CANNOT_SETUP_VUE_DEVTOOLS_PLUGIN: Number,
    @JsonNotNull
    open var NOT_INSTALLED_WITH_PROVIDE: Number,
    @JsonNotNull
    open var UNEXPECTED_ERROR: Number,
    @JsonNotNull
    open var NOT_COMPATIBLE_LEGACY_VUE_I18N: Number,
    @JsonNotNull
    open var NOT_AVAILABLE_COMPOSITION_IN_LEGACY: Number,
    @JsonNotNull
    open var TYPE_MISMATCH: Number
): UTSObject()
