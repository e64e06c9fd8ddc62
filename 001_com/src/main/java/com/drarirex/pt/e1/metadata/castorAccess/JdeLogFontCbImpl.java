/*
 * Adapts a generated JdeLogFont object to the IJdeLogFont interface, exposing its font fields as
 * shorts, UnsignedByte values and an LFFaceName. A static block reads the defaults of a newly
 * built JdeLogFont once, when the class loads. Most setters compare the new value with those
 * defaults and delete the field when they match, so only values that differ stay in the object.
 * Width and escapement drop the value 0 instead, while orientation and character set are always
 * stored.
 */
package com.drarirex.pt.e1.metadata.castorAccess;

import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont;

public class JdeLogFontCbImpl implements IJdeLogFont, ICastorWrapper{
    
    /**
     * The castor JdeLogFont object wrapped by this impl object.
     */
    private JdeLogFont jdeLogFont = null;
    
    /**
     * Defaults are captured once in the static block below and, being final, do not change
     * afterwards.
     */
    private static final short default_height;
    private static final short default_weight;
    private static final short default_flag;
    private static final short default_outPrecision;
    private static final short default_clipPrecision;
    private static final short default_quality;
    private static final short default_pitchAndFamily;
    /**
     * Default face name; setLFFaceName compares incoming names against it with equals.
     */
    private static final String default_faceName; 
    
    static 
    {
        // A throwaway instance whose getters supply the defaults the generated class assigns; it
        // is released once the fields are copied.
        JdeLogFont castor_jdeLogFont = new JdeLogFont();
        default_height = castor_jdeLogFont.getHeight();
        default_weight = castor_jdeLogFont.getWeight();
        default_flag = castor_jdeLogFont.getFlag();
        default_outPrecision = castor_jdeLogFont.getOutPrecision();
        default_clipPrecision = castor_jdeLogFont.getClipPrecision();
        default_quality = castor_jdeLogFont.getQuality();
        default_pitchAndFamily = castor_jdeLogFont.getPitchAndFamily();
        default_faceName = castor_jdeLogFont.getFaceName();
        castor_jdeLogFont = null;
    }

    /**
     * Default constructor
     */
    public JdeLogFontCbImpl(){
        // Built the same way as the instance the static block reads its defaults from.
        jdeLogFont = new JdeLogFont();
    }

