/*
 * Three fixed panels with ordinals PREVIEW 0, SOURCES 1 and EXPORT 2.
 */
package androidx.core

/**
 * Which panel of the project workspace has the room: the preview, the sources or the export.
 */
enum class WorkspacePanel {
    PREVIEW,
    SOURCES,
    EXPORT,
}
