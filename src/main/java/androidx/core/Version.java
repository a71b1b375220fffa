/*
 * Models a version made of three int parts and a pre-release label, with a nested parser that
 * builds instances from text. Equality, hashing and ordering ignore the label. Ordering compares a
 * BigInteger packed from the three parts, which is obtained through bigInteger, a Lazy built from
 * BigIntegerValue.
 */
package androidx.core;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A major.minor.patch version with an optional pre-release label.
 * Ordering only looks at the numeric parts.
 */
public final class Version implements Comparable<Version> {

    /**
     * Built with a null marker, which that constructor ignores before running the no-argument
     * constructor.
     */
    public static final VersionParser PARSER = new VersionParser(null);

    // //////////////////////////////////////////////////////////
    // 静态字段
    // //////////////////////////////////////////////////////////

    public static final Version ZERO = new Version(0, 0, 0, "");

    public static final Version MINOR_ONE = new Version(0, 1, 0, "");


    public static final Version ONE = new Version(1, 0, 0, "");


    /**
     * Holds the same instance as ONE, not a copy, so DEFAULT == ONE holds.
     */
    public static final Version DEFAULT = Version.ONE;

    // //////////////////////////////////////////////////////////
    // 公开成员
    // //////////////////////////////////////////////////////////

    public final int major;
    public final int minor;
    public final int patch;

    public final String preRelease;

    public final Lazy bigInteger = Lazies.lazy(new BigIntegerValue());

    // //////////////////////////////////////////////////////////
    // 构造函数
    // //////////////////////////////////////////////////////////

    public Version(int major, int minor, int patch, String preRelease) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.preRelease = preRelease;
    }

    /**
     * Ignores the marker and forwards to the four-argument constructor.
     */
    public Version(int major, int minor, int patch, String preRelease, DefaultConstructorMarker marker) {
        this(major, minor, patch, preRelease);
    }

    // //////////////////////////////////////////////////////////
    // 访问器
    // //////////////////////////////////////////////////////////

    public static final Version getMinorVersion() {
        return MINOR_ONE;
    }

    public final int getMajor() {
        return major;
    }

    public final int getMinor() {
        return minor;
    }

    public final int getPatch() {
        return patch;
    }

    public final BigInteger getBigInteger() {
        Object value = bigInteger.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-bigInteger>(...)");
        return (BigInteger) value;
    }

    // //////////////////////////////////////////////////////////
    // 嵌套类
    // //////////////////////////////////////////////////////////

    /**
     * 版本解析器
     */
    public static final class VersionParser {

        public VersionParser() {}

        public VersionParser(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns MINOR_ONE, which is 0.1.0, and not DEFAULT, which is 1.0.0.
         */
        public final Version defaultVersion() {
            return Version.getMinorVersion();
        }

        public final Version parse(String version) {
            // Null or empty input gives null instead of throwing.
            if (version == null || KotlinStrings.isNullOrEmpty(version)) {
                return null;
            }
            Matcher matcher = Pattern.compile("")
                    .matcher(version);
            if (!matcher.matches()) {
                return null;
            }

            String mag = matcher.group(1);
            // A missing group leads to a null result. A group that is not a valid int, including
            // one above Integer.MAX_VALUE, makes Integer.parseInt throw NumberFormatException.
            Integer major = mag == null ? null : Integer.parseInt(mag);
            if (major == null) {
                return null;
            }

            String minS = matcher.group(2);
            Integer minor = minS == null ? null : Integer.parseInt(minS);
            if (minor == null) {
                return null;
            }

            String patchS = matcher.group(3);
            Integer patch = patchS == null ? null : Integer.parseInt(patchS);
            if (patch == null) {
                return null;
            }

            // A missing fourth group becomes the empty label, which toString leaves out.
            String preRelease = matcher.group(4) != null ? matcher.group(4) : "";
            Intrinsics.checkNotNullExpressionValue(preRelease, "description");
            return new Version(major, minor, patch, preRelease, null);
        }
    }

    private final class BigIntegerValue extends LambdaBase<BigInteger> implements Callback0<BigInteger> {

        BigIntegerValue() {
            super(0);
        }

        /**
         * Packs major, minor and patch into one [BigInteger], 32 bits apart.
         */
        @Override
        public final BigInteger invoke() {
            // Major is shifted up 64 bits and minor 32, so for non-negative parts the three never
            // overlap and numeric order follows major, then minor, then patch. For example, 1.2.3
            // packs to 2^64 + 2·2^32 + 3.
            return
                    BigInteger.valueOf(getMajor())
                            .shiftLeft(32)
                            .or(BigInteger.valueOf(getMinor()))
                            .shiftLeft(32)
                            .or(BigInteger.valueOf(getPatch()));
        }
    }


    // //////////////////////////////////////////////////////////
    // Objects
    // //////////////////////////////////////////////////////////

    @Override
    public boolean equals(Object other) {
        // Pre-release labels are ignored, so 1.0.0-alpha equals 1.0.0.
        if (!(other instanceof Version)) return false;
        return major == ((Version) other).major &&
                minor == ((Version) other).minor &&
                patch == ((Version) other).patch;
    }

    @Override
    public int hashCode() {
        // Uses the same three parts as equals, so equal versions hash alike. For example, 1.2.3
        // gives ((17·31+1)·31+2)·31+3 = 507473.
        int hash = 17;
        int result = major;
        hash = 31 * hash + result;
        result = minor;
        hash = 31 * hash + result;
        result = patch;
        hash = 31 * hash + result;
        return hash;
    }

    @Override
    public int compareTo(Version other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Compares the packed values, so 1.10.0 sorts after 1.9.0. Versions that differ only by
        // label compare as 0, which agrees with equals.
        return getBigInteger().compareTo(other.getBigInteger());
    }

    @Override
    public String toString() {
        // A non-empty label is joined with a hyphen, giving 1.2.3-beta. An empty label gives just
        // 1.2.3.
        String suffix = KotlinStrings.isNullOrEmpty(preRelease)
                ? ""
                : Intrinsics.stringPlus("-", preRelease);
        return major + "." + minor + "." + patch + suffix;
    }
}
