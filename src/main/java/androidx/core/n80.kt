package androidx.core

/**
 * Which panel of the project workspace has the room: the preview, the sources or the export.
 */
enum class n80 {
    PREVIEW,
    SOURCES,
    EXPORT,
}
