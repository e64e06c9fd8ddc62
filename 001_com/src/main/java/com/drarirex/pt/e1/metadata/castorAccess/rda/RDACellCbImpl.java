/*
 * Wraps a generated RDACell and converts its fields to unsigned and enum types. Optional fields
 * are removed from the RDACell when they are set to their default, and the getters return that
 * default when a field is absent. For most fields the default is zero; for column object, type,
 * property flags, edit code, point size and justification it is read once from a freshly built
 * RDACell. A log font wrapper is kept alongside and shares the JdeLogFont object held by the cell.
 * The record key is section, row, a fixed zero, then column.
 */
package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.rda.IRDACell;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.rda.types.JDERDAType;
import com.drarirex.pt.e1.base.metadata.types.JDEJustify;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.JdeLogFontCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDACell;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class RDACellCbImpl implements IRDACell, ICastorWrapper {

    private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDACellCbImpl.class.getName());

    /**
     * These defaults are what the getters return for absent fields and what the setters compare
     * against before deciding whether to remove a field.
     */
    private static final UnsignedInt   default_colObjectID;
    private static final String        default_type;
    private static final UnsignedInt   default_propertyFlags;
    private static final char          default_editCode;
    private static final UnsignedShort default_pointSize;
    private static final String        default_justify;

    static {
        // Runs once per class load. It requires a new RDACell to carry a non-null type,
        // justification and a non-empty edit code; otherwise class initialization fails.
        final RDACell cell = new RDACell();
        default_colObjectID  = new UnsignedInt(cell.getColObjectID());
        default_type         = cell.getType().toString();
        default_propertyFlags= new UnsignedInt(cell.getPropertyFlags());
        default_editCode     = cell.getEditCode().charAt(0);
        default_pointSize    = new UnsignedShort(cell.getPointSize());
        default_justify      = cell.getJustify().toString();
    }

    private RDACell thisRDACell;
    private IJdeLogFont logFont;

    public RDACellCbImpl() {
        this(new RDACell());
    }

    public RDACellCbImpl(RDACell rdaCell) {
        if(sE1Logger.isDebug()){
            sE1Logger.debug(JdeLogComponent.METADATA, "new RDACellCbImpl(RDACell)", null, null, null);
        }
        thisRDACell = rdaCell;
        // Creates a font when the cell has none, so getLogFont never wraps null and the wrapper
        // shares the cell's font object.
        if (null == rdaCell.getJdeLogFont()) {
            rdaCell.setJdeLogFont(new JdeLogFont());
        }
        logFont = new JdeLogFontCbImpl(rdaCell.getJdeLogFont());
    }

    /**
     * Section, row and column are read and written directly, with no absent case.
     */
    public UnsignedInt getSectionID() {
        return new UnsignedInt(thisRDACell.getSectionID());
    }

    public void setSectionID(UnsignedInt sectionID) {
        thisRDACell.setSectionID(sectionID.toLong());
    }

    public UnsignedInt getRowID() {
        return new UnsignedInt(thisRDACell.getRowID());
    }

    public void setRowID(UnsignedInt rowID) {
        thisRDACell.setRowID(rowID.toLong());
    }

    public UnsignedInt getColumnID() {
        return new UnsignedInt(thisRDACell.getColumnID());
    }

    public void setColumnID(UnsignedInt columnID) {
        thisRDACell.setColumnID(columnID.toLong());
    }

    /**
     * Text ID and cell text ID read an absent field as zero, and their setters remove the field
     * when given 0.
     */
    public UnsignedInt getTextID() {
        if (thisRDACell.hasTextID())
            return new UnsignedInt(thisRDACell.getTextID());

        return UnsignedInt.ZERO_VALUE;
    }

    public void setTextID(UnsignedInt textID) {
        thisRDACell.setTextID(textID.toLong());
        if (0 == textID.toLong()) {
            thisRDACell.deleteTextID();
        }
    }

    public UnsignedInt getCellTextID() {
        if (thisRDACell.hasCellTextID())
            return new UnsignedInt(thisRDACell.getCellTextID());

        return UnsignedInt.ZERO_VALUE;
    }

    public void setCellTextID(UnsignedInt cellTextID) {
        thisRDACell.setCellTextID(cellTextID.toLong());
        if (0 == cellTextID.toLong()) {
            thisRDACell.deleteCellTextID();
        }
    }

    public UnsignedInt getColObjectID() {
        if (thisRDACell.hasColObjectID())
            return new UnsignedInt(thisRDACell.getColObjectID());

        // The absent value here is the generated default, not zero.
        return default_colObjectID;
    }

    public void setColObjectID(UnsignedInt colObjectID) {
        // When the value equals the default the field is removed without writing it, so
        // hasColObjectID stays false and the getter returns default_colObjectID.
        if (default_colObjectID.equals(colObjectID)) {
            thisRDACell.deleteColObjectID();
        } else {
            thisRDACell.setColObjectID(colObjectID.toLong());
        }
    }

    public JDERDAType getType() {
        // Both paths go through the label form, so an absent type yields the JDERDAType whose
        // label matches default_type.
        if (null == thisRDACell.getType())
            return JDERDAType.getEnumFromLabel(default_type);

        return JDERDAType.getEnumFromLabel(thisRDACell.getType().toString());
    }

    public void setType(JDERDAType type) {
        // The default type is stored as null. Any other value is mapped by name through
        // RDAType.valueOf, which relies on the JDERDAType label matching an RDAType name.
        if (default_type.equals(type.toString())) {
            thisRDACell.setType(null);
        } else {
            thisRDACell.setType(RDAType.valueOf(type.toString()));
        }
    }

    public UnsignedInt getPropertyFlags() {
        if (thisRDACell.hasPropertyFlags())
            return new UnsignedInt(thisRDACell.getPropertyFlags());

        return default_propertyFlags;
    }

    public void setPropertyFlags(UnsignedInt propertyFlags) {
        thisRDACell.setPropertyFlags(propertyFlags.toLong());
        // The value is written first and then removed if it equals the default, so the default
        // never stays stored.
        if (default_propertyFlags.equals(propertyFlags)) {
            thisRDACell.deletePropertyFlags();
        }
    }

    /**
     * Underline thickness and margin, display length and decimals, color and display style all
     * follow the rule that zero means absent: setting 0 removes the field and the getter returns
     * zero.
     */
    public UnsignedShort getUlineThickness() {
        if (thisRDACell.hasULineThickness())
            return new UnsignedShort(thisRDACell.getULineThickness());

        return UnsignedShort.ZERO_VALUE;
    }

    public void setUlineThickness(UnsignedShort ulineThickness) {
        thisRDACell.setULineThickness(ulineThickness.toInt());
        if (0 == ulineThickness.toInt()) {
            thisRDACell.deleteULineThickness();
        }
    }

    public UnsignedShort getUlineMargin() {
        if (thisRDACell.hasULineMargin())
            return new UnsignedShort(thisRDACell.getULineMargin());

        return UnsignedShort.ZERO_VALUE;
    }

    public void setUlineMargin(UnsignedShort ulineMargin) {
        thisRDACell.setULineMargin(ulineMargin.toInt());
        if (0 == ulineMargin.toInt()) {
            thisRDACell.deleteULineMargin();
        }
    }

    public UnsignedShort getDispLength() {
        if (thisRDACell.hasDispLength())
            return new UnsignedShort(thisRDACell.getDispLength());

        return UnsignedShort.ZERO_VALUE;
    }

    public void setDispLength(UnsignedShort dispLength) {
        thisRDACell.setDispLength(dispLength.toInt());
        if (0 == dispLength.toInt()) {
            thisRDACell.deleteDispLength();
        }
    }

    public UnsignedShort getDispDecimals() {
        if (thisRDACell.hasDispDecimals())
            return new UnsignedShort(thisRDACell.getDispDecimals());

        return UnsignedShort.ZERO_VALUE;
    }

    public void setDispDecimals(UnsignedShort dispDecimals) {
        thisRDACell.setDispDecimals(dispDecimals.toInt());
        if (0 == dispDecimals.toInt()) {
            thisRDACell.deleteDispDecimals();
        }
    }

    public char getEditCode() {
        // The edit code is stored as a one-character string, and only its first character is read
        // back.
        if (null != thisRDACell.getEditCode())
            return thisRDACell.getEditCode().charAt(0);

        return default_editCode;
    }

    public void setEditCode(char editCode) {
        // The default character is stored as null, so after setEditCode(default_editCode) the
        // getter falls back to default_editCode.
        if (default_editCode == editCode) {
            thisRDACell.setEditCode(null);
        } else {
            thisRDACell.setEditCode(editCode + "");
        }
    }

    public UnsignedShort getPointSize() {
        if (thisRDACell.hasPointSize())
            return new UnsignedShort(thisRDACell.getPointSize());

        return default_pointSize;
    }

    public void setPointSize(UnsignedShort pointSize) {
        thisRDACell.setPointSize(pointSize.toInt());
        // A value equal to default_pointSize is removed after being written, so it reads back as
        // the default.
        if (default_pointSize.equals(pointSize)) {
            thisRDACell.deletePointSize();
        }
    }

    public UnsignedInt getRGBColorRef() {
        if (thisRDACell.hasRGBColorRef())
            return new UnsignedInt(thisRDACell.getRGBColorRef());

        return UnsignedInt.ZERO_VALUE;
    }

    public void setRGBColorRef(UnsignedInt colorRef) {
        thisRDACell.setRGBColorRef(colorRef.toLong());
        if (0 == colorRef.toLong()) {
            thisRDACell.deleteRGBColorRef();
        }
    }

    public JDEJustify getJustify() {
        if (null == thisRDACell.getJustify())
            return JDEJustify.getEnumFromLabel(default_justify);

        return JDEJustify.getEnumFromLabel(thisRDACell.getJustify()
                .toString());
    }

    public void setJustify(JDEJustify justify) {
        // Same pattern as the type: the default justification is stored as null, and any other
        // value is mapped by name through Justify.valueOf.
        if (default_justify.equals(justify.toString())) {
            thisRDACell.setJustify(null);
        } else {
            thisRDACell.setJustify(Justify.valueOf(justify.toString()));
        }
    }

    public UnsignedByte getDisplayStyle() {
        if (thisRDACell.hasDispStyle())
            return new UnsignedByte(thisRDACell.getDispStyle());

        // Builds a new zero UnsignedByte on each call rather than using a shared constant.
        return new UnsignedByte((short) 0);
    }

    public void setDisplayStyle(UnsignedByte displayStyle) {
        thisRDACell.setDispStyle(displayStyle.toShort());
        if (0 == displayStyle.toShort()) {
            thisRDACell.deleteDispStyle();
        }
    }

    public IJdeLogFont getLogFont() {
        // Returns the wrapper made in the constructor, or the one last passed to setLogFont.
        return logFont;
    }

    public void setLogFont(JdeLogFontCbImpl font) {
        // Null is rejected before any change; otherwise the cell takes the font's Castor object
        // and the field takes the wrapper, keeping them paired.
        if (font == null)
            throw new IllegalArgumentException("JdeLogFont Object cannot be null");
        thisRDACell.setJdeLogFont((JdeLogFont) font.getCastorObject());
        logFont = font;
    }

    public IRDARecord.RDARecordType getRecordType() {
        return IRDARecord.RDARecordType.RDACELL;
    }

    public IRDARecordKey getKeyInfo() {
        // The key reads live values. Element 3 is always ZERO_VALUE, so two cells differ in key
        // only by section, row or column.
        return new IRDARecordKey() {
            public UnsignedInt getKeyElement1() {
                return getSectionID();
            }

            public UnsignedInt getKeyElement2() {
                return getRowID();
            }

            public UnsignedShort getKeyElement3() {
                return UnsignedShort.ZERO_VALUE;
            }

            public UnsignedInt getKeyElement4() {
                return getColumnID();
            }
        };
    }

    /**
     * Returns the RDACell itself, so changes made to it show up through this wrapper.
     */
    public Object getCastorObject() {
        return thisRDACell;
    }

    public String toString() {
        return ReflectionBasedToStringHelper.toString("IRDACell", this);
    }

}
