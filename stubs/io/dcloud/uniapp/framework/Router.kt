// Stand-in for the uni-app x runtime's route registry: the page table that the app hands over at start
// (route -> page class name, title, tab bar), and the page components made from the classes by name.
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueApp
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

/** One route of the app's page table. [title] may be `%i18n.key%`; [pageClass] is the class's full name. */
class PageRoute(val path: String, val pageClass: String, val title: String = "", val tab: Boolean = false)

object Router {
    val routes = LinkedHashMap<String, PageRoute>()
    private val components = HashMap<String, CreateVueComponent?>()

    /** The host registers the app's table; the first route is the launch page. */
    fun define(table: List<PageRoute>) { routes.clear(); table.forEach { routes[it.path] = it } }

    val entryPath: String get() = routes.keys.first()

    /** A resolved url: its route, query and page component. */
    class Target(val route: PageRoute, val query: Map<String, String?>, val component: CreateVueComponent) {
        val title: String get() = title(route.title)
    }

    /** The route path of [url] ("/a/b?x=1" or relative to the current page), without query. */
    fun pathOf(url: String): String {
        var p = url.substringBefore('?').trim()
        if (!p.startsWith("/")) {
            val base = PageStack.current?.route?.substringBeforeLast('/', "") ?: ""
            p = "$base/$p"
        }
        val parts = ArrayList<String>()
        p.split('/').forEach { s -> when (s) { "", "." -> {}; ".." -> parts.removeLastOrNull(); else -> parts.add(s) } }
        return parts.joinToString("/")
    }

    /** The query of [url], each value URI-decoded. */
    fun queryOf(url: String): Map<String, String?> {
        val q = url.substringAfter('?', "")
        if (q.isEmpty()) return emptyMap()
        // values arrive decoded in onLoad (a page that decodes again gets the same text back)
        return q.split('&').filter { it.isNotEmpty() }.associate { kv -> kv.substringBefore('=') to kv.substringAfter('=', "").let { io.dcloud.uts.decodeURIComponent(it) ?: it } }
    }

    /** The page behind [url], or an error message naming why there is none. */
    fun resolve(url: String): Result<Target> {
        val path = pathOf(url)
        val r = routes[path] ?: return Result.failure(IllegalArgumentException("page `/$path` is not found"))
        val c = component(r.pageClass) ?: return Result.failure(IllegalStateException("page `/$path` is not in the build"))
        return Result.success(Target(r, queryOf(url), c))
    }

    fun title(t: String): String =
        if (t.length > 2 && t.startsWith("%") && t.endsWith("%")) VueApp.translator?.invoke(t.substring(1, t.length - 1), emptyArray()) ?: t else t

    /** The component object of page class [name], made from the class's statics; null when it is not loaded. */
    fun component(name: String): CreateVueComponent? = components.getOrPut(name) {
        val cls = try { Class.forName(name) } catch (e: ClassNotFoundException) { return@getOrPut null }
        val companion = cls.getField("Companion").get(null)
        fun stat(prop: String): Any? = companion.javaClass.methods.firstOrNull { it.name == "get" + prop.replaceFirstChar { c -> c.uppercase() } && it.parameterCount == 0 }?.invoke(companion)
        val ctor = cls.getConstructor(ComponentInternalInstance::class.java, String::class.java)
        @Suppress("UNCHECKED_CAST")
        CreateVueComponent(cls, {
            VueComponentOptions(
                name = cls.simpleName,
                inheritAttrs = stat("inheritAttrs") as? Boolean ?: true,
                props = stat("props") as? Map<String, Any?> ?: emptyMap(),
                emits = stat("emits") as? Map<String, Any?> ?: emptyMap(),
                inject = stat("inject") as? Map<String, Any?> ?: emptyMap(),
                components = stat("components") as? Map<String, CreateVueComponent> ?: emptyMap(),
                styles = stat("styles") as? Map<String, Any?> ?: emptyMap(),
                setup = { p, _ -> (stat("setup") as Function1<Any?, Any?>).invoke(p) },
            )
        }, { ins, r -> ctor.newInstance(ins, r) as VueComponent })
    }
}