    /**
     * Constructor
     * @param ddOverrides - Castor JdeLogFont
     */
    public JdeLogFontCbImpl(JdeLogFont ddOverrides){
        // Wraps the given object itself, not a copy, so changes are visible through the caller's
        // reference.
        jdeLogFont = ddOverrides;
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#getHeight()
     */
    public short getHeight() {
        // Returns whatever the wrapped object holds; no default is substituted here.
        return jdeLogFont.getHeight();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#setHeight(short)
     */
    public void setHeight(short height) {
        // if default, remove from XML
        if (default_height != height)
            jdeLogFont.setHeight(height);
        else
            jdeLogFont.deleteHeight();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#getWidth()
     */
    public short getWidth() {

        // Returns the stored width; a width of 0 has been deleted by setWidth.
        return jdeLogFont.getWidth();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#setWidth(short)
     */
    public void setWidth(short width) {
        // Set first, then deleted when 0, so a width of 0 leaves the field absent, while 12 is
        // kept as 12.
        jdeLogFont.setWidth(width);
        // if "0x0000", remove from XML
        if (width == 0)
            jdeLogFont.deleteWidth();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#getEscapement()
     */
    public short getEscapement() {
        // Returns the stored escapement as a short.
        return jdeLogFont.getEscapement();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#setEscapement(short)
     */
    public void setEscapement(short escapement) {
        // Same set-then-delete order as setWidth: 0 leaves the field absent.
        jdeLogFont.setEscapement(escapement);
        // if "0x0000", remove from XML
        if (escapement == 0)
            jdeLogFont.deleteEscapement();

    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#getOrientation()
     */
    public short getOrientation() {
        // Returns the stored orientation as a short.
        return jdeLogFont.getOrientation();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#setOrientation(short)
     */
    public void setOrientation(short orientation) {
        // Orientation has no default check, so every value, including 0, is stored.
        jdeLogFont.setOrientation(orientation);
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#getWeight()
     */
    public short getWeight() {
        // Returns the stored weight; a value equal to the default was deleted by setWeight.
        return jdeLogFont.getWeight();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#setWeight(short)
     */
    public void setWeight(short weight) {
        // if default, remove from XML
        if (default_weight != weight)
            jdeLogFont.setWeight(weight);
        else
            jdeLogFont.deleteWeight();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#getFlags()
     */
    public UnsignedByte getFlags() {
        // Wraps the short flag in a new UnsignedByte on each call.
        return new UnsignedByte(jdeLogFont.getFlag());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#setFlags(UnsignedByte)
     */
    public void setFlags(UnsignedByte flag) {
        // if default, remove from XML
        if (default_flag != flag.toShort())
            jdeLogFont.setFlag(flag.toShort());
        else
            jdeLogFont.deleteFlag();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#getCharSet()
     */
    public UnsignedByte getCharSet() {
        // Wraps the stored character set in a new UnsignedByte per call.
        return new UnsignedByte(jdeLogFont.getCharSet());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#setCharSet(UnsignedByte)
     */
    public void setCharSet(UnsignedByte charSet) {
        // Character set is always stored, with no default comparison; the argument must not be
        // null.
        jdeLogFont.setCharSet(charSet.toShort());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#getOutPrecision()
     */
    public UnsignedByte getOutPrecision() {
        // Wraps the stored output precision in a fresh UnsignedByte per call.
        return new UnsignedByte(jdeLogFont.getOutPrecision());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#setOutPrecision(UnsignedByte)
     */
    public void setOutPrecision(UnsignedByte outPrecision) {
        // if default, remove from XML
        if (default_outPrecision != outPrecision.toShort())
            jdeLogFont.setOutPrecision(outPrecision.toShort());
        else
            jdeLogFont.deleteOutPrecision();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#getClipPrecision()
     */
    public UnsignedByte getClipPrecision() {
        // Wraps the stored clip precision in a fresh UnsignedByte per call.
        return new UnsignedByte( jdeLogFont.getClipPrecision());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#setClipPrecision(UnsignedByte)
     */
    public void setClipPrecision(UnsignedByte clipPrecision) {
        // if default, remove from XML
        if (default_clipPrecision != clipPrecision.toShort())
            jdeLogFont.setClipPrecision(clipPrecision.toShort());
        else
            jdeLogFont.deleteClipPrecision();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#getQuality()
     */
    public UnsignedByte getQuality() {
        // Wraps the stored quality in a fresh UnsignedByte per call.
        return new UnsignedByte(jdeLogFont.getQuality());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#setQuality(UnsignedByte)
     */
    public void setQuality(UnsignedByte quality) {
        // if default, remove from XML
        if (default_quality != quality.toShort())
            jdeLogFont.setQuality(quality.toShort());
        else
            jdeLogFont.deleteQuality();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#getPitchAndFamily()
     */
    public UnsignedByte getPitchAndFamily() {
        // Wraps the stored pitch and family in a fresh UnsignedByte per call.
        return new UnsignedByte(jdeLogFont.getPitchAndFamily());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#setPitchAndFamily(UnsignedByte)
     */
    public void setPitchAndFamily(UnsignedByte pitchAndFamily) {
        // if default, remove from XML
        if (default_pitchAndFamily != pitchAndFamily.toShort())
            jdeLogFont.setPitchAndFamily(pitchAndFamily.toShort());
        else
            jdeLogFont.deletePitchAndFamily();
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#getLFFaceName()
     */
    public LFFaceName getLFFaceName() {
        // Wraps the face name string in a new LFFaceName; after setLFFaceName has stored null,
        // that null is passed through.
        return new LFFaceName(jdeLogFont.getFaceName());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IJdeLogFont#setLFFaceName(LFFaceName)
     */
    public void setLFFaceName(LFFaceName faceName) {
        // Both null and a name equal to the default clear the field to null, so only names that
        // differ from the default are stored.
        if (faceName == null || default_faceName.equals(faceName.toString()))
            jdeLogFont.setFaceName(null);
        else jdeLogFont.setFaceName(faceName.toString());
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper#getCastorObject()
     */
    public Object getCastorObject() {
        // Returns the live wrapped object, so marshalling it picks up every value set through this
        // class.
        return jdeLogFont;
    }
    
    

}
