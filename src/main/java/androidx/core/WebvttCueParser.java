package androidx.core;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;

import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parser for WebVTT cue text.
 */
public final class WebvttCueParser {

  private static final String TAG = "WebvttCueParser";

  /**
   * Group 1 is the start time, group 2 the end time, and group 3 the rest of the line, which is
   * read as cue settings.
   */
  public static final Pattern cueLinePattern =
      Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$");
  public static final Pattern noteBlockPattern = Pattern.compile("^NOTE(( |\t).*)?$");
  public static final Pattern cueSettingPattern =
      Pattern.compile("(\\S+?):(\\S+)");

  /**
   * Scratch buffer reused by every parseCue call, so one parser instance must not parse two cues
   * at the same time.
   */
  public final StringBuilder textBuilder;

  public WebvttCueParser() {
    textBuilder = new StringBuilder();
  }

  /**
   * Parses a single cue in a {@link LineReader WebVTT}
   * and sets the parsed info onto a {@link WebvttCues.CueConsumer consumer}.
   *
   * @param input       The input from which the cue is parsed.
   * @param consumer    The output to which the parsed cue is written.
   * @return {@code true} if and only if a complete cue was successfully parsed.
   */
  public boolean parseCue(LineReader input, WebvttCues.CueConsumer consumer) {
    // A header whose times fail to parse is skipped and the search goes on. The method returns
    // false only when the input runs out.
    Matcher cueHeaderMatcher;
    do {
      cueHeaderMatcher = findCueHeader(input);
      if (cueHeaderMatcher == null) {
        return false;
      }

    }
    // If the found cue header cannot be parsed, look for a new one.
    while (!parseCueHeader(cueHeaderMatcher, input, consumer, textBuilder));
    return true;
  }

  /**
   * Skip the input until the beginning of a new WebVTT cue.
   *
   * @param input       The input from which the cue is parsed.
   * @return the matcher for the cue header that was found.
   */
  public static Matcher findCueHeader(LineReader input) {
    String line;
    while ((line = input.readLine()) != null) {
      // Skip WebVTT note blocks
      if (noteBlockPattern.matcher(line).matches()) {
        // A note block is skipped up to and including the next empty line, or to the end of input.
        // A cue header inside a note is never matched.
        do {
          line = input.readLine();
        } while (line != null && !line.isEmpty());
      } else {
        Matcher cueHeaderMatcher = cueLinePattern.matcher(line);
        if (cueHeaderMatcher.matches()) {
          return cueHeaderMatcher;
        }
      }
    }
    return null;
  }

  /**
   * Parses the contents of a WebVTT cue.
   *
   * @param cueHeaderMatcher The match result of the cue header line.
   * @param input The input from which the cue is parsed.
   * @param consumer The output to which the parsed cue is written.
   * @param textBuilder A scratch StringBuilder.
   * @return Whether a valid cue was successfully parsed.
   */
  public static boolean parseCueHeader(Matcher cueHeaderMatcher, LineReader input,
                                        WebvttCues.CueConsumer consumer, StringBuilder textBuilder) {
    try {
      // Parse the cue start and end times.
      consumer.setStartTime(ValueParser.parseTimestampUs(cueHeaderMatcher.group(1)))
          .setEndTime(ValueParser.parseTimestampUs(cueHeaderMatcher.group(2)));
    } catch (NumberFormatException e) {
      // If only the end time is bad, the start time has already been set on the consumer.
      Log.w(TAG, "Skipping cue with bad header: " + cueHeaderMatcher.group());
      return false;
    }

    // Parse the cue settings list.
    String cueSettingsList = cueHeaderMatcher.group(3);
    parseCueSettings(cueSettingsList, consumer);

    // Collect the cue text lines up to the next empty line.
    textBuilder.setLength(0);
    String line;
    while (((line = input.readLine()) != null) && (!line.isEmpty())) {
      if (textBuilder.length() > 0) {
        textBuilder.append("\n");
      }
      textBuilder.append(line.trim());
    }
    parseCueText(textBuilder.toString(), consumer);
    return true;
  }

