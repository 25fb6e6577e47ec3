/*
 * Parses one Lottie shape object into a ContentModel. The first loop reads keys until "ty" gives
 * the shape type, and keeps "d" if it appears first. The type then picks a per-type parser that
 * continues on the same reader. Path shapes ("sh") are parsed inline instead. Every recognized or
 * unknown type then passes through the trailing loop and the call after it before content is
 * returned. A missing type returns null earlier.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeContentParser {

    /**
     * Index 0 is "ty" and index 1 is "d", matching the cases of the first switch.
     */
    private static JsonReader.Options SHAPE_TYPE_NAMES = JsonReader.Options.of("ty", "d");

    static @Nullable com.airbnb.lottie.model.content.ContentModel parseShape(
            JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {

        com.airbnb.lottie.model.content.ContentModel content = null;

        // Read properties until the shape type is found.
        String type = null;
        // Defaults to 2 when "d" does not come before "ty". A "d" after the type is not read by
        // this loop.
        int d = 2;

        reader.oO0oo0O0();
        typeLoop:
        while (reader.o0O0oooO()) {
            switch (reader.ooOoO0oO(SHAPE_TYPE_NAMES)) {
                case 0:
                    type = reader.oOOo000O();
                    // The labeled break leaves the while loop as soon as the type is read, so the
                    // type-specific parser starts at the next key.
                    break typeLoop;
                case 1:
                    d = reader.ooO0ooO();
                    break;
                default:
                    reader.oo0OOo0o();
                    reader.ooOOoooo();
            }
        }

        // Without a "ty" key this returns null before the trailing loop, so that code does not
        // run.
        if (type == null) {
            return null;
        }

        switch (type) {
            case "gr":
                content = ShapeGroupParser.parse(reader, composition);
                break;
            case "st":
                content = StrokeParser.parse(reader, composition);
                break;
            case "gs":
                content = GradientStrokeContentParser.parse(reader, composition);
                break;
            case "fl":
                content = FillContentParser.parse(reader, composition);
                break;
            case "gf":
                content = GradientFillContentParser.parse(reader, composition);
                break;
            case "tr":
                content = TransformParser.parse(reader, composition);
                break;
            case "sh": {
                // The case indices follow PathShapeParser.NAMES.
                JsonReader.Options names = PathShapeParser.NAMES;
                String name = null;
                int index = 0;
                AnimatableShapeData shape = null;
                boolean hidden = false;
                while (reader.o0O0oooO()) {
                    switch (reader.ooOoO0oO(names)) {
                        case 0:
                            name = reader.oOOo000O();
                            break;
                        case 1:
                            index = reader.ooO0ooO();
                            break;
                        case 2:
                            // Keyframes are scaled by DisplayScale.dpScale() and decoded by
                            // ShapeDataParser.INSTANCE.
                            shape = new AnimatableShapeData(KeyframeListParser.parse(reader, composition,
                                    DisplayScale.dpScale(), ShapeDataParser.INSTANCE));
                            break;
                        case 3:
                            hidden = reader.o0OoO00o();
                            break;
                        default:
                            reader.ooOOoooo();
                    }
                }
                // Keys that are absent leave name null, index 0, shape null and hidden false.
                content = new com.airbnb.lottie.model.content.ShapePath(name, index, shape, hidden);
                break;
            }
            case "el":
                // The ellipse parser is the only one that receives d.
                content = EllipseContentParser.parse(reader, composition, d);
                break;
            case "rc":
                content = RectangleParser.parse(reader, composition);
                break;
            case "tm":
                content = TrimPathParser.parse(reader, composition);
                break;
            case "sr":
                content = PolystarParser.parse(reader, composition);
                break;
            case "mm":
                content = MergePathsParser.parse(reader);
                // Merge paths still parse, and the composition is given the explanatory message
                // shown.
                composition.oOO0000(
                        "Animation contains merge paths. Merge paths are only supported on KitKat+ "
                                + "and must be manually enabled by calling "
                                + "enableMergePathsForKitKatAndAbove().");
                break;
            case "rp":
                content = RepeaterParser.parse(reader, composition);
                break;
            default:
                // An unknown type logs a warning and leaves content null, but the trailing loop
                // still runs before returning.
                Logger.warning("Unknown shape type " + type);
        }

        while (reader.o0O0oooO()) {
            reader.ooOOoooo();
        }
        reader.oOOoo0O0();

        return content;
    }
}
