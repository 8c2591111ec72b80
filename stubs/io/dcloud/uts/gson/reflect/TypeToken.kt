// Stands in for the UTS runtime's TypeToken: Gson's own, which subclasses capture type arguments with.
package io.dcloud.uts.gson.reflect

typealias TypeToken<T> = com.google.gson.reflect.TypeToken<T>
