package com.brivoza.webgui;

import java.util.ResourceBundle;

/**                                                                                             
 * Creates a GroupBox object that represents a WebGui GroupBox object.
 */
public class WebGroupBox extends WebGUIContainerObject
{
    /**
     * -1 means no ALIGN or VALIGN attribute is written. Only 0-2 for horizontal and 0-3 for
     * vertical produce one.
     */
    private int halign = ALIGN_DEFAULT;
    private int valign = VALIGN_DEFAULT;
    private String width = null;
    private String height = null;
    private String title = null;
    private StringBuffer theContent = null;
    /**
     * Any value other than TYPE_ERROR or TYPE_WARNING renders the same as TYPE_DEFAULT.
     */
    private int type = TYPE_DEFAULT;
    /**
     * Written as the CELLPADDING of the box table.
     */
    private int padding = PADDING_DEFAULT;

    public static final int PADDING_DEFAULT = 5;

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ERROR   = 1;
    public static final int TYPE_WARNING = 2;

    /**
     *  Create WebGroupBox object - NOTE: Content - Must be set via setContent(StringBuffer)
     */
    public WebGroupBox()
    {
    }

    /**
     *  Create WebGroupBox object with StringBuffer
     */
    public WebGroupBox(int type, String title, StringBuffer content)
    {
        super();
        this.type = type;
        this.title = title;
        this.theContent = content;
    }

    /**
     *  Create a WebGroupBox object with String
     */
    public WebGroupBox(int type, String title, String content)
    {
        super();
        this.type = type;
        this.title = title;
        // The content string must not be null, because a StringBuffer cannot be built from null.
        this.theContent = new StringBuffer(content);
    }

    /**
     * Get the content of the container.
     *
     * @return StringBuffer containing document
     */
    public StringBuffer getContent()
    {
        // With no content set, callers get a new empty buffer that is not stored, so appending to
        // it does not change this box. Once content is set, the stored buffer itself is returned.
        if (null == theContent)
            return new StringBuffer();

        return theContent;
    }

    /**
     * Set the content of the container to this StringBuffer.
     * 
     * @param content StringBuffer object to set to the document contents
     */
    public void setContent(StringBuffer content)
    {
        this.theContent = content;
    }

    /**
     *  Set the content of the container to this String.
     * 
     * @param content Value to set to the document contents
     */
    public void setContent(String content)
    {
        this.theContent = new StringBuffer(content);
    }

    /**
     * Returns the StringBuffer representing the start of the GroupBox
     * 
     * @param gui holds Display Object for rendering 
     * @param title String title of the GroupBox
     * @param type Int representing GroupBox Type
     * @param padding Int padding int pixels
     * @param width String width
     * @param height String height
     * @param halign Int horizontal alignment
     * @param valign Int vertical alignment
     * @return StringBuffer containing start of GroupBox document
     */
    public static StringBuffer toStartStringBufferStatic(GUIEnvironment gui, String title, int type, int padding, String width, String height, int halign, int valign)
    {
        // Never collapsible: preCollapse is false and the map name is empty.
        return toStartStringBufferStatic(gui, title, type, padding, width, height, halign, valign, false, false, "");
    }

