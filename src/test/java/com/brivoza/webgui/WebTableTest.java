/*
 * Renders a WebTable with one heading row and three grid rows through a small GUIEnvironment, then
 * counts class names and row tags in the HTML. The environment's URL builder returns null, every
 * device feature reads as supported, and image and script names pass through unchanged.
 */
package com.brivoza.webgui;

import static org.junit.Assert.assertEquals;

import com.drarirex.e1.container.MafletResourceUrl;
import com.drarirex.e1.container.MafletResourceUrlBuilder;

import java.util.Vector;

import org.junit.Test;

/**
 * Grid rows of a table alternate their background, starting with the second grid row; heading
 * rows are not counted.
 */
public class WebTableTest
{
    private static class CssEnvironment extends GUIEnvironment
    {
        CssEnvironment()
        {
            // GUIEnvironment takes its URL builder in the constructor; this one answers every
            // request with null.
            super(new MafletResourceUrlBuilder()
            {
                public MafletResourceUrl createUrl(String path) { return null; }
                public MafletResourceUrl createInternalUrl(String path) { return null; }
                public void setContextOnly(boolean isContextOnly) { }
                public boolean isContextOnly() { return false; }
            });
        }

        public boolean isDeviceFeatureSupported(int feature) { return true; }
        public String createWebGUIImageUrl(String imageFile) { return imageFile; }
        public String createWebGUIJavaScriptUrl(String javaScriptFile) { return javaScriptFile; }
    }

    /**
     * Each row holds a single cell of the given type.
     */
    private static Vector row(int type, String text)
    {
        Vector row = new Vector();
        row.addElement(new WebCell(type, text));
        return row;
    }

    /**
     * After each match the search restarts one character on, so overlapping matches count; for
     * "aaa" and "aa", matches at 0 and 1 give 2.
     */
    private static int count(String s, String part)
    {
        int n = 0;
        for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + 1))
            n++;
        return n;
    }

    @Test
    public void everySecondGridRowIsAlternate()
    {
        WebTable table = new WebTable();
        table.addRow(row(WebCell.HEAD_CELL, "Name"));
        table.addRow(row(WebCell.GRID_CELL, "a"));
        table.addRow(row(WebCell.GRID_CELL, "b"));
        table.addRow(row(WebCell.GRID_CELL, "c"));

        String html = table.toStringBuffer(new CssEnvironment()).toString();

        // Only b, the second grid row, is alternate; the heading row is not counted.
        assertEquals(1, count(html, "class=GridCellAlt"));
        // The trailing space or '>' keeps the pattern from also matching GridCellAlt, so only rows
        // a and c are counted.
        assertEquals(2, count(html, "class=GridCell ") + count(html, "class=GridCell>"));
        // All four rows, heading included, open with <TR>.
        assertEquals(4, count(html, "<TR>"));
    }
}
