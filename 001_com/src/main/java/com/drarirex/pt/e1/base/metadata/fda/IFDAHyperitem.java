package com.drarirex.pt.e1.base.metadata.fda;

import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

/**
 * Represents a form hyperitem definition.
 */
public interface IFDAHyperitem extends IFDARecord
{
    /**
     * Constant for JMTB_POPUP.
     */
    int JMTB_POPUP = 0x0001;
    /**
     * Constant for JMTB_POPUPEND.
     */
    int JMTB_POPUPEND = 0x0002;
    /**
     * Constant for JMTB_POPUPNOITEMS.
     */
    int JMTB_POPUPNOITEMS = 0x0004;
    /**
     * Constant for JMTB_POPUPCLOSE.
     */
    int JMTB_POPUPCLOSE = 0x0008;
    /**
     * Constant for JMTB_MENUSEPARATOR.
     */
    int JMTB_MENUSEPARATOR = 0x0010;
    /**
     * Constant for JMTB_STDITM.
     */
    int JMTB_STDITM = 0x0020;
    /**
     * Constant for JMTB_EDIT.
     */
    int JMTB_EDIT = 0x0100;
    /**
     * Constant for JMTB_GRID.
     */
    int JMTB_GRID = 0x0200;
    /**
     * Constant for JMTB_BUTTON.
     */
    int JMTB_BUTTON = 0x0400;
    /**
     * Constant for JMTB_TEXT.
     */
    int JMTB_TEXT = 0x0800;
    /**
     * Constant for JMTB_TBSEPARATOR.
     */
    int JMTB_TBSEPARATOR = 0x1000;
    /**
     * Constant for JMTB_NORMALBUTTON.
     */
    int JMTB_NORMALBUTTON = 0x2000;
    /**
     * Constant for JMTB_LISTBOX.
     */
    int JMTB_LISTBOX = 0x4000;
    /**
     * Constant for JMTB_ALLOWOVRD.
     */
    int JMTB_ALLOWOVRD = 0x8000;
    /**
     * Constant for JMTB_CMD.
     */
    int JMTB_CMD = 0x00100000;
    /**
     * Constant for JMTB_CHECKIN.
     */
    int JMTB_CHECKIN = 0x00200000;
    /**
     * Constant for JMTB_CHECKEX.
     */
    int JMTB_CHECKEX = 0x00400000;
    /**
     * Constant for JMTB_GROUP.
     */
    int JMTB_GROUP = 0x00800000;
    /**
     * Constant for JMTB_TOOLSEXIT.
     */
    int JMTB_TOOLSEXIT = 0x01000000;
    /**
     * Constant for JMTB_FORMEXIT.
     */
    int JMTB_FORMEXIT = 0x02000000;
    /**
     * Constant for JMTB_ROWEXIT.
     */
    int JMTB_ROWEXIT = 0x04000000;
    /**
     * Constant for JMTB_REPORTEXIT.
     */
    int JMTB_REPORTEXIT = 0x08000000;
    /**
     * Constant for JMTB_VIEWEXIT.
     */
    int JMTB_VIEWEXIT = 0x10000000;
    /**
     * Constant for JMTB_TREE.
     */
    int JMTB_TREE = 0x20000000;
    /**
     * Constant for JMTB_TOOLBARMASK.
     */
    int JMTB_TOOLBARMASK = 0xFFFFFF00;
    /**
     * Constant for JMTB_MENUBARMASK.
     */
    int JMTB_MENUBARMASK = 0xFFF000FF;

    /**
     * Gets the form name.
     * @return The form name.
     */
    NID getFormName();

    /**
     * Sets the form name.
     * @param formName The form name.
     */
    void setFormName(NID formName);

    /**
     * Gets the hyperControl object ID.
     * @return The hyperControl object ID.
     */
    UnsignedInt getHyperControlObjectId();

    /**
     * Sets the hyperControl object ID.
     * @param hyperControlObjectId The hyperControl object ID.
     */
    void setHyperControlObjectId(UnsignedInt hyperControlObjectId);

    /**
     * Gets the item sequence.
     * @return The item sequence.
     */
    UnsignedInt getItemSequence();

    /**
     * Sets the item sequence.
     * @param itemSequence The item sequence.
     */
    void setItemSequence(UnsignedInt itemSequence);

    /**
     * Gets the bitmap strip.
     * @return The bitmap strip.
     */
    UnsignedShort getBitmapStrip();

    /**
     * Sets the bitmap strip.
     * @param bitmapStrip The bitmap strip.
     */
    void setBitmapStrip(UnsignedShort bitmapStrip);

    /**
     * Gets the command ID.
     * @return The command ID.
     */
    UnsignedShort getCommandId();

    /**
     * Sets the command ID.
     * @param commandId The command ID.
     */
    void setCommandId(UnsignedShort commandId);

    /**
     * Gets the init state.
     * @return The init state.
     */
    UnsignedShort getInitState();

    /**
     * Sets the init state.
     * @param initState The init state.
     */
    void setInitState(UnsignedShort initState);

    /**
     * Gets the override text indicator.
     * @return The override text indicator.
     */
    boolean getOverrideText();

    /**
     * Sets the override text indicator.
     * @param overrideText The override text indicator.
     */
    void setOverrideText(boolean overrideText);

    /**
     * Gets the style flags.
     * @return The style flags.
     */
    UnsignedInt getStyleFlags();

    /**
     * Sets the style flags.
     * @param styleFlags The style flags.
     */
    void setStyleFlags(UnsignedInt styleFlags);

    /**
     * Gets the text ID.
     * @return The text ID.
     */
    UnsignedInt getTextId();

    /**
     * Sets the text ID.
     * @param textId The text ID.
     */
    void setTextId(UnsignedInt textId);

    /**
     * Gets the object ID.
     * @return The object ID.
     */
    UnsignedInt getObjectId();

    /**
     * Sets the object ID.
     * @param objectId The object ID.
     */
    void setObjectId(UnsignedInt objectId);

    /**
     * Gets the bitmap index.
     * @return The bitmap index.
     */
    short getBitmapIndex();

    /**
     * Sets the bitmap index.
     * @param bitmapIndex The bitmap index.
     */
    void setBitmapIndex(short bitmapIndex);

    /**
     * Gets the CG style.
     * @return The CG style.
     */
    UnsignedInt getCgStyle();

    /**
     * Sets the CG style.
     * @param cgStyle The CG style.
     */
    void setCgStyle(UnsignedInt cgStyle);

    /**
     * Gets the flags.
     * @return The flags.
     */
    UnsignedInt getFlags();

    /**
     * Sets the flags.
     * @param flags The flags.
     */
    void setFlags(UnsignedInt flags);

}
