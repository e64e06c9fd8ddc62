package com.brivoza.system.er;

import com.brivoza.system.er.base.ERException;
import com.brivoza.system.er.base.StopProcessingException;
import com.brivoza.system.er.interfaces.IERStateBase;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

import java.io.Serializable;
import java.util.ArrayList;

/**
 ** The StatementBlock class holds an array of ERStatements.  The ERStatements
 ** may also be instances of StatementBlock.
 **/

public class StatementBlock extends ERStatement implements Serializable
{
    // Array of ERStatements or StatementBlocks
    private ArrayList statements = new ArrayList();
    
    /**
     * In this class these two flags only affect the header line printed for a top-level block.
     */
    private boolean repeatForSelected = false;
    private boolean triggerHTMLPost  = false;
    
   
    // Whether the statementblock has been disabled.
    private transient boolean isDisabled = false;
    /**
     * The transient state below starts fresh after deserialization: flags are false, elseIf is
     * null and lineNum is 0 (not -1), since field initializers do not run then.
     */
    public void setBlockIsDisabled()
    {
        isDisabled = true;
    }
    
    public boolean isBlockDisabled()
    {
        return isDisabled;
    }
    
    public boolean isEmpty()
    {
        return (0 == statements.size());
    }
    
    public void empty()
    {
        statements.clear();
    }

    // When it is known that all workflow to the end of the block should
    // be skipped - have completed
    private transient boolean isComplete = false;
    /**
     * This and the other flag setters only set; nothing in this class clears them.
     */
    public void isNowComplete()
    {
        isComplete = true;
    }
    
    public boolean hasCompleted()
    {
        return isComplete;
    }

    // When it is known that workflow should move to an else. Need to know to stop because
    // an else was found, not because the end of the if blokc has been found
    private transient boolean isAnElse = false;
    public void isAtAnElse()
    {
        isAnElse = true;
    }
    public boolean foundAnElse()
    {
        return isAnElse;
    }
    
    // When it is known that workflow should move to an else if ... check if the expression is true.
    private transient boolean isAnElseIf = false;
    public void isAtAnElseIf()
    {
        isAnElseIf = true;
    }
    public boolean foundAnElseIf()
    {
        return isAnElseIf;
    }
    
    // If it is an elseif, the GBRRecord from spec has to be available for evaluation to start
    // at the correct place. So keep this reference. Also the line number.
    private transient IGBRRecord elseIf = null;
    /**
     * -1 means no else-if line has been recorded.
     */
    private transient int lineNum = -1;
    
    public void setElseIf(IGBRRecord rec)
    {
        elseIf = rec;
    }
    
    public IGBRRecord getElseIf()
    {
        return elseIf;
    }
    
    public void setElseIfLineNum(int num)
    {
        lineNum = num;   
    }
    
    public int getElseIfLineNum()
    {
        return lineNum;   
    }
    
    /**
     ** Method to add a child statement to a statementBlock.
     ** @param stmt the child statement to add.
     **/
    public void addStatement(ERStatement stmt)
    {
        // The instanceof test only filters out null.
        if(stmt instanceof ERStatement)
        {
            statements.add(stmt);
        }
    }
    
    public ERStatement getStatement(int i)
    {
        ERStatement stmt = null;
        // An empty block returns null for any index; a non-empty block throws for an index out of
        // range.
        if(statements.size() == 0)
            return stmt;
        stmt = (ERStatement)statements.get(i);
        return stmt;
    }
    
    public void setRepeatForSelected(boolean rfs)
    {
          this.repeatForSelected = rfs;
    }

    public boolean getRepeatForSelected()
    {
          return this.repeatForSelected;
    }
    
    public void setTriggerHTMLPost(boolean thp)
    {
          this.triggerHTMLPost = thp;
    }
    
    public boolean getTriggerHTMLPost()
    {
          return this.triggerHTMLPost;
    }
    
    /**
     ** execute all of the child objects in order.
     ** @returns the statement number returned by the last child statement.
     **/
    public int execute(IERStateBase r, Object o, int uidBufferRow, int statementNum) throws ERException, StopProcessingException
    {
        // Each child gets the statement number returned by the one before it. An empty block
        // returns statementNum unchanged.
        int numStatements = statements.size();
        
        for (int i = 0; i < numStatements; i++)
        {
            ERStatement nextStatement = (ERStatement)statements.get(i);
            statementNum = nextStatement.execute(r, o, uidBufferRow, statementNum);
        }
        
        return statementNum;
    }
    

    /**
     ** This method is used with the Iterator interface to display the whole ERProgram.
     **/
    public String toString()
    {
        return print(0);
    }
        
    /** 
     * Instance method to print out every statement and it's
     * children.  This statement block does not have a
     * closing line.
     */
    public String print(int indentation)
    {
        String result = "";

        StringBuffer sb = null;

        if (statements == null || isEmpty())
        {
            result = "";
        }
        else
        {
            sb = new StringBuffer((10 * statements.size())).append(result);

            // print the repeatForGrid and HTMLPost lines if this statement 
            // block is at the top level.
            if(0 == indentation)
            {
                // For example, repeatForSelected true and triggerHTMLPost false print "
                // RepeatForGrid | NO_HTMLPost\n". When both are false no line is printed.
                if(repeatForSelected || triggerHTMLPost)
                {
                   sb.append("  ");
                    if(!repeatForSelected)
                        sb.append("NO_");
                    sb.append("RepeatForGrid | ");

                    if(!triggerHTMLPost)
                        sb.append("NO_");
                    sb.append("HTMLPost\n");
                }
            }
            
            for(int ii = 0; ii < statements.size(); ii++)
            {
                ERStatement es = (ERStatement)statements.get(ii);
                
                int statementIndentation = 0;
                
                // Don't indent inner statement blocks; otherwise, do.
                boolean childIsStatementBlock = es instanceof StatementBlock;
                // Nested blocks keep the parent's indentation and get no trailing newline, since
                // their own children already end in one.
                if (childIsStatementBlock)
                    statementIndentation = indentation;
                else
                    statementIndentation = indentation + 1;

                String printServiceName = es.print(statementIndentation);
                
                
                // Empty results are skipped; a null result is appended as "null".
                if (null == printServiceName ||
                    printServiceName.length() > 0)
                {
                    sb.append(printServiceName);
                    if(!childIsStatementBlock)
                        sb.append("\n");
                }
            }
            result = sb.toString();
        }
        
        return result;
    }

    public void mergeStatementBlock(StatementBlock statementBlock) {
		// The other block's children are shared, not copied, and that block keeps its own list.
		this.statements.addAll(statementBlock.statements);	
	}
    
    /**
     * A statementblock is included in the transaction if any of its child statements is.
     */
    public boolean isIncludedInTransaction()
    {
    	boolean result = false;
    	int i = 0;
    	// Stops at the first child that is included.
    	while (i < statements.size() && !result)
    	{
    		result = ((ERStatement)statements.get(i)).isIncludedInTransaction();
    		i++;
    	}
    	return result;
    }

}
