/*
 * Helpers over an XmlPullParser's current event: they read an attribute value by name and test
 * whether the parser is on a start or end tag, optionally with a given name.
 */
package androidx.core;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Utility methods for parsing XML data.
 */
public final class XmlParsers {

  public static String getAttributeValue(XmlPullParser parser, String name) {
    int count = parser.getAttributeCount();

    // Attributes are scanned in order, and the first exact name match wins. The method returns
    // null when none matches, and name must be non-null because equals is called on it.
    for(int i = 0; i < count; ++i) {
      if (name.equals(parser.getAttributeName(i))) {
        return parser.getAttributeValue(i);
      }
    }

    return null;
  }

  public static boolean isEndTagNamed(XmlPullParser parser, String name) throws XmlPullParserException {
    // The tag check runs first, so getName is compared only on an END_TAG event.
    return isEndTag(parser) && parser.getName().equals(name);
  }

  public static boolean isStartTag(XmlPullParser parser) throws XmlPullParserException {
    return parser.getEventType() == XmlPullParser.START_TAG;
  }

  public static boolean isEndTag(XmlPullParser parser) throws XmlPullParserException {
    return parser.getEventType() == XmlPullParser.END_TAG;
  }

  public static boolean isStartTagNamed(XmlPullParser parser, String name) throws XmlPullParserException {
    return isStartTag(parser) && parser.getName().equals(name);
  }
}
