package androidx.core;

import android.graphics.Point;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public final class OcrSourceExtra implements Serializable {
    /**
     * Corresponding ocr OcrText list
     */
    @SerializedName("ocr_text")
    @Nullable
    public final List<String> ocrText;
    /**
     * The OcrText location corresponding to the corresponding subscript of
     * {@link #ocrText}
     */
    @SerializedName("ocr_text_position")
    @Nullable
    public final List<List<Point>> ocrTextPositions;
    /**
     * Bitmap size for ocr results
     */
    @SerializedName("ocr_result_bitmap_size")
    @Nullable
    public final Point ocrResultBitmapSize;
    /**
     * ocr result changed in TextEditor
     */
    @Nullable
    @SerializedName("text_editor_html_string")
    public final String textEditorHtmlString;

    /**
     * Extra data from original image
     *
     * @param ocrText                 ocrText
     * @param ocrTextPositions        position
     * @param ocrResultBitmapSize     size
     * @param textEditorHtmlString html formatted string
     */
    public OcrSourceExtra(@Nullable List<String> ocrText,
                          @Nullable List<? extends List<? extends Point>> ocrTextPositions,
                          @Nullable Point ocrResultBitmapSize, @Nullable String textEditorHtmlString) {
        this.ocrText = ocrText;
        // Unchecked cast through a raw List. The list is stored directly, not copied, so later
        // changes by the caller show through.
        this.ocrTextPositions = (List<List<Point>>) (List) ocrTextPositions;
        this.ocrResultBitmapSize = ocrResultBitmapSize;
        this.textEditorHtmlString = textEditorHtmlString;
    }

    /**
     * Builds an instance whose four fields are all null.
     */
    public OcrSourceExtra() {
        this(null, null, null, null);
    }

    @Nullable
    public List<String> getOcrText() {
        return ocrText;
    }

    @Nullable
    public List<List<Point>> getOcrTextPositions() {
        return ocrTextPositions;
    }

    @Nullable
    public Point getOcrResultBitmapSize() {
        return ocrResultBitmapSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OcrSourceExtra)) {
            return false;
        }
        OcrSourceExtra other = (OcrSourceExtra) o;
        // Compares all four fields, matching hashCode, so textEditorHtmlString affects both.
        return Objects.equals(ocrText, other.ocrText)
                && Objects.equals(ocrTextPositions, other.ocrTextPositions)
                && Objects.equals(ocrResultBitmapSize, other.ocrResultBitmapSize)
                && Objects.equals(textEditorHtmlString, other.textEditorHtmlString);
    }

    @Override
    public int hashCode() {
        // Computes ((a*31 + b)*31 + c)*31 + d, with null fields as 0. For hashes 1, 2, 3, 4 this
        // gives 31, 1023, 31806, then 31810. Overflow wraps.
        int result = (ocrText == null ? 0 : ocrText.hashCode()) * 31;
        result = (result + (ocrTextPositions == null ? 0 : ocrTextPositions.hashCode())) * 31;
        result = (result + (ocrResultBitmapSize == null ? 0 : ocrResultBitmapSize.hashCode())) * 31;
        return result + (textEditorHtmlString == null ? 0 : textEditorHtmlString.hashCode());
    }

    @Override
    public String toString() {
        // The labels "SourceExtra" and "ocrTextPos" differ from the class and field names.
        return "SourceExtra(ocrText=" + this.ocrText + ", ocrTextPos=" + this.ocrTextPositions + ", ocrResultBitmapSize=" + this.ocrResultBitmapSize + ", textEditorHtmlString=" + this.textEditorHtmlString + ")";
    }
}
