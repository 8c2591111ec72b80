/*
 * Wraps six refs in a no-argument function object that passes them to GenPagesMeIndex.invokeLambda
 * and returns its result.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref

class GenPagesMeIndexLambda144(val ref0: Ref<*>, val ref1: Ref<*>, val ref2: Ref<*>, val ref3: Ref<*>, val ref4: Ref<*>, val ref5: Ref<*>): () -> Any? {
    override fun invoke(): Any? {
        return GenPagesMeIndex.invokeLambda(ref0, ref1, ref2, ref3, ref4, ref5)
    }
}
