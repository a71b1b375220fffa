package androidx.core

import android.graphics.Point
import com.lorvonex.videoshotpro.project.data.SourcesDataType

/**
 * One source of a project: a picture in its sources folder, listed in the project's SourcesData
 * (SourcesData) and saved with it in config/sources.json.
 */
data class SourceData(
    var id: Int,
    var fileName: String,
    var path: String,
    var type: SourcesDataType,
    var extra: SourceExtra? = null,
    var resolution: Point? = null,
)
