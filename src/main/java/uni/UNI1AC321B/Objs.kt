/*
 * Builds a copy of a JSON object that leaves out every key whose value is null, and goes down into
 * nested objects and arrays. removeNulls is the entry point. handleJson repeats its key loop for
 * each nested object. handleArray walks array elements and sends objects to handleJson and inner
 * arrays back to itself. Only object keys are filtered; other array elements are copied as they
 * are.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO

open class Objs {
	// 移除对象中的null值，递归处理
	public open fun removeNulls(obj: UTSJSONObject?): UTSJSONObject {
		// A null input gives a new empty object instead of null, so callers always get something
		// they can read.
		if(obj == null) {
			return _uO()
		}
		
		// The result is a fresh object and the input is never written to. For example,
		// {a:null,b:{c:null,d:1},e:[{f:null}]} becomes {b:{d:1},e:[{}]}.
		val result = _uO()
		val keys = UTSJSONObject.keys(obj)
		
		for(key in keys) {
			// A key that is present but holds null is skipped here, so it is missing from the
			// result rather than set to null.
			if(obj.get(key) != null) {
				val value = obj.get(key)
				if(value is UTSJSONObject) {
					result.set(key, handleJson(value))
				} else if(value is UTSArray<*>) {
					// 处理数组
					result.set(key, handleArray(value as UTSArray<Any>))
				} else {
					result.set(key, value)
				}
			}
		}
		return result
	}
	
	// 处理JSON对象
	private fun handleJson(obj: UTSJSONObject): UTSJSONObject {
		val result = _uO()
		val keys = UTSJSONObject.keys(obj)
		
		for(key in keys) {
			if(obj.get(key) != null) {
				val value = obj.get(key)
				if(value is UTSJSONObject) {
					result.set(key, handleJson(value))
				} else if(value is UTSArray<*>) {
					// 处理数组
					result.set(key, handleArray(value as UTSArray<Any>))
				} else {
					result.set(key, value)
				}
			}
		}
		return result
	}
	
	// 处理数组，递归处理数组中的对象
	private fun handleArray(objs:UTSArray<Any>):UTSArray<Any> {
		val result: UTSArray<Any> = UTSArray()
		for(obj in objs) {
			// Objects inside arrays are cleaned through handleJson, so the null keys in an array
			// of objects are removed at any depth.
			if(obj is UTSJSONObject) {
				result.push(handleJson(obj))
			} else if(obj is UTSArray<*>) {
				result.push(handleArray(obj as UTSArray<Any>))
			} else {
				result.push(obj)
			}
		}
		return result
	}
}
