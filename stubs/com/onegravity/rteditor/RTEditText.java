/*
 * Stand-in for the rich-text editor library (not served): an EditText whose styled text is read
 * and written as HTML.
 */
package com.onegravity.rteditor;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.HtmlParser;

public class RTEditText extends AppCompatEditText {
    private boolean richTextEditing;

    public RTEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getText(RTFormat format) {
        return richTextEditing ? Html.toHtml(getText(), Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL) : getText().toString();
    }

    /** Turns rich text on or off and shows the given HTML (plain text when rich text is off). */
    public void setRichTextEditing(boolean useRichText, String content) {
        richTextEditing = useRichText;
        setText(useRichText ? HtmlParser.parse(content) : content);
    }

    /** Turns rich text on or off; the text shown stays, its styles only when rich text stays on. */
    public void setRichTextEditing(boolean useRichText, boolean keepStyles) {
        richTextEditing = useRichText;
        if (!useRichText || !keepStyles) setText(getText().toString());
    }

    public boolean usesRichText() {
        return richTextEditing;
    }
}
