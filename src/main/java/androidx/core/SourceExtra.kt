package androidx.core

import android.graphics.Point

/**
 * The extra data of a source (OCR result or the text editor's HTML), with the named arguments the
 * Kotlin callers use; the fields and their JSON keys are those of OcrSourceExtra.
 */
class SourceExtra(
    ocrText: List<String>? = null,
    ocrTextPositions: List<List<Point>>? = null,
    ocrResultBitmapSize: Point? = null,
    text: String? = null,
) : OcrSourceExtra(ocrText, ocrTextPositions, ocrResultBitmapSize, text)
