/*
 * Renders a heading in one of five styles as an HTML table. When the device supports CSS level 1
 * it uses CSS class names; otherwise it uses inline font size, colour and background. The instance
 * method passes the stored type and text to the static renderer.
 */
package com.brivoza.webgui;

public class WebHeading extends WebGUIObject {
    /**
     * The values are not contiguous. Type 2, like any unnamed value, takes the section-heading
     * branch in the CSS path, and in the other path gets plain body-coloured text with no size and
     * no background.
     */
    public static final int TOP_HEADING     = 5;
    public static final int HUGE_HEADING    = 4;
    public static final int MAIN_HEADING    = 0;
    public static final int SUB_HEADING     = 1;
    public static final int SECTION_HEADING = 3;

    private int type;
    private String text;

    /**
     * Defaults to an empty section heading.
     */
    public WebHeading() {
        this("", SECTION_HEADING);
    }

    public WebHeading(String text, int type) {
        super();
        this.text = text;
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }

    public void setText( String text ) {
        this.text = text;
    }
    public String getText() {
        return text;
    }

    public static StringBuffer toStringBufferStatic( GUIEnvironment gui, int type, String text ) 
    {
        if (null == gui)
            throw new IllegalArgumentException("GUI Enviroment Cannot be NULL");

    	StringBuffer sb = new StringBuffer(16);

        boolean WebGUIComponent = gui.isDeviceFeatureSupported(GUIEnvironment.DEVICE_CSS_LEVEL_1);

        // Every type except the four named cases falls to the default branch and is wrapped in a
        // nested table with class SectionHeading; this includes SECTION_HEADING.
        if(WebGUIComponent)
        {
            sb.append("<table border=0 cellpadding=\"0\" cellspacing=\"0\" width=\"100%\"><tr><td");
            switch (type)
            {
            case MAIN_HEADING:
                sb.append("><span class=\"MainHeading\">");
                sb.append(text);
                sb.append("</span>");
                break;
            case SUB_HEADING:
                sb.append("><span class=\"SubHeading\">");
                sb.append(text);
                sb.append("</span>");
                break;
            case HUGE_HEADING:
                sb.append("><span class=\"HugeHeading\">");
                sb.append(text);
                sb.append("</span>");
                break;
            case TOP_HEADING:
                sb.append("><span class=\"TopHeading\">");
                sb.append(text);
                sb.append("</span>");
                break;
            default:
                sb.append("><table width=\"100%\" cellpadding=0 cellspacing=0 class=\"SectionHeading\"><tr><td>");
                sb.append(text);
                sb.append("</td></tr></table>");
                break;
            }
            sb.append("</td></tr></table>");
        }
        else
        {
            // Only SECTION_HEADING gets the theme background and theme text colour; for example,
            // TOP_HEADING yields size=+2 in the body text colour with no background.
            sb.append( "<table border=0 cellpadding=\"3\" cellspacing=\"0\" width=\"100%\"" );
            if (gui != null && type == SECTION_HEADING)
            {
                sb.append(" BGCOLOR=\"");
                sb.append(gui.getHexColorValue(GUIEnvironment.COLOR_THEME));
                sb.append("\"");
            }
            sb.append(
                "><tr><td><b><font"
            );
            if (type == TOP_HEADING || type == HUGE_HEADING) 
            {
                sb.append(" size=+2");
            }
            else if (type == MAIN_HEADING )
            {
                sb.append(" size=+1");
            }
            sb.append(" color=\"");
            if (gui != null) {
                if (type == SECTION_HEADING) {
                sb.append(gui.getHexColorValue(GUIEnvironment.COLOR_THEME_TEXT));
                } else {
                sb.append(gui.getHexColorValue(GUIEnvironment.COLOR_BODY_TEXT));
                }
            } else {
                sb.append("black");
            }
            sb.append("\">");
            sb.append( text );
            sb.append( "</font></b>" );
            sb.append( "</td></tr></table>" );
        }
        return sb;
    }

    /**
     * Renders this heading as a StringBuffer
     * @param gui holds the Display Object for rendering
     * @return StringBuffer representation of this object
     */
    public StringBuffer toStringBuffer(GUIEnvironment gui)
    {
        // Goes through getText, so a subclass overriding getText changes the rendered text.
        return toStringBufferStatic(gui, type, getText());
    }
}
