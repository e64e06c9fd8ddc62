/*
 * Carries one signature's data between callers as a mutable serializable bean: GUID, two contexts,
 * comments, status, workstation, text, pass-through flag, approvers and user. Every setter stores
 * its argument directly and every getter returns that same reference, so objects and arrays passed
 * in are shared.
 */
package com.brivoza.base.audit;

import com.brivoza.base.datatypes.tagMathNumeric;

import java.io.Serializable;

/**
 *  This is a container the complete signature object. The main purpose of this
 *  object is to be able to pass around data.
 */
public class F98Signature implements Serializable {
    /**
     * Unlike AuditInfo, which starts its GUID as a fixed default string, this GUID starts as null
     * until setGUID is called.
     */
    private String mGUID;
    /**
     * Two separate Context references are held: the context of the current form and one for the
     * top form, and either may be null.
     */
    private Context mContext;
    private Context mTopFormContext;
    private String mComment;
    private String mComment2;
    /**
     * Status and pass-through are tagMathNumeric values rather than ints or booleans.
     */
    private tagMathNumeric mSignatureStatus;
    private String mWorkstationName;
    private String mText;
    private tagMathNumeric mPassThrough;
    /**
     * The array is stored as given, so changes made to it after setApprovers are visible through
     * getApprovers.
     */
    private Approver[] mApprovers;
    private String mUser;

    public String getGUID() {
        return mGUID;
    }

    public void setGUID(String _guid) {
        mGUID = _guid;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public Context getTopFormContext() {
        return mTopFormContext;
    }

    public void setTopFormContext(Context topFormContext) {
        mTopFormContext = topFormContext;
    }

    public Approver[] getApprovers() {
        return mApprovers;
    }

    public void setApprovers(Approver[] approvers) {
        mApprovers = approvers;
    }

    public String getComment() {
        return mComment;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public String getComment2() {
        return mComment2;
    }

    public void setComment2(String comment2) {
        mComment2 = comment2;
    }

    public tagMathNumeric getSignatureStatus() {
        return mSignatureStatus;
    }

    public void setSignatureStatus(tagMathNumeric signatureStatus) {
        mSignatureStatus = signatureStatus;
    }

    public String getWorkstationName() {
        return mWorkstationName;
    }

    public void setWorkstationName(String workstationName) {
        mWorkstationName = workstationName;
    }

    public String getText() {
        return mText;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; without it the assignment
     * would change only the parameter. setPassThrough and setUser rely on the same prefix.
     */
    public void setText(String mText) {
        this.mText = mText;
    }

    public tagMathNumeric getPassThrough() {
        return mPassThrough;
    }

    public void setPassThrough(tagMathNumeric mPassThrough) {
        this.mPassThrough = mPassThrough;
    }

    public String getUser() {
        return mUser;
    }
    public void setUser(String mUser) {
        this.mUser = mUser;
    }
}
