/*
 * Serializable holder for an author, an environment and a date, each null until set. setDate keeps
 * the given Date object itself, so later changes through any reference to it change the stored
 * value.
 */
package com.brivoza.runtime.base;

import java.io.Serializable;
import java.util.Date;

public class FormInfo implements Serializable
{
        private String mAuthor = null;
        private String mEnv = null;
        private Date mDate = null;

        public FormInfo()
        {
        }

        public String getAuthor()
        {
                return mAuthor;
        }

        public void setAuthor(String val)
        {
                mAuthor = val;
        }

        public String getEnv()
        {
                return mEnv;
        }

        public void setEnv(String val)
        {
                mEnv = val;
        }

        public Date getDate()
        {
                return mDate;
        }

        public void setDate(Date val)
        {
                mDate = val;
        }
}
