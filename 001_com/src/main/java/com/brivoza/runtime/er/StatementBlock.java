package com.brivoza.runtime.er;

import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.interfac.IDebuggable;
import com.brivoza.runtime.interfac.IERState;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An ordered list of ER statements that runs as one unit and may contain nested blocks.
 */
public class StatementBlock extends ERStatement implements Serializable {
    private ArrayList mStatements = new ArrayList();

    private boolean mRepeatForSelected = false;
    private boolean mTriggerHTMLPost = false;

    public void setBlockIsDisabled() {
        mIsDisabled = true;
    }

    public boolean isBlockDisabled() {
        return mIsDisabled;
    }

    public boolean isEmpty() {
        return 0 == mStatements.size();
    }

    public void empty() {
        mStatements.clear();
    }

    /**
     * Transient fields are not restored by deserialization. Their initializers do not run then, so
     * they come back false, null or 0.
     */
    private transient boolean mIsComplete = false;

    public void isNowComplete() {
        mIsComplete = true;
    }

    public boolean hasCompleted() {
        return mIsComplete;
    }

    private transient boolean mIsAnElse = false;

    public void isAtAnElse() {
        mIsAnElse = true;
    }

    public boolean foundAnElse() {
        return mIsAnElse;
    }

    private transient boolean mIsAnElseIf = false;

    public void isAtAnElseIf() {
        mIsAnElseIf = true;
    }

    public boolean foundAnElseIf() {
        return mIsAnElseIf;
    }

    /**
     * A null argument fails the instanceof test and is silently ignored.
     */
    public void addStatement(ERStatement statement) {
        if (statement instanceof ERStatement) {
            mStatements.add(statement);
        }
    }

    /**
     * An empty block returns null. Otherwise an offset outside the list throws
     * IndexOutOfBoundsException.
     */
    public ERStatement getStatement(int offset) {
        if (mStatements.size() == 0) {
            return null;
        }
        return (ERStatement) mStatements.get(offset);
    }

    /**
     * Set the RepeatForSelected flag.
     * 
     * @param repeatForSelected
     *            <code>boolean</code> flag
     */
    public void setRepeatForSelected(boolean repeatForSelected) {
        mRepeatForSelected = repeatForSelected;
    }

    /**
     * Check if RepeatForSelected flag is set
     * 
     * @return <code>boolean</code> value
     */
    public boolean getRepeatForSelected() {
        return mRepeatForSelected;
    }

    /**
     * Set the TriggerHTMLPost flag.
     * 
     * @param triggerHTMLPost
     *            <code>boolean</code> flag
     */
    public void setTriggerHTMLPost(boolean triggerHTMLPost) {
        mTriggerHTMLPost = triggerHTMLPost;
    }

    /**
     * Check if TriggerHTMLPost flag is set
     * 
     * @return <code>boolean</code> value
     */
    public boolean getTriggerHTMLPost() {
        return mTriggerHTMLPost;
    }

    /**
     * Execute (in order) all statements within the Statement Block statement.
     * 
     */
    @Override
    public int execute(IERState state, Object context, int blockLevel, int exitCode) throws ERException, StopProcessingException {
        ERStatement erStatement = null;

        // The exit code is threaded through: each statement receives the previous one's result,
        // and an empty block returns exitCode unchanged.
        int rc = exitCode;
        for (int i = 0; i < mStatements.size(); i++) {

            erStatement = (ERStatement) mStatements.get(i);

            if (state instanceof IDebuggable) {
                /**
                 * Do not call onLineWillExecute for StatementBlock type (in case of IF or Loop)
                 */
                if (!(erStatement instanceof StatementBlock)) {
                    ((IDebuggable) state).onLineWillExecute(context, blockLevel, erStatement.mErLineNumber, rc);
                }
            }
            // Nested blocks report their own statements to the debugger when they run.
            rc = erStatement.execute(state, context, blockLevel, rc);
        }
        return rc;
    }

    @Override
    public String toString() {
        return print(0);
    }

    @Override
    public String print(int tabs) {
        if (mStatements == null || isEmpty())
            return "";
        StringBuffer rc = new StringBuffer(10 * mStatements.size()).append("");
        // The flag header appears only at top level and only if a flag is set. With repeat on and
        // post off it reads "  RepeatForGrid | NO_HTMLPost".
        if (0 == tabs && (mRepeatForSelected || mTriggerHTMLPost)) {
            rc.append("  ");
            if (!mRepeatForSelected) {
                rc.append("NO_");
            }
            rc.append("RepeatForGrid").append(" | ");
            if (!mTriggerHTMLPost) {
                rc.append("NO_");
            }
            rc.append("HTMLPost").append("\n");
        }
        for (int i = 0; i < mStatements.size(); i += 1) {
            ERStatement es = (ERStatement) mStatements.get(i);
            // nested blocks keep the current indentation, other statements are indented one more level
            int preTabs = tabs;
            int postTabs = 0;
            postTabs = es instanceof StatementBlock ? 0 : 1;
            String lpStr = es.print(preTabs + postTabs);
            // Statements that print as empty text add no blank line.
            if (null == lpStr || lpStr.length() > 0) {
                rc.append(lpStr);
                // Nested block output already ends each statement with a newline.
                if (!(es instanceof StatementBlock)) {
                    rc.append("\n");
                }
            }
        }
        return rc.toString();
    }

    /**
     * Appends all statements of the given block to this block.
     * 
     * @param sb
     *            <code>StatementBlock</code> whose statements are added
     */
    public void mergeStatementBlock(StatementBlock sb) {
        // The same statement objects are shared with sb, and sb itself is left unchanged.
        mStatements.addAll(sb.mStatements);
    }

    /**
     * Checks whether any of our statements is included in a transaction.
     * The search stops at the first statement that is.
     */
    @Override
    public boolean isIncludedInTransaction() {
        boolean rc = false;
        int idx = 0;
        // Stops at the first statement that is included in a transaction. An empty block returns
        // false.
        while (idx < mStatements.size() && !rc) {
            rc = ((ERStatement) mStatements.get(idx)).isIncludedInTransaction();
            idx++;
        }
        return rc;
    }

    /**
     * Set the GBRRecord of the Else If condition for this block.
     * 
     * @param elseIf
     *            <code>IGBRRecord</code>
     */
    public void setElseIf(IGBRRecord elseIf) {
        mElseIf = elseIf;
    }

    /**
     * Get the GBRRecord of the Else If condition for this block.
     * 
     * @return GBRRecord.
     */
    public IGBRRecord getElseIf() {
        return mElseIf;
    }

    /**
     * Set the line number of the Else If for this block.
     * 
     * @param line
     *            <code>int</code>
     */
    public void setElseIfLineNum(int line) {
        mLineNum = line;
    }

    /**
     * Get the line number of the Else If for this block.
     * 
     * @return line number for the else if.
     */
    public int getElseIfLineNum() {
        return mLineNum;
    }

    private transient boolean mIsDisabled = false;

    private transient IGBRRecord mElseIf = null;

    /**
     * A freshly constructed block reports -1 until set. A deserialized block reports 0.
     */
    private transient int mLineNum = -1;
}
