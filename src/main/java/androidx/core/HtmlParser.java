package androidx.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Parses HTML into styled text; pictures given as file:// sources are loaded from their files. The
 * line break that closes the last block is dropped, so text read back from its HTML stays the same.
 */
public final class HtmlParser {
    private HtmlParser() {
    }

    public static Spanned parse(String html) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, HtmlParser::loadImage, null));
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') text.delete(text.length() - 1, text.length());
        return text;
    }

    private static Drawable loadImage(String source) {
        if (source == null || !source.startsWith("file://")) return null;
        Bitmap bitmap;
        try (InputStream in = new FileInputStream(Uri.parse(source).getPath())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) return null;
        BitmapDrawable drawable = new BitmapDrawable(Resources.getSystem(), bitmap);
        // Without bounds the drawable would take up no space in the text.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return drawable;
    }
}
