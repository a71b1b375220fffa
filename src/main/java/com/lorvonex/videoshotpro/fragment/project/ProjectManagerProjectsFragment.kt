/*
 * Shows the projects of one type. The type travels as its enum name in the arguments bundle, so it
 * survives re-creation, and is read back in onCreate. Every onResume reads the global project list
 * on the IO dispatcher, keeps the entries of this type and hands them to ProjectsAdapter. The
 * adapter rebinds the whole list and opens a project on tap.
 */
package com.lorvonex.videoshotpro.fragment.project

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.ProjectUtils
import androidx.core.ProjectEntry
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.lorvonex.videoshotpro.R
import com.lorvonex.videoshotpro.project.data.ProjectTypeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One page of the start tab: the projects of one type from the global project list. A tap opens
 * the project in ProjectWorkSpaceActivity.
 */
class ProjectManagerProjectsFragment : Fragment() {
    private lateinit var projectType: ProjectTypeData
    private val adapter = ProjectsAdapter()

    companion object {
        private const val ARG_PROJECT_TYPE = "project_type"

        fun newInstance(projectType: ProjectTypeData): ProjectManagerProjectsFragment {
            return ProjectManagerProjectsFragment().apply {
                arguments = Bundle().apply { putString(ARG_PROJECT_TYPE, projectType.name) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle must hold a name written by newInstance: a missing value fails at !! and an
        // unknown name makes valueOf throw.
        projectType = ProjectTypeData.valueOf(requireArguments().getString(ARG_PROJECT_TYPE)!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = inflater.inflate(R.layout.fragment_project_manager_projects, container, false) as RecyclerView
        recyclerView.adapter = adapter
        return recyclerView
    }

    /**
     * Reloads on each return, so a project made or imported meanwhile shows up.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    private fun refreshData() {
        // Taken before launching, while the fragment is attached, so the IO block needs no
        // fragment call.
        val context = requireContext().applicationContext
        // Tied to the view lifecycle, so a read still running when the view is destroyed is
        // cancelled and never reaches the adapter.
        viewLifecycleOwner.lifecycleScope.launch {
            val projects = withContext(Dispatchers.IO) {
                // Entries are matched by type and keep the order the config returns them in.
                ProjectUtils.readGlobalProjectInfoFromConfig(context).filter { it.projectType == projectType }
            }
            adapter.setProjects(projects)
        }
    }

    private fun openProject(project: ProjectEntry) {
        // By class name: the workspace activity is not part of every build of this package.
        Intent().also {
            it.setClassName(requireContext(), "com.lorvonex.videoshotpro.activity.ProjectWorkSpaceActivity")
            it.putExtra("project_id", project.id)
            it.putExtra("project_name", project.name)
            startActivity(it)
        }
    }

    private inner class ProjectsAdapter : RecyclerView.Adapter<ProjectsAdapter.Holder>() {
        private var projects: List<ProjectEntry> = emptyList()
        /**
         * Used only from onBindViewHolder on the main thread. modifiedTime is taken as
         * milliseconds since the epoch, as Date(long) expects.
         */
        private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.projectManager_projects_item_name)
            val time: TextView = view.findViewById(R.id.projectManager_projects_item_time)
        }

        fun setProjects(projects: List<ProjectEntry>) {
            this.projects = projects
            // Redraws every row, since the new list may differ anywhere from the old one.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(LayoutInflater.from(parent.context).inflate(R.layout.project_manager_projects_item, parent, false))
        }

        override fun getItemCount(): Int = projects.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val project = projects[position]
            holder.name.text = project.name
            holder.time.text = getString(R.string.projectManager_projects_item_time, timeFormat.format(Date(project.modifiedTime)))
            // Set on each bind, so a recycled holder opens the project it now shows, not the one
            // it showed before.
            holder.itemView.setOnClickListener { openProject(project) }
        }
    }
}
