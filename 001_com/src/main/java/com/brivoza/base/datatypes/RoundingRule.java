package com.brivoza.base.datatypes;

import java.math.BigDecimal;

/**
 * The RoundingRule class defines the 
 * public structure used to describe rounding rule parameters.
 */
public
class RoundingRule
{	
	/**
	 * Sequence number.
	 */
	public int seqNum; 	  /* Sequence number */
	
	/**
	 * Relative position of the character to examine in the string.
	 */
	public int relativePos; 		/* Position of character to examine */
	
	/**
	 * Comparison value for the character.
	 */
	public BigDecimal compVal; 		/* Comparison value */
	
	/**
	 * Comparison operator.
	 */
	public int compOperator; 		/* Comparison operator */
	 		    			
	/**
	 * Boolean operator.
	 */
	public int boolOper;      /* Boolean operator */
	
	/**
	 * Add this value (ASCII) to the replacement value.
	 */
	public int replValAdd;    /* Add this value (ASCII) to the
	                            replacement value */
	
	/**
	 * Replacement value.
	 */
	public char replaceVal;   /* Replacement value */
	
	/**
	 * Relative replace position.
	 */
	public int relativeReplacePos; /* Relative replace position */
	
	/**
	 * Skip to position.
	 */
	public char skipTo;            /* Skip to position */
};
