package com.brivoza.base;

import java.io.Serializable;

/**
 This is a standalone class, not dependent upon any AWT display components.
 The bounds of a control on a form: its upper left corner and its size.
 **/

public class Rectangle implements Serializable
{
    public int x;
    public int y;
    public int width;
    public int height;

    public Rectangle(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Rectangle(Rectangle r)
    {
        this(r.x, r.y, r.width, r.height);
    }

    /**
     * These getters widen the int fields to double; no rounding happens.
     */
    public double getX(){return x;}
    public double getY(){return y;}
    public double getWidth(){return width;}
    public double getHeight(){return height;}

    /**
     * Is the point inside the rectangle? The left and top edges are inside, the right and bottom
     * edges are not.
     */
    public boolean contains(int px, int py)
    {
        // A zero or negative width or height contains no point at all. With x 10 and width 5, px
        // 10 to 14 are inside and 15 is not.
        return width > 0 && height > 0 && px >= x && py >= y && px < x + width && py < y + height;
    }

    public String toString()
    {
        return "Rectangle[x=" + x + ",y=" + y + ",width=" + width + ",height=" + height + "]";
    }
}
