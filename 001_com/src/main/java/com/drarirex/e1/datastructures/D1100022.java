package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

/**
 * Data Structure: D1100022
 */
public interface D1100022 extends DataObject, DataStructure
{
    /**
     * Get szAccountID.
     *
     * @return The szAccountID value.
     */
    String getSzAccountID();

    /**
     * Set szAccountID.
     *
     * @param value The value to set.
     */
    void setSzAccountID(String value);
    /**
     * Get mnAmount001.
     *
     * @return The mnAmount001 value.
     */
    MathNumeric getMnAmount001();

    /**
     * Set mnAmount001.
     *
     * @param value The value to set.
     */
    void setMnAmount001(MathNumeric value);
    /**
     * Get mnAmount002.
     *
     * @return The mnAmount002 value.
     */
    MathNumeric getMnAmount002();

    /**
     * Set mnAmount002.
     *
     * @param value The value to set.
     */
    void setMnAmount002(MathNumeric value);
    /**
     * Get mnAmount003.
     *
     * @return The mnAmount003 value.
     */
    MathNumeric getMnAmount003();

    /**
     * Set mnAmount003.
     *
     * @param value The value to set.
     */
    void setMnAmount003(MathNumeric value);
    /**
     * Get mnAmount004.
     *
     * @return The mnAmount004 value.
     */
    MathNumeric getMnAmount004();

    /**
     * Set mnAmount004.
     *
     * @param value The value to set.
     */
    void setMnAmount004(MathNumeric value);
    /**
     * Get mnAmount005.
     *
     * @return The mnAmount005 value.
     */
    MathNumeric getMnAmount005();

    /**
     * Set mnAmount005.
     *
     * @param value The value to set.
     */
    void setMnAmount005(MathNumeric value);
    /**
     * Get mnAmount006.
     *
     * @return The mnAmount006 value.
     */
    MathNumeric getMnAmount006();

    /**
     * Set mnAmount006.
     *
     * @param value The value to set.
     */
    void setMnAmount006(MathNumeric value);
    /**
     * Get mnAmount007.
     *
     * @return The mnAmount007 value.
     */
    MathNumeric getMnAmount007();

    /**
     * Set mnAmount007.
     *
     * @param value The value to set.
     */
    void setMnAmount007(MathNumeric value);
    /**
     * Get mnAmount008.
     *
     * @return The mnAmount008 value.
     */
    MathNumeric getMnAmount008();

    /**
     * Set mnAmount008.
     *
     * @param value The value to set.
     */
    void setMnAmount008(MathNumeric value);
    /**
     * Get mnAmount009.
     *
     * @return The mnAmount009 value.
     */
    MathNumeric getMnAmount009();

    /**
     * Set mnAmount009.
     *
     * @param value The value to set.
     */
    void setMnAmount009(MathNumeric value);
    /**
     * Get mnAmount010.
     *
     * @return The mnAmount010 value.
     */
    MathNumeric getMnAmount010();

    /**
     * Set mnAmount010.
     *
     * @param value The value to set.
     */
    void setMnAmount010(MathNumeric value);
    /**
     * Get mnAmount011.
     *
     * @return The mnAmount011 value.
     */
    MathNumeric getMnAmount011();

    /**
     * Set mnAmount011.
     *
     * @param value The value to set.
     */
    void setMnAmount011(MathNumeric value);
    /**
     * Get mnAmount012.
     *
     * @return The mnAmount012 value.
     */
    MathNumeric getMnAmount012();

    /**
     * Set mnAmount012.
     *
     * @param value The value to set.
     */
    void setMnAmount012(MathNumeric value);
    /**
     * Get mnAmount013.
     *
     * @return The mnAmount013 value.
     */
    MathNumeric getMnAmount013();

    /**
     * Set mnAmount013.
     *
     * @param value The value to set.
     */
    void setMnAmount013(MathNumeric value);
    /**
     * Get mnAmount014.
     *
     * @return The mnAmount014 value.
     */
    MathNumeric getMnAmount014();

    /**
     * Set mnAmount014.
     *
     * @param value The value to set.
     */
    void setMnAmount014(MathNumeric value);
    /**
     * Get mnAmount015.
     *
     * @return The mnAmount015 value.
     */
    MathNumeric getMnAmount015();

    /**
     * Set mnAmount015.
     *
     * @param value The value to set.
     */
    void setMnAmount015(MathNumeric value);
}
