// Stand-in for PatternLocker (com.github.ihsg.patternlocker), not served by any registry: one cell of the 3x3 grid.
package com.github.ihsg.patternlocker;

public class CellBean {
    public final int id;
    public final float x;
    public final float y;
    public final float radius;
    public boolean isHit;

    public CellBean(int id, float x, float y, float radius) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        return dx * dx + dy * dy <= radius * radius;
    }
}