  public static void parseCueSettings(
      String cueSettingsList, WebvttCues.CueConsumer consumer) {
    Matcher cueSettingMatcher = cueSettingPattern.matcher(cueSettingsList);
    // Each name:value pair is handled on its own, so one bad value is logged and dropped without
    // losing the other settings.
    while (cueSettingMatcher.find()) {
      String name = cueSettingMatcher.group(1);
      String value = cueSettingMatcher.group(2);
      try {
        if ("line".equals(name)) {
          parseLine(value, consumer);
        } else if ("align".equals(name)) {
          consumer.setAlignment(parseAlignment(value));
        } else if ("position".equals(name)) {
          parsePosition(value, consumer);
        } else if ("size".equals(name)) {
          consumer.setSize(ValueParser.parsePercentage(value));
        } else {
          Log.w(TAG, "Unknown cue setting " + name + ":" + value);
        }
      } catch (NumberFormatException e) {
        Log.w(TAG, "Skipping bad cue setting: " + cueSettingMatcher.group());
      }
    }
  }

  /**
   * Example: "10%,end" gives line type 0 with anchor 2, and "-3" gives line -3, type 1, anchor
   * Integer.MIN_VALUE. A non-numeric value throws NumberFormatException, which parseCueSettings
   * catches.
   */
  public static void parseLine(String s, WebvttCues.CueConsumer consumer) {
    int commaIndex = s.indexOf(',');
    if (commaIndex != -1) {
      consumer.setLineAnchor(parseAnchorValue(s.substring(commaIndex + 1)));
      s = s.substring(0, commaIndex);
    } else {
      consumer.setLineAnchor(Integer.MIN_VALUE);
    }

    // Line type 0 marks a percentage, 1 a line number.
    if (s.endsWith("%")) {
      consumer.setLine(ValueParser.parsePercentage(s))
          .setLineType(0);
    } else {
      consumer.setLine(Integer.parseInt(s)).setLineType(1);
    }
  }

  /**
   * The position is always read as a percentage. The anchor follows the same rule as in parseLine.
   */
  public static void parsePosition(String s, WebvttCues.CueConsumer consumer) {
    int commaIndex = s.indexOf(',');
    if (commaIndex != -1) {
      consumer.setPositionAnchor(parseAnchorValue(s.substring(commaIndex + 1)));
      s = s.substring(0, commaIndex);
    } else {
      consumer.setPositionAnchor(Integer.MIN_VALUE);
    }

    consumer.setPosition(ValueParser.parsePercentage(s));
  }

  /**
   * For an unknown value this logs and returns null, and parseCueSettings passes that null on to
   * setAlignment.
   */
  public static Layout.Alignment parseAlignment(String s) {
    switch (s) {
      case "start":
      case "left":
        return Layout.Alignment.ALIGN_NORMAL;
      case "center":
      case "middle":
        return Layout.Alignment.ALIGN_CENTER;
      case "end":
      case "right":
        return Layout.Alignment.ALIGN_OPPOSITE;
    }

    Log.w(TAG, "Invalid alignment value: " + s);
    return null;
  }

  /**
   * Any other value gives Integer.MIN_VALUE, the same value used when no anchor is given.
   */
  public static int parseAnchorValue(String s) {
    switch (s) {
      case "start":
        return 0;
      case "center":
      case "middle":
        return 1;
      case "end":
        return 2;
    }

    Log.w(TAG, "Invalid anchor value: " + s);
    return Integer.MIN_VALUE;
  }

