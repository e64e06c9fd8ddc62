package com.brivoza.runtime.base;

import com.brivoza.base.spec.DDInfo;
import com.brivoza.runtime.interfac.IControl;

import java.io.Serializable;

/**
 * One column (business component) of a form's business view: its value, whether it is a key of
 * the view, its data dictionary item, the form control it is linked to and its place in the sort
 * sequence. The change value is the value last read from or written to the database.
 */
public class BCItem implements Serializable
{
        /**
         * The key flag is set only through the constructor; no setter exists, so it is fixed for
         * the life of the item.
         */
        private boolean mDBKey = false;
        private boolean mPrimaryKeyNonPrimaryTable = false;
        private Object mValue = null;
        private Object mChangeValue = null;
        private IControl mFCControl = null;
        private DDInfo mDDInfo = null;
        private String mDictName = null;
        private int mDataType = 0;
        private int mDataTypeLength = 0;
        private short mSortSeqNo = 0;
        private char mSortOrder = 'A';

        public BCItem()
        {
        }

        public BCItem(boolean dbKey, Object value, IControl fcControl)
        {
                mDBKey = dbKey;
                mValue = value;
                // Value and change value start equal, so the item reads as unchanged until
                // setValue moves mValue away from mChangeValue.
                mChangeValue = value;
                mFCControl = fcControl;
        }

        public boolean isDBKey()
        {
                return mDBKey;
        }

        public Object getValue()
        {
                return mValue;
        }

        public void setValue(Object value)
        {
                mValue = value;
        }

        /**
         * Sets the value. Unless the value belongs to a row of a list (controlList), it is shown on
         * the linked form control too. updateChangeValue marks it as the value of the database.
         */
        public void setValue(Object value, boolean controlList, boolean updateChangeValue)
        {
                mValue = value;
                // List rows are not mirrored on the single linked control, and an item with no
                // control only keeps the value.
                if (!controlList && mFCControl != null)
                {
                        mFCControl.setValue(value);
                }
                // Without updateChangeValue the old database value stays, so the two differ until
                // resetChangeValue or another update.
                if (updateChangeValue)
                {
                        mChangeValue = value;
                }
        }

        public void clearValue()
        {
                // Both are cleared, so a cleared item again has value equal to change value (both
                // null).
                mValue = null;
                mChangeValue = null;
        }

        public void resetChangeValue()
        {
                // Takes the current value as the database value, for example after it was saved.
                mChangeValue = mValue;
        }

        public IControl getFCControl()
        {
                return mFCControl;
        }

        public void setFCControl(IControl fcControl)
        {
                mFCControl = fcControl;
        }

        public DDInfo getDDInfo()
        {
                return mDDInfo;
        }

        public void setDDInfo(DDInfo ddInfo)
        {
                mDDInfo = ddInfo;
        }

        public String getDictName()
        {
                return mDictName;
        }

        public void setDictName(String dictName)
        {
                mDictName = dictName;
        }

        public int getDataType()
        {
                return mDataType;
        }

        public void setDataType(int dataType)
        {
                mDataType = dataType;
        }

        public void setDataTypeLength(int dataTypeLength)
        {
                mDataTypeLength = dataTypeLength;
        }

        public boolean getIsPrimaryKeyNonPrimaryTable()
        {
                return mPrimaryKeyNonPrimaryTable;
        }

        public void setIsPrimaryKeyNonPrimaryTable(boolean primaryKeyNonPrimaryTable)
        {
                mPrimaryKeyNonPrimaryTable = primaryKeyNonPrimaryTable;
        }

        public short getSortSeqNo()
        {
                return mSortSeqNo;
        }

        public void setSortSeqNo(short sortSeqNo)
        {
                mSortSeqNo = sortSeqNo;
        }

        public char getSortOrder()
        {
                return mSortOrder;
        }

        public void setSortOrder(char sortOrder)
        {
                mSortOrder = sortOrder;
        }
}
