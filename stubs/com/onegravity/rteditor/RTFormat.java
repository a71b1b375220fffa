/*
 * Stand-in for the rich-text editor library (not served): the text formats the editor hands out.
 */
package com.onegravity.rteditor;

public enum RTFormat {
    HTML
}
