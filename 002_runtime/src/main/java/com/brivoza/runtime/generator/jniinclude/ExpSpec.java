/*
 * Public-field record with no behavior, passed to many IJNIFunction methods singly, in pairs or as
 * arrays; cLocation is a char, the rest strings or ints.
 */
package com.brivoza.runtime.generator.jniinclude;

    public class ExpSpec
    {
        public String szDict;
        public int idObject;
        public int nType;
        public int nOper;
        public int nVarStyle;
        public String szText;
        public String szView;
        public int idEVDT;
        public String szTmplName;
        public String szTable;
        public char cLocation;
        public int idItem;
        public int iValue;

    }
