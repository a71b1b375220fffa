/*
 * Reads one gradient-stroke JSON object field by field and builds a GradientStroke from it. The
 * position of each matched name in ROOT_OPTIONS picks a case: name, gradient colors, opacity,
 * type, start and end points, width, cap, join, miter limit, hidden flag, and an array of dash
 * entries. Unknown names are skipped with their values. Fields that never appear stay null, except
 * miterLimit (0), hidden (false), dashPattern (empty) and opacity, which defaults to a single
 * keyframe of 100.
 */
package androidx.core;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GradientParser {

  /**
   * The index of each name in these options is the case number in parse, so reordering names
   * changes which field gets which value.
   */
  public static final JsonReader.Options ROOT_OPTIONS = JsonReader.Options.of("", "", "", "", "", "", "", "", "", "", "", "");
  public static final JsonReader.Options GRADIENT_OPTIONS = JsonReader.Options.of("","");
  public static final JsonReader.Options ITEM_OPTIONS = JsonReader.Options.of("","");

  public static GradientStroke parse(JsonReader reader, Composition composition) throws JsonFormatException, EOFException {
    String name = null;
    AnimatableGradientColorValue gradientColor = null;
    AnimatablePointValue startPoint = null;
    AnimatablePointValue endPoint = null;
    GradientType gradientType = null;
    ShapeStroke.LineCapType capType = null;
    ShapeStroke.LineJoinType joinType = null;
    float miterLimit = 0f;
    AnimatableIntegerValue opacity = null;

    AnimatableFloatValue width = null;
    AnimatableFloatValue offset = null;
    boolean hidden = false;

    List<AnimatableFloatValue> dashPattern = new ArrayList<>();

    while (reader.hasNext()) {
      switch (reader.selectName(ROOT_OPTIONS)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          reader.beginObject();

          // parseGradientColor receives whatever count was read earlier in this object, and -1 if
          // the color data comes first.
          int property = -1;
          while (reader.hasNext()) {
            switch (reader.selectName(GRADIENT_OPTIONS)) {
              case 0:
                property = reader.nextInt();
                break;
              case 1:
                gradientColor = AnimatableValueParser.parseGradientColor(reader, composition, property);
                break;
              default:
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 2:
          opacity = AnimatableValueParser.parseInteger(reader, composition);
          break;
        case 3:
          // The number 1 selects LINEAR; any other integer selects RADIAL.
          gradientType = reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
          break;
        case 4:
          startPoint = AnimatableValueParser.parsePoint(reader, composition);
          break;
        case 5:
          endPoint = AnimatableValueParser.parsePoint(reader, composition);
          break;
        case 6:
          width = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 7:
          // Cap and join codes are 1-based: 1 maps to values()[0], and a code outside the enum's
          // range throws ArrayIndexOutOfBoundsException.
          capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
          break;
        case 8:
          joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
          break;
        case 9:
          miterLimit = (float) reader.nextDouble();
          break;
        case 10:
          hidden = reader.nextBoolean();
          break;
        case 11:
          reader.beginArray();
          while (reader.hasNext()) {
            // Each array item carries an id and a float value; the id decides whether the value
            // becomes the offset or joins the dash pattern.
            String id = null;
            AnimatableFloatValue value = null;
            reader.beginObject();
            while (reader.hasNext()) {
              switch (reader.selectName(ITEM_OPTIONS)) {
                case 0:
                  id = reader.nextString();
                  break;
                case 1:
                  value = AnimatableValueParser.parseFloat(reader, composition);
                  break;
                default:
                  reader.skipName();
                  reader.skipValue();
              }
            }
            reader.endObject();
            // Values whose id matches neither branch are dropped; a dash entry also marks the
            // composition as having a dash pattern.
            if (id.equals("")) {
              offset = value;
            } else if (id.equals("") || id.equals("")) {
              composition.setHasDashPattern(true);
              dashPattern.add(value);
            }
          }
          reader.endArray();

          // A single entry is repeated so the pattern has two values.
          if (dashPattern.size() == 1) {
            dashPattern.add(dashPattern.get(0));
          }
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    // A missing opacity becomes a constant of 100.
    if (opacity == null) {
      opacity =  new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
    }

    return new GradientStroke(name, gradientType, gradientColor, opacity, startPoint, endPoint, width, capType, joinType, miterLimit, dashPattern, offset, hidden);

  }

}
