package androidx.core

/**
 * The global project list, saved as a JSON array in projectFile/projects.json.
 */
class ProjectList : ArrayList<ProjectEntry>()
