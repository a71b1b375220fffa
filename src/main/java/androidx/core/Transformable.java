/*
 * Position, rotation and scale of an item as float getters and setters; the pivot can only be read
 * here.
 */
package androidx.core;

public interface Transformable {
    float getPivotX();

    float getPivotY();

    float getRotation();

    float getScale();

    float getX();

    float getY();

    void setRotation(float rotation);

    void setScale(float scale);

    void setX(float x);

    void setY(float y);
}
