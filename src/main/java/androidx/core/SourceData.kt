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
) {
    fun lIllI(): Int = id

    fun II11l(): String = fileName

    fun l1l1(): String = path

    fun l1II1(): SourcesDataType = type

    fun I1l1I(type: SourcesDataType) {
        this.type = type
    }

    fun II1II(extra: SourceExtra?) {
        this.extra = extra
    }

    fun I111(fileName: String) {
        this.fileName = fileName
    }

    fun lI1I1(path: String) {
        this.path = path
    }

    fun lII1l(resolution: Point?) {
        this.resolution = resolution
    }
}
