package androidx.core;

import java.util.Objects;

/**
 * Every field except sourcePath is final, and equals and hashCode cover all of them.
 */
public final class TransformOptions {

    /**
     * Not final because the path constructor sets it after delegating. It stays null for options
     * built from a resource id.
     */
    public String sourcePath;

    public final boolean enabled;

    public final boolean cacheable;

    /**
     * Holds either the builder's resource id or the hash of the key made from sourcePath.
     */
    public final int sampleSize;

    public final boolean mirrored;

    public final boolean looping;

    public final int width;

    public final int rotation;

    public final int height;

    public final int quality;

    public TransformOptions(boolean enabled, boolean cacheable, int sampleSize, boolean looping, boolean mirrored, int rotation, int width, int height, int quality) {
        this.enabled = enabled;
        this.cacheable = cacheable;
        this.sampleSize = sampleSize;
        this.looping = looping;
        this.mirrored = mirrored;
        this.rotation = rotation;
        this.width = width;
        this.height = height;
        this.quality = quality;
    }

    /**
     * 以资源路径构造，sampleSize 取路径生成的键的哈希值
     */
    public TransformOptions(boolean enabled, boolean cacheable, String sourcePath, boolean looping, boolean mirrored, int rotation, int width, int height, int quality) {
        // Two paths whose keys hash alike get the same sampleSize, but equals still tells them
        // apart through sourcePath.
        this(enabled, cacheable, SourceKeys.Companion.create(sourcePath).hashCode(), looping, mirrored, rotation, width, height, quality);
        this.sourcePath = sourcePath;
    }

    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && TransformOptions.class == o.getClass()) {
            TransformOptions other = (TransformOptions) o;
            return this.enabled == other.enabled
                    && this.cacheable == other.cacheable
                    && this.sampleSize == other.sampleSize
                    && Objects.equals(this.sourcePath, other.sourcePath)
                    && this.looping == other.looping
                    && this.mirrored == other.mirrored
                    && this.rotation == other.rotation
                    && this.width == other.width
                    && this.height == other.height
                    && this.quality == other.quality;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals, in order, with 31. For enabled true, cacheable false
        // and sampleSize 5 this gives ((1*31+0)*31+5)*31 = 29946 before sourcePath is added.
        // Overflow wraps.
        int result = (((this.isEnabled() ? 1 : 0) * 31 + (this.isCacheable() ? 1 : 0)) * 31 + this.sampleSize) * 31;
        String sourcePath = this.sourcePath;
        return ((((((result + (sourcePath != null ? sourcePath.hashCode() : 0)) * 31 + (this.isLooping() ? 1 : 0)) * 31
                + (this.isMirrored() ? 1 : 0)) * 31 + this.rotation) * 31 + this.width) * 31 + this.height) * 31 + this.quality;
    }

    public final boolean isMirrored() {
        return this.mirrored;
    }

    public final int getHeight() {
        return this.height;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isLooping() {
        return this.looping;
    }

    public final int getQuality() {
        return this.quality;
    }

    public final boolean isCacheable() {
        return this.cacheable;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getRotation() {
        return this.rotation;
    }

    public final int getSampleSize() {
        return this.sampleSize;
    }

    /**
     * TransformOptions 构造器
     */
    public static final class Builder {
        public boolean enabled;
        public boolean cacheable;
        public int resourceId;
        public boolean looping;
        public boolean mirrored;
        public String sourcePath;
        public int width;
        public int height;
        public int quality;
        public int rotation;

        /**
         * -1 marks a value not set and reaches TransformOptions unchanged. A build with neither
         * path nor resource id therefore has sampleSize -1.
         */
        public Builder() {
            this.resourceId = -1;
            this.width = -1;
            this.height = -1;
            this.quality = -1;
            this.rotation = -1;
        }

        
        public final TransformOptions.Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        
        public final TransformOptions.Builder setCacheable(boolean cacheable) {
            this.cacheable = cacheable;
            return this;
        }

        
        public final TransformOptions.Builder setSourcePath(String sourcePath, boolean looping, boolean mirrored) {
            this.sourcePath = sourcePath;
            // Source path and resource id exclude each other, and the last setter called wins.
            this.resourceId = -1;
            this.looping = looping;
            this.mirrored = mirrored;
            return this;
        }

        
        public static TransformOptions.Builder setResourceId$default(TransformOptions.Builder builder, int resourceId, boolean looping, boolean mirrored, int mask, Object unused) {
            // Bit 4 of mask means mirrored was not given, so it defaults to false. Other bits are
            // ignored.
            if ((mask & 4) != 0) {
                mirrored = false;
            }

            return builder.setResourceId(resourceId, looping, mirrored);
        }

        public final TransformOptions.Builder setResourceId(int resourceId, boolean looping, boolean mirrored) {
            this.resourceId = resourceId;
            this.sourcePath = null;
            this.looping = looping;
            this.mirrored = mirrored;
            return this;
        }

        
        public final TransformOptions.Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public final TransformOptions.Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        
        public final TransformOptions.Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        
        public final TransformOptions.Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        
        public final TransformOptions build() {
            String sourceName = this.sourcePath;
            // A non-null sourcePath selects the path constructor. Otherwise resourceId becomes
            // sampleSize.
            return sourceName != null ? new TransformOptions(this.enabled, this.cacheable, sourceName, this.looping, this.mirrored, this.rotation, this.width, this.height, this.quality) : new TransformOptions(this.enabled, this.cacheable, this.resourceId, this.looping, this.mirrored, this.rotation, this.width, this.height, this.quality);
        }
    }
}
