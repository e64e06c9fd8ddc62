/*
 * Renders a chart as an HTML div appended to the caller's buffer. Both public render methods
 * choose the title, data and footnote, then pass them to renderBox, which writes the box. Every
 * piece of text goes through escape before it is appended.
 */
package com.brivoza.runtime.engine;

import com.brivoza.base.Rectangle;
import com.brivoza.runtime.model.JDEChartModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.drarirex.e1.container.MafletRequest;

/**
 * Renders charts: chart controls and text blocks whose text is a chart definition (graph XML).
 * There is no chart image renderer here: a chart is rendered as a box of the control's size
 * holding its title, its data as text and its footnote.
 */
public class ChartEngine {

    /**
     * One eagerly created instance is shared by all callers; the class keeps no other state.
     */
    private static ChartEngine sInstance = new ChartEngine();

    private ChartEngine() {
    }

    public static ChartEngine getChartEngine() {
        return sInstance;
    }

    /**
     * A text block holds a chart when its text is graph XML.
     */
    public boolean isTextBlockForChart(String text) {
        // Trimming and lower-casing lets leading spaces and "<GRAPH" match too.
        String t = text.trim().toLowerCase();
        if (t.startsWith("<?xml")) {
            // Skips past the XML declaration: "<?xml version=\"1.0\"?> <graph>" leaves "<graph>",
            // so it matches. Without "?>", indexOf gives -1, the substring starts at index 1
            // ("?xml…") and the test fails.
            t = t.substring(t.indexOf("?>") + 2).trim();
        }
        return t.startsWith("<graph");
    }

    public void renderTextBlockChart(MafletRequest request, StringBuffer html, Rectangle bounds, String graphXML,
            String controlID, String formOID, OWVirtual owVirtual) {
        // The graph XML itself is shown as the data, with no title or footnote.
        renderBox(html, bounds, controlID, null, graphXML, null);
    }

    public void renderChartControlChart(MafletRequest request, StringBuffer html, Rectangle bounds, String controlID,
            String formOID, OWVirtual owVirtual, JDEChartModel model) {
        // Data is preferred; the graph XML is shown only when data is null.
        String data = model.getData() != null ? model.getData() : model.getGraphXML();
        renderBox(html, bounds, controlID, model.isTitleVisible() ? model.getTitle() : null, data,
                model.isFootnoteVisible() ? model.getFootnote() : null);
    }

    private void renderBox(StringBuffer html, Rectangle bounds, String controlID, String title, String data, String footnote) {
        html.append("<div id=\"chart").append(escape(controlID)).append("\" class=\"chart\" style=\"overflow:auto;");
        // Without bounds the div gets no fixed width or height.
        if (bounds != null) {
            html.append("width:").append(bounds.width).append("px;height:").append(bounds.height).append("px;");
        }
        html.append("\">");
        // A null or empty title, data or footnote is left out entirely rather than written as an
        // empty element.
        if (title != null && title.length() > 0) {
            html.append("<div class=\"chartTitle\">").append(escape(title)).append("</div>");
        }
        if (data != null && data.length() > 0) {
            html.append("<pre class=\"chartData\">").append(escape(data)).append("</pre>");
        }
        if (footnote != null && footnote.length() > 0) {
            html.append("<div class=\"chartFootnote\">").append(escape(footnote)).append("</div>");
        }
        html.append("</div>");
    }

    private static String escape(String s) {
        if (s == null) {
            return "";
        }
        StringBuffer out = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '<': out.append("&lt;"); break;
            case '>': out.append("&gt;"); break;
            case '&': out.append("&amp;"); break;
            // Quotes must be escaped because controlID is written inside the double-quoted id
            // attribute.
            case '"': out.append("&quot;"); break;
            default: out.append(c);
            }
        }
        return out.toString();
    }
}
