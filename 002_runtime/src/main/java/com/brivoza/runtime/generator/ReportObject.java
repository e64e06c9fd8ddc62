package com.brivoza.runtime.generator;

import com.brivoza.base.util.Statics;

import java.io.Serializable;
import java.util.Vector;

/**
 * Sorted by report name only; the version list has no effect on ordering.
 */
public class ReportObject implements Comparable, Serializable {

    private String mReportName = null;
    /**
     * setVersionNames stores the caller's Vector itself, so addVersionName then changes that
     * caller's list.
     */
    private Vector mVersionNames = new Vector();

    public void setReportName(String s) {
        mReportName = s;
    }

    public String getReportName() {
        return mReportName;
    }

    public void setVersionNames(Vector v) {
        mVersionNames = v;
    }

    public Vector getVersionNames() {
        return mVersionNames;
    }

    public void addVersionName(String s) {
        // add only unique to the list.
        if (!Statics.isNullOrBlank(s) && !mVersionNames.contains(s))
            mVersionNames.addElement(s);
    }

    public int getNumberOfVersions() {
        return mVersionNames.size();
    }

    /**
     * Implement compareTo method to enable ReportObject sorting
     *
     * @param obj object.
     * @return an int representing the results of the comparison.
     * @see Comparable
     * @see String#compareTo(String)
     */
    public int compareTo(Object obj) {
        // Negating other.compareTo(this) gives ascending name order, like this.compareTo(other);
        // throws NullPointerException if either report name is null.
        return -((ReportObject) obj).mReportName.compareTo(mReportName);
    }

}
