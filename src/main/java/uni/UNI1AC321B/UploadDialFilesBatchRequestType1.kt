/*
 * An empty TypeToken subclass that captures Any as a reflected type.
 */
package uni.UNI1AC321B

import io.dcloud.uts.gson.reflect.TypeToken

class UploadDialFilesBatchRequestType1 : TypeToken<Any>()
