/*
 * Adapts a generated ERLogFont object to the EventRuleLogFont interface. It exposes point size and
 * color reference and wraps the nested JdeLogFont child, which the constructor adds when absent.
 * Setters store the value, then clear the field again when it is zero, the default.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.dsobj.EventRuleLogFont;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.JdeLogFontCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ERLogFont;
import com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont;

public class EventRuleLogFontCbImpl implements EventRuleLogFont
{

    private static final E1Logger sE1Logger = JdeLog.getE1Logger (EventRuleLogFontCbImpl.class.getName());

    /**
     * Backing object read and written by every accessor; getCastorLogFont hands it to package
     * code.
     */
    private ERLogFont castorObj;
    /**
     * Created once from the nested child, so getLogFont returns the same instance on each call.
     */
    private JdeLogFontCbImpl logFontWrapper;

    public EventRuleLogFontCbImpl()
    {

        this(new ERLogFont());
    }

    /**
     * @param privateLogFont
     *            castor object
     */
    EventRuleLogFontCbImpl(ERLogFont privateLogFont)
    {
        // Rejects a null backing object before any field is assigned.
        if (privateLogFont == null)
        {
            throw new IllegalArgumentException ("logFont can not be null");
        }
        this.castorObj = privateLogFont;

        // Guarantees a nested font child, so the wrapper below never wraps null.
        if (this.castorObj.getJdeLogFont() == null)
        {

            this.castorObj.setJdeLogFont(new JdeLogFont());
        }

        logFontWrapper = new JdeLogFontCbImpl(this.castorObj.getJdeLogFont());

    }

    // ////////////////
    // public routines
    // ////////////////

    /**
     * Get point size
     * 
     * @return short
     */

    public short getPointSize()
    {
        return this.castorObj.getPointSize();
    }

    /**
     * Set the point size of the font.
     * 
     * @param size
     *            point size
     */

    public void setPointSize(short size)
    {
        castorObj.setPointSize(size);

        // Zero means default: setPointSize(0) stores 0 and then calls deletePointSize to clear the
        // field.
        if (size == 0)
        {
            if (sE1Logger.isDebug())
            {
                sE1Logger.debug (JdeLogComponent.METADATA, "Setting point size to default (zero)", null, null, null);
            }
            castorObj.deletePointSize();

        }

    }

    /**
     * Set the RGB value in which to display the text. Zero reverts to the default.
     * 
     * @param colorRef
     *            colorRef
     */

    public void setColorRef(UnsignedInt colorRef)
    {

        // A null colorRef throws NullPointerException on this line before anything is stored.
        castorObj.setColorRef(colorRef.toLong());
        // As with point size, a zero value is stored and then cleared with deleteColorRef.
        if (colorRef.toLong() == 0)
        {

            if (sE1Logger.isDebug())
            {
                sE1Logger.debug (JdeLogComponent.METADATA, "Setting color ref to default (zero)", null, null, null);
            }
            castorObj.deleteColorRef();

        }
    }

    /**
     * Get the RGB value in which to display the text
     * 
     * @return UnsignedInt colorRef
     */
    public UnsignedInt getColorRef()
    {

        // A new UnsignedInt is built from the stored long on each call.
        return (new UnsignedInt(this.castorObj.getColorRef()));

    }

    /**
     * @return IJdeLogFont
     */
    public IJdeLogFont getLogFont()
    {
        return logFontWrapper;
    }

    ERLogFont getCastorLogFont()
    {
        return this.castorObj;
    }

}
