/*
 * Parses a media-type value into type, subtype and charset with two regular expressions. parse
 * matches type and subtype at the start, then walks the rest one parameter at a time, each match
 * starting where the last ended. It throws when a piece fails to match or when two charsets
 * differ. Equality, hashing and toString use only the original string, and charset() resolves the
 * stored name with UTF-8 as fallback.
 */
package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaType {
    public static final Pattern TYPE_PATTERN = Pattern.compile(StringDecoder.decode(""));
    public static final Pattern PARAMETER_PATTERN = Pattern.compile(StringDecoder.decode(""));
    /**
     * Kept verbatim, so values differing only in case or spacing are not equal.
     */
    public final String fullValue;
    public final String charsetName;

    public MediaType(String fullValue, String type, String subtype, String charsetName) {
        this.fullValue = fullValue;
        this.charsetName = charsetName;
    }

    public static MediaType parse(String value) {
        Matcher typeMatcher = TYPE_PATTERN.matcher(value);
        // lookingAt anchors at the start without needing the whole string to match, leaving the
        // parameters for the loop.
        if (!typeMatcher.lookingAt()) {
            throw new IllegalArgumentException(StringDecoder.decode("") + value + "\"");
        }

        String typeGroup = typeMatcher.group(1);
        Locale locale = Locale.US;
        // Locale.US keeps lowercasing stable under locales such as Turkish.
        String type = typeGroup.toLowerCase(locale);
        String subtype = typeMatcher.group(2).toLowerCase(locale);
        String charset = null;
        Matcher parameterMatcher = PARAMETER_PATTERN.matcher(value);

        // Each pass limits the matcher to the unread tail; the loop ends once a match reaches the
        // end of value.
        for (int start = typeMatcher.end(); start < value.length(); start = parameterMatcher.end()) {
            parameterMatcher.region(start, value.length());
            if (!parameterMatcher.lookingAt()) {
                throw new IllegalArgumentException(MessageBuilder.newLogBuilder(StringDecoder.decode("")).append(value.substring(start)).append(StringDecoder.decode("")).append(value).append('"').toString());
            }

            String name = parameterMatcher.group(1);
            // Only the parameter whose name matches the charset key, ignoring case, is kept; other
            // parameters are consumed and dropped.
            if (name != null && name.equalsIgnoreCase(StringDecoder.decode(""))) {
                String charsetParameter = parameterMatcher.group(2);
                if (charsetParameter != null) {
                    // Strips one pair of surrounding delimiters only when the value is longer than
                    // 2 characters, so a value made of just the two delimiters stays as it is.
                    if (charsetParameter.startsWith(StringDecoder.decode("")) && charsetParameter.endsWith(StringDecoder.decode("")) && charsetParameter.length() > 2) {
                        charsetParameter = charsetParameter.substring(1, charsetParameter.length() - 1);
                    }
                } else {
                    // Group 3 is used when group 2 did not take part in the match.
                    charsetParameter = parameterMatcher.group(3);
                }

                // A repeated charset passes only when equal ignoring case; a differing one throws.
                if (charset != null && !charsetParameter.equalsIgnoreCase(charset)) {
                    throw new IllegalArgumentException(StringDecoder.decode("") + charset + StringDecoder.decode("") + charsetParameter + StringDecoder.decode("") + value + "\"");
                }

                charset = charsetParameter;
            }
        }

        return new MediaType(value, type, subtype, charset);
    }

    public static MediaType parseOrNull(String value) {
        try {
            return parse(value);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            // a pattern without the groups (hidden, i.e. empty) can't parse the value either
            return null;
        }
    }

    @Override
    public boolean equals(Object other) {
        boolean equal;
        if (other instanceof MediaType && ((MediaType) other).fullValue.equals(this.fullValue)) {
            equal = true;
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public int hashCode() {
        return this.fullValue.hashCode();
    }

    @Override
    public String toString() {
        return this.fullValue;
    }

    public Charset charset() {
        Charset fallback = StandardCharsets.UTF_8;
        // A null name, an unknown name and an illegal name all resolve to UTF-8, since forName's
        // exceptions for these extend IllegalArgumentException.
        Charset charset = fallback;

        try {
            if (this.charsetName != null) {
                charset = Charset.forName(this.charsetName);
            }
        } catch (IllegalArgumentException e) {
            charset = fallback;
        }

        return charset;
    }
}