    /**
     * Returns the StringBuffer representing the start of the GroupBox
     * 
     * @param gui holds Display Object for rendering 
     * @param title String title of the GroupBox
     * @param type Int representing GroupBox Type
     * @param padding Int padding int pixels
     * @param width String width
     * @param height String height
     * @param halign Int horizontal alignment
     * @param valign Int vertical alignment
     * @param collapsible boolean is this a collapsible GroupBox or not
     * @param preCollapse boolean should this box be collapsed by default
     * @param mapName String current Map
     * @return StringBuffer containing start of GroupBox document
     */
    public static StringBuffer toStartStringBufferStatic(GUIEnvironment gui, String title, int type, int padding, String width, String height, int halign, int valign, boolean collapsible, boolean preCollapse, String mapName)
    {
        if (null == gui)
            throw new IllegalArgumentException("GUI Enviroment Cannot be NULL");
        
        StringBuffer sb = new StringBuffer(286);

        // toEndStringBufferStatic uses the same feature check to choose its closing tags. Both
        // methods must branch the same way.
        boolean WebGUIComponent = gui.isDeviceFeatureSupported(GUIEnvironment.DEVICE_CSS_LEVEL_1);

        if(null != title) 
        {
            if(WebGUIComponent) 
            {
                appendTitleIconCode( gui, sb, type, title );
                sb.append("<table");
                if(collapsible)
                {
                    sb.append(" class=SubFormHeader");
                }
                sb.append(" width=100% cellspacing=0 cellpadding=0 border=0><tbody><tr>");
                sb.append("<td valign =middle class=componenttitle");
                if(collapsible)
                {
                    // The handler and the image id ("img" plus mapName) are both built from
                    // mapName, so they stay paired. preCollapse is written as a script literal
                    // true or false.
                    sb.append(" onMouseOver=\"this.style.cursor='pointer'\" onMouseOut=\"this.style.cursor=''\" onClick=\"ToggleGroupBox.toggle('").append(mapName).append("', ").append(preCollapse).append(");\"");
                }
                sb.append(">");
                sb.append("<span state=expand class=GroupHeading>");
                if(collapsible)
                {
                    // A box that starts collapsed is hidden at the default-type table below, so it
                    // shows the expand icon rather than the collapse icon.
                    if(preCollapse)
                    {
                        sb.append("<img src = \"/jde/img/expand.gif\"");
                    }
                    else
                    {
                        sb.append("<img src = \"/jde/img/collapse.gif\"");
                    }
                    sb.append(" valign=\"middle\" border=0 onMouseOver=\"showMotion(this);this.style.cursor='pointer'\" onMouseOut=\"removeMotion(this);this.style.cursor=''\"")
                    .append(" id = \"img").append(mapName).append("\">");
                }
                sb.append("</span>");
                sb.append("<span class=GroupHeading border=1 onMouseOver=\"this.style.cursor='pointer'\" onMouseOut=\"this.style.cursor=''\">");
                sb.append(title);
                sb.append("</span>");
                sb.append("</td></tr></tbody></table>");
            }
            else 
            {
                appendTitleIconCode( gui, sb, type, title );
                sb.append("<font color='#4B598B'><b>");
                sb.append(title);
                sb.append("</b></font>");
            }
        }

        if( WebGUIComponent ) 
        {
            sb.append("<TABLE CLASS=");

            switch ( type ) 
            {
                case TYPE_ERROR:   sb.append("InYourFaceError ");   break;
                case TYPE_WARNING: sb.append("InYourFaceWarning "); break;
                default: 
                {
                    sb.append("GroupBox ");
                    // Only a default-type box can start hidden. Error and warning boxes stay
                    // visible even when preCollapse is true.
                    if( preCollapse )
                    {
                        sb.append(" style= \"display:none\"");
                    }
                }
            }

            sb.append(" CELLSPACING=0 CELLPADDING=");
            sb.append(padding);
            // Only the exact string "100%" also sizes the table. A width such as "300" goes on the
            // cell only, giving "<TD WIDTH=300".
            if(null != width && "100%".equals(width))
                sb.append( " WIDTH=\"100%\"" );
            sb.append(" BORDER=1><TR>");

            // WIDTH and HEIGHT are each optional. When width is null, HEIGHT still gets its own
            // leading space.
            sb.append("<TD ");
            if(null != width) {
                sb.append( "WIDTH=" );
                sb.append( width );
            }

            if(null != height) {
                sb.append( " HEIGHT=" );
                sb.append( height );
            }

            appendAlignmentCode(sb, halign, valign);

            sb.append(" CLASS=ClearBorders>");
        } 
        else 
        {
            // The outer table, with padding 1 and a type colour, acts as a border around the inner
            // table. This is why the closing markup here ends two tables.
            sb.append("<TABLE CELLSPACING=0 CELLPADDING=1 BORDER=0 ");
            switch (type) 
            {
                case TYPE_ERROR:   sb.append(" BGCOLOR=Red");    break;
                case TYPE_WARNING: sb.append(" BGCOLOR=Yellow"); break;
                default:           sb.append(" BGCOLOR=#888888");
            }
            sb.append("><TR><TD><TABLE ");
            switch (type) 
            {
                case TYPE_ERROR:   sb.append(" BGCOLOR=#FFDDDD"); break;
                case TYPE_WARNING: sb.append(" BGCOLOR=#FFFFDD"); break;
                default:           
                {
                    sb.append(" BGCOLOR=");
                    sb.append( gui.getHexColorValue(GUIEnvironment.COLOR_BODY) );
                }
            }
            sb.append(" CELLSPACING=0 CELLPADDING=");
            sb.append( padding );
            sb.append(" BORDER=0><TR>");

            sb.append("<TD ");
            if(null != width) {
                sb.append( "WIDTH=" );
                sb.append( width );
            }

            if(null != height) {
                sb.append( " HEIGHT=" );
                sb.append( height );
            }

            appendAlignmentCode( sb, halign, valign );

            sb.append(" CLASS=ClearBorders>");
        }

        return sb;
    }

    /**
     * Returns the StringBuffer representing the start of the GroupBox
     * 
     * @param gui holds Display Object for rendering 
     * @return StringBuffer containing start of GroupBox document
     */
    public StringBuffer toStartStringBuffer(GUIEnvironment gui)
    {
        // The instance form never renders a collapsible box.
        return toStartStringBufferStatic(gui, title, type, padding, width, height, halign, valign);
    }

