// Stand-in for the ux-frame UI library's global state (`state.config`), which pages read for the
// current language so their labels recompute when it changes.
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.reactive

open class Config(open var lang: String = "zh-CN")

/** The library's one state object. */
val state: State by lazy { reactive(State(Config())) }
