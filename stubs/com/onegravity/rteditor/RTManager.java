/*
 * Stand-in for the rich-text editor library (not served): joins the editors and toolbars of a
 * screen, and applies a toolbar's effect to the selection of the editor last focused.
 */
package com.onegravity.rteditor;

import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.BulletSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.RTApi;
import androidx.core.SuperscriptFlagSpan;

import java.util.ArrayList;
import java.util.List;

public class RTManager {
    private static final String KEY_ACTIVE_EDITOR = "rte_active_editor";

    private final List<RTEditText> editors = new ArrayList<>();
    private int activeEditorId = View.NO_ID;

    /**
     * The rtApi argument is ignored in this stub, while the library's RTManager keeps it and
     * reaches media and UI through it.
     */
    public RTManager(RTApi rtApi, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            activeEditorId = savedInstanceState.getInt(KEY_ACTIVE_EDITOR, View.NO_ID);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_ACTIVE_EDITOR, activeEditorId);
    }

    public void registerToolbar(ViewGroup toolbarContainer, RTToolbar toolbar) {
        toolbar.setToolbarListener(this);
        toolbarContainer.setVisibility(View.VISIBLE);
    }

    public void registerEditor(RTEditText editor, boolean useRichText) {
        editors.add(editor);
        if (useRichText && !editor.usesRichText()) editor.setRichTextEditing(true, true);
        if (activeEditorId == View.NO_ID) activeEditorId = editor.getId();
        editor.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) activeEditorId = v.getId();
        });
    }

    private RTEditText activeEditor() {
        for (RTEditText editor : editors) {
            if (editor.getId() == activeEditorId) return editor;
        }
        return editors.isEmpty() ? null : editors.get(0);
    }

    /**
     * Effects: bold, italic, underline, strikethrough, superscript on the selected characters;
     * bullet, alignLeft, alignCenter, alignRight on the selected paragraphs. A character effect
     * that already covers the whole selection is taken off again.
     */
    public void applyEffect(String effect) {
        RTEditText editor = activeEditor();
        if (editor == null || !editor.usesRichText()) return;
        Editable text = editor.getText();
        int start = Math.min(editor.getSelectionStart(), editor.getSelectionEnd());
        int end = Math.max(editor.getSelectionStart(), editor.getSelectionEnd());
        if (start < 0) return;
        switch (effect) {
            case "bold": toggle(text, start, end, StyleSpan.class, new StyleSpan(android.graphics.Typeface.BOLD)); break;
            case "italic": toggle(text, start, end, StyleSpan.class, new StyleSpan(android.graphics.Typeface.ITALIC)); break;
            case "underline": toggle(text, start, end, UnderlineSpan.class, new UnderlineSpan()); break;
            case "strikethrough": toggle(text, start, end, StrikethroughSpan.class, new StrikethroughSpan()); break;
            case "superscript": toggle(text, start, end, SuperscriptFlagSpan.class, new SuperscriptFlagSpan()); break;
            case "bullet": setParagraphs(text, start, end, BulletSpan.class, new BulletSpan()); break;
            case "alignLeft": setParagraphs(text, start, end, AlignmentSpan.class, new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL)); break;
            case "alignCenter": setParagraphs(text, start, end, AlignmentSpan.class, new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER)); break;
            case "alignRight": setParagraphs(text, start, end, AlignmentSpan.class, new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE)); break;
            default: break;
        }
    }

    private static <T> void toggle(Editable text, int start, int end, Class<T> type, Object span) {
        if (start == end) return;
        boolean covered = false;
        for (T old : text.getSpans(start, end, type)) {
            if (isSameKind(old, span) && text.getSpanStart(old) <= start && text.getSpanEnd(old) >= end) {
                covered = true;
                int oldStart = text.getSpanStart(old);
                int oldEnd = text.getSpanEnd(old);
                text.removeSpan(old);
                // the parts outside the selection keep the effect
                if (oldStart < start) text.setSpan(copyOf(span), oldStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                if (oldEnd > end) text.setSpan(copyOf(span), end, oldEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        if (!covered) text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    private static boolean isSameKind(Object a, Object b) {
        if (a instanceof StyleSpan && b instanceof StyleSpan) {
            return ((StyleSpan) a).getStyle() == ((StyleSpan) b).getStyle();
        }
        return a.getClass() == b.getClass();
    }

    private static Object copyOf(Object span) {
        if (span instanceof StyleSpan) return new StyleSpan(((StyleSpan) span).getStyle());
        if (span instanceof UnderlineSpan) return new UnderlineSpan();
        if (span instanceof StrikethroughSpan) return new StrikethroughSpan();
        return new SuperscriptFlagSpan();
    }

    /**
     * Puts the span on every paragraph the selection touches, in place of the ones of its type;
     * bullets already there are taken off instead.
     */
    private static <T> void setParagraphs(Editable text, int start, int end, Class<T> type, Object span) {
        int paragraphStart = start;
        while (paragraphStart > 0 && text.charAt(paragraphStart - 1) != '\n') paragraphStart--;
        int paragraphEnd = end;
        while (paragraphEnd < text.length() && text.charAt(paragraphEnd) != '\n') paragraphEnd++;
        if (paragraphEnd < text.length()) paragraphEnd++;
        T[] old = text.getSpans(paragraphStart, paragraphEnd, type);
        for (T oldSpan : old) text.removeSpan(oldSpan);
        if (old.length > 0 && span instanceof BulletSpan) return;
        text.setSpan(span, paragraphStart, paragraphEnd, Spanned.SPAN_PARAGRAPH);
    }
}
