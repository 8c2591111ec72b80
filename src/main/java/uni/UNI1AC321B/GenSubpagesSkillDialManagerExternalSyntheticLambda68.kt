/*
 * Keeps four refs and four functions and, when called, hands them to
 * GenSubpagesSkillDialManager.onResult together with the argument cast to Boolean.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref

class GenSubpagesSkillDialManagerExternalSyntheticLambda68(
    ref: Ref<*>,
    ref2: Ref<*>,
    ref3: Ref<*>,
    ref4: Ref<*>,
    function2: Function2<*, *, *>,
    function3: Function3<*, *, *, *>,
    function1: Function1<*, *>,
    function0: Function0<*>
) : Function1<Any?, Any?> {
    val _file: Ref<*> = ref
    /**
     * The constructor order differs from the call order: ref4 holds the folder description, and it
     * is passed last among the refs.
     */
    val _folderDescription: Ref<*> = ref4
    val _folderId: Ref<*> = ref2
    val _parentId: Ref<*> = ref3
    val handleImportDialFilesAt: Function2<*, *, *> = function2
    val importQuotaDefaultFileName: Function0<*> = function0
    val isImportFileWithinQuota: Function1<*, *> = function1
    val saveImportSelectionDraft: Function3<*, *, *, *> = function3

    override fun invoke(obj: Any?): Any? {
        // An argument that is not a Boolean, including null, makes the cast throw.
        return GenSubpagesSkillDialManager.onResult(this._file, this._folderId, this._parentId, this._folderDescription, this.handleImportDialFilesAt, this.saveImportSelectionDraft, this.isImportFileWithinQuota, this.importQuotaDefaultFileName, obj as Boolean)
    }
}