    /**
     * Returns the StringBuffer representing end of the GroupBox
     * 
     * @param gui holds Display Object for rendering 
     * @return StringBuffer containing end of GroupBox document
     */
    public static StringBuffer toEndStringBufferStatic(GUIEnvironment gui)
    {
        if (null == gui)
            throw new IllegalArgumentException("GUI Enviroment Cannot be NULL");

        if (gui.isDeviceFeatureSupported(GUIEnvironment.DEVICE_CSS_LEVEL_1)) {
            // Closes the single table opened by the feature-supported branch of the start markup.
            return new StringBuffer("</TD></TR></TABLE>");
        }
        else {
            // Closes both the inner and the outer table opened by the other branch.
            return new StringBuffer("</TD></TR></TABLE></TD></TR></TABLE>");
        }
    }

    /**
     * Returns the StringBuffer representing end of the GroupBox
     * 
     * @param gui holds Display Object for rendering 
     * @return StringBuffer containing end of GroupBox document
     */
    public StringBuffer toEndStringBuffer(GUIEnvironment gui)
    {
        return toEndStringBufferStatic(gui);
    }

    /**
     * Returns the StringBuffer representing the whole GroupBox
     * 
     * @param gui holds Display Object for rendering 
     * @return StringBuffer of entire GroupBox document
     */
    public StringBuffer toStringBuffer(GUIEnvironment gui)
    {
        // The content sits between the start and end markup. The same gui must be used for both.
        return toStartStringBuffer(gui).append(theContent).append(toEndStringBuffer(gui));
    }

    /**
    * Appends the title icon code for error and warning boxes
    */
    private static void appendTitleIconCode( GUIEnvironment gui, StringBuffer sb, int type, String title ) 
    {
        // These English words are kept if the bundle or a key cannot be read. Any failure is
        // swallowed. For example, if JH_ERROR is found but JH_WARNING is missing, the error text
        // is localized and the warning text stays "Warning".
        String errorString = "Error";
        String warningString = "Warning";

        try 
        {
            ResourceBundle rb = gui.getResourceBundle();
            errorString = rb.getString("JH_ERROR");
            warningString = rb.getString("JH_WARNING");
        }
        catch (Exception e) {}

        // Only error and warning boxes get an icon. Every other type writes nothing before the
        // title.
        switch ( type ) 
        {
        case TYPE_ERROR:   sb.append("<img src=").append(gui.createWebGUIImageUrl("images/error.gif")).append(" alt=\"").append(errorString).append( "\" align=absmiddle ALT=\"").append(title).append("\">&nbsp;"); break;
        case TYPE_WARNING: sb.append("<img src=").append(gui.createWebGUIImageUrl("images/warning.gif")).append(" alt=\"").append(warningString).append( "\" align=absmiddle ALT=\"").append(title).append("\">&nbsp;"); break;
        }
    }

    private static void appendAlignmentCode(StringBuffer sb, int halign, int valign)
    {
        switch (halign) 
        {
        case ALIGN_LEFT: sb.append(" ALIGN=LEFT ");   break;
        case ALIGN_CENTER: sb.append(" ALIGN=CENTER "); break;
        case ALIGN_RIGHT: sb.append(" ALIGN=RIGHT ");  break;
        }

        switch (valign) 
        {
        case VALIGN_TOP: sb.append(" VALIGN=TOP ");    break;
        case VALIGN_MIDDLE: sb.append(" VALIGN=MIDDLE "); break;
        case VALIGN_BOTTOM: sb.append(" VALIGN=BOTTOM "); break;
        case VALIGN_BASELINE: sb.append(" VALIGN=BASELINE "); break;
        }
    }

    public int getHAlign() {
        return halign;
    }
    public void setHAlign( int halign ) {
        this.halign = halign;
    }

    public int getVAlign() {
        return valign;
    }
    public void setVAlign( int valign ) {
        this.valign = valign;
    }

    public String getWidth() {
        return width;
    }
    public void setWidth( String width ) {
        this.width = width;
    }

    /*
     * Convenience Method
     */
    public void setWidth( int width ) {
        // Stores the decimal text, so 200 becomes "200" and is rendered as WIDTH=200.
        this.width = new StringBuffer().append(width).toString();
    }

    public String getHeight() {
        return height;
    }
    public void setHeight( String height ) {
        this.height = height;
    }

    /*
     * Convenience Method
     */
    public void setHeight( int height ) {
        this.height = new StringBuffer().append(height).toString();
    }

    public int getType() {
        return type;
    }
    /**
     * @param type one of the TYPE_ constants
     */
    public void setType( int type ) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle( String title ) {
        this.title = title;
    }

    public int getPadding() {
        return padding;
    }
    public void setPadding( int padding ) {
        this.padding = padding;
    }
}
