package androidx.core

import com.lorvonex.videoshotpro.project.data.ProjectTypeData

/**
 * One entry of the global project list (projectFile/projects.json), also written to an exported
 * project's exportInfo.json.
 */
data class ProjectEntry(
    var creatTime: Long,
    var modifiedTime: Long,
    var id: Int,
    var name: String,
    var extra: String? = null,
    var projectType: ProjectTypeData,
)
