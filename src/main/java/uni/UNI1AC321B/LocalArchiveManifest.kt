/*
 * Holds the metadata of one local archive as a plain UTSObject record of twenty fields, each
 * marked @JsonNotNull. LocalArchiveManifestStorage lists the same fields under the same names, but
 * all nullable.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Only published, custom_clock_dot and clock_dot_blink have defaults, all false. Every other field
 * must be given at construction, including the Number-typed schema_version, count and total_size.
 */
open class LocalArchiveManifest(
    @JsonNotNull
    open var schema_version: Number,
    @JsonNotNull
    open var archive_key: String,
    @JsonNotNull
    open var created_at: String,
    @JsonNotNull
    open var title: String,
    @JsonNotNull
    open var description: String,
    @JsonNotNull
    open var dial_mode: String,
    @JsonNotNull
    open var author_id: String,
    @JsonNotNull
    open var cover_image: String,
    @JsonNotNull
    open var count: Number,
    @JsonNotNull
    open var published: Boolean = false,
    @JsonNotNull
    open var total_size: Number,
    @JsonNotNull
    open var source: String,
    @JsonNotNull
    open var custom_clock_dot: Boolean = false,
    @JsonNotNull
    open var clock_dot_blink: Boolean = false,
    @JsonNotNull
    open var colon_image_path: String,
    @JsonNotNull
    open var space_image_path: String,
    @JsonNotNull
    open var colon_media_type: String,
    @JsonNotNull
    open var colon_preview_path: String,
    @JsonNotNull
    open var output_format: String,
    @JsonNotNull
    open var play_mode: String
) : UTSObject()
