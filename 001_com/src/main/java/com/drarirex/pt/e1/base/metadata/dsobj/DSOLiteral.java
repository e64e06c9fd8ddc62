/*
 * Marker subtype of DataStructObject for literals. Its nested LiteralType maps each literal
 * subinterface to an enum constant. getTypeOfLiteral tests DSOLiteralItem, DSOLiteralList and
 * DSOLiteralRange in that order and returns the first match. Any other DSOLiteral raises an Error
 * naming the object.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.brivoza.base.util.EnumBase;

public interface DSOLiteral extends DataStructObject
{

    public static final class LiteralType extends EnumBase
    {

        /**
         * The same short codes are given to the three constants in the static block, so these are
         * the numbers getEnumFromNum is asked for.
         */
        public static final short LIT_ITEM = 1;
        public static final short LIT_LIST = 2;
        public static final short LIT_RANGE = 3;
        public static final LiteralType LITERALTYPE_ITEM;
        public static final LiteralType LITERALTYPE_LIST;
        public static final LiteralType LITERALTYPE_RANGE;

        public static LiteralType getEnumFromNum(short num)
        {
            return (LiteralType)EnumBase.getEnumFromNum(LiteralType.class, num);
        }

        /**
         * A null argument fails every instanceof test and then throws NullPointerException from
         * toString instead of the Error.
         */
        public static LiteralType getTypeOfLiteral(DSOLiteral lit)
        {
            if(lit instanceof DSOLiteralItem)
                return LITERALTYPE_ITEM;
            if(lit instanceof DSOLiteralList)
                return LITERALTYPE_LIST;
            // An object implementing more than one subinterface gets the first match: Item before
            // List before Range.
            if(lit instanceof DSOLiteralRange)
                return LITERALTYPE_RANGE;
            else
                throw new Error("Unsupported literal type, " + lit.toString());
        }

        static 
        {
            LITERALTYPE_ITEM = new LiteralType("LITERALTYPE_ITEM", LIT_ITEM);
            LITERALTYPE_LIST = new LiteralType("LITERALTYPE_LIST", LIT_LIST);
            LITERALTYPE_RANGE = new LiteralType("LITERALTYPE_RANGE", LIT_RANGE);
        }

        private LiteralType(String label, short num)
        {
            super(label, LiteralType.class, num);
        }
    }


}
