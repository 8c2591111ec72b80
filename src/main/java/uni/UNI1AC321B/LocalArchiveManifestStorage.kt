/*
 * Carries the same twenty fields as LocalArchiveManifest under the same names, but each is
 * nullable and defaults to null, so a record can be built from any subset of them.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSObject

open class LocalArchiveManifestStorage(
    open var schema_version: Number? = null,
    open var archive_key: String? = null,
    open var created_at: String? = null,
    open var title: String? = null,
    open var description: String? = null,
    open var dial_mode: String? = null,
    open var author_id: String? = null,
    open var cover_image: String? = null,
    open var count: Number? = null,
    open var published: Boolean? = null,
    open var total_size: Number? = null,
    open var source: String? = null,
    open var custom_clock_dot: Boolean? = null,
    open var clock_dot_blink: Boolean? = null,
    open var colon_image_path: String? = null,
    open var space_image_path: String? = null,
    open var colon_media_type: String? = null,
    open var colon_preview_path: String? = null,
    open var output_format: String? = null,
    open var play_mode: String? = null
) : UTSObject()