  /**
   * Converts cue text with tags and entities into styled text.
   */
  public static void parseCueText(
      String fullCueText,
      WebvttCues.CueConsumer out) {
    // An opening tag records the current text length. A closing tag pops and styles every open tag
    // down to the one with the same name, so unclosed inner tags end there too. Tags still open at
    // the end span to the end of the text.
    SpannableStringBuilder spannedText = new SpannableStringBuilder();
    Stack<StartTag> startTagStack = new Stack<>();
    for (int i = 0; i < fullCueText.length(); ) {
      char curr = fullCueText.charAt(i);
      switch (curr) {
        case '<':
          if (i + 1 >= fullCueText.length()) {
            // A trailing '<' is dropped.
            i++;
            break;
          }
          boolean isStartTag = fullCueText.charAt(i + 1) != '/';
          // If '>' is missing, the tag runs to the end of the text and consumes everything after
          // '<'.
          int endTagIndex = findTagEnd(fullCueText, i + 1);
          boolean isVoidElement = fullCueText.charAt(endTagIndex - 2) == '/';
          int tagNameIndex = i + (isStartTag ? 1 : 2);
          // Example: "</i>" at i = 0 gives endTagIndex 4, tagNameIndex 2 and length 1, so the name
          // is "i".
          int tagNameLength = Math.max(0, (isVoidElement ? endTagIndex - 2 : endTagIndex - 1) - tagNameIndex);
          String tagWithClasses = fullCueText.substring(tagNameIndex, tagNameIndex + tagNameLength);
          String[] classesAndTagName = splitTagClasses(tagWithClasses);
          // Empty or unsupported tags are dropped, but the text around them is kept.
          if (classesAndTagName != null && isSupportedTag(classesAndTagName[0])) {
            if (isStartTag) {
              if (!isVoidElement) {
                // c, lang and v are tracked for nesting, but applyStyle adds spans only for b, i
                // and u.
                startTagStack.push(new StartTag(classesAndTagName[0], spannedText.length()));
              }
            } else {
              while (!startTagStack.isEmpty()) {
                StartTag startTag = startTagStack.pop();
                applyStyle(startTag, spannedText);
                if (startTag.tagName.equals(classesAndTagName[0])) {
                  break;
                }
              }
            }
          }
          i = endTagIndex;
          break;
        case '&':
          // An entity ends at whichever comes first, ';' or a space. A space terminator is written
          // back out. Example: "&lt x" becomes "< x".
          int semiColonEndIndex = fullCueText.indexOf(';', i + 1);
          int spaceEndIndex = fullCueText.indexOf(' ', i + 1);
          int entityEndIndex;
          if (semiColonEndIndex == -1) {
            entityEndIndex = spaceEndIndex;
          } else if (spaceEndIndex == -1) {
            entityEndIndex = semiColonEndIndex;
          } else {
            entityEndIndex = Math.min(semiColonEndIndex, spaceEndIndex);
          }

          if (entityEndIndex == -1) {
            // No terminator: keep the '&' as plain text.
            spannedText.append(curr);
            i++;
            break;
          }

          String entityString = fullCueText.substring(i + 1, entityEndIndex);
          appendEntity(entityString, spannedText);
          if (entityEndIndex == spaceEndIndex) {
            spannedText.append(" ");
          }
          i = entityEndIndex + 1;
          break;
        default:
          spannedText.append(curr);
          i++;
          break;
      }
    }
    while (!startTagStack.isEmpty()) {
      applyStyle(startTagStack.pop(), spannedText);
    }
    out.setText(spannedText);
  }

  public static int findTagEnd(String s, int nextTagIndex) {
    int tagEndIndex = s.indexOf('>', nextTagIndex);
    return tagEndIndex == -1 ? s.length() : tagEndIndex + 1;
  }

  public static boolean isSupportedTag(String tagName) {
    switch (tagName) {
      case "b":
      case "i":
      case "u":
      case "c":
      case "lang":
      case "v":
        return true;
    }

    return false;
  }

  public static void applyStyle(StartTag startTag, SpannableStringBuilder spannedText) {
    switch (startTag.tagName) {
      case "b":
        spannedText.setSpan(
            new StyleSpan(Typeface.BOLD), startTag.position, spannedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        break;
      case "i":
        spannedText.setSpan(
            new StyleSpan(Typeface.ITALIC),
            startTag.position,
            spannedText.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        break;
      case "u":
        spannedText.setSpan(
            new UnderlineSpan(),
            startTag.position,
            spannedText.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        break;
    }
  }

  /** Splits tag string defined as [type].[class] * [ [:space:] [annotation] ]* */
  public static String[] splitTagClasses(String tagWithClasses) {
    String trimmedTagWithClasses = tagWithClasses.replaceAll("\\s+", " ").trim();
    if (trimmedTagWithClasses.length() == 0) {
      return null;
    }
    // Only the part before the first space is split on '.'. Example: "c.yellow.bg voice" gives
    // ["c", "yellow", "bg"].
    String tagAndClasses = trimmedTagWithClasses.contains(" ")
        ? trimmedTagWithClasses.substring(0, trimmedTagWithClasses.indexOf(" ")) : trimmedTagWithClasses;
    return tagAndClasses.split("\\.");
  }

  public static void appendEntity(String entityName, SpannableStringBuilder spannedText) {
    switch (entityName) {
      case "lt":
        spannedText.append('<');
        break;
      case "gt":
        spannedText.append('>');
        break;
      case "nbsp":
        spannedText.append(' ');
        break;
      case "amp":
        spannedText.append('&');
        break;
      // An unknown entity appends nothing, so both its name and the '&' disappear from the text.
      default:
        Log.w(TAG, "ignoring unsupported entity: '&" + entityName + ";'");
        break;
    }
  }

  /**
   * position is the text length when the tag opened, and the style span runs from there to the
   * current length when the tag closes.
   */
  public static final class StartTag {

    public final String tagName;
    public final int position;

    public StartTag(String tagName, int position) {
      this.position = position;
      this.tagName = tagName;
    }
  }
}
