/*
 * Splits a character stream into tokens. getNextToken first skips tab, line feed, carriage return
 * and space. It then passes the first character to jjMoveStringLiteralDfa0_0, which matches the
 * fixed operator and punctuation strings one character at a time; letters, digits, quoted text and
 * every other character go to the state machine in jjMoveNfa_0. Both matchers write the best match
 * so far into the shared fields jjmatchedKind and jjmatchedPos, and getNextToken then pushes back
 * characters read past that match and builds a Token through jjFillToken. End of input yields kind
 * 0, kinds not flagged in jjtoToken are dropped and scanning restarts, and input no rule matches
 * raises TokenMgrError.
 */
package com.brivoza.jdbc.jdb.parser;

public class GeneratedSQLParserTokenManager implements GeneratedSQLParserConstants
{
	public java.io.PrintStream debugStream = System.out;
	public void setDebugStream(java.io.PrintStream ds) { debugStream = ds; }
	/**
	 * Maps a partial fixed-string match to an NFA state to resume from. With only the default
	 * branch it returns -1 for every position and mask, so an NFA started from it has no live
	 * state and records nothing.
	 */
	private final int jjStopStringLiteralDfa_0(int pos, long active0, long active1)
	{
		switch (pos)
		{
		default :
		   return -1;
		}
	}
	/**
	 * Resumes scanning with the NFA once the fixed-string matcher gives up at pos. The NFA starts
	 * at pos + 1 because the character that broke the literal is already in curChar. Since the
	 * start state is always -1 here, the call just returns pos + 2 and leaves the earlier match in
	 * jjmatchedKind and jjmatchedPos untouched.
	 */
	private final int jjStartNfa_0(int pos, long active0, long active1)
	{
	   return jjMoveNfa_0(jjStopStringLiteralDfa_0(pos, active0, active1), pos + 1);
	}
	/**
	 * Ends a fixed-string match: records kind as matched through index pos and returns pos + 1,
	 * the count of characters read, which getNextToken compares with jjmatchedPos to decide how
	 * many characters to push back.
	 */
	private final int jjStopAtPos(int pos, int kind)
	{
	   jjmatchedKind = kind;
	   jjmatchedPos = pos;
	   return pos + 1;
	}
	private final int jjStartNfaWithStates_0(int pos, int kind, int state)
	{
	   jjmatchedKind = kind;
	   jjmatchedPos = pos;
	   try { curChar = input_stream.readChar(); }
	   catch(java.io.IOException e) { return pos + 1; }
	   return jjMoveNfa_0(state, pos + 1);
	}
	/**
	 * Dispatches on the first character of a token. Characters that can only form a one-character
	 * token stop at once. Characters that may begin a longer operator record the one-character
	 * kind as a fallback and pass a bit mask of the still-possible longer literals to
	 * jjMoveStringLiteralDfa1_0. Every other character goes to the NFA from state 0.
	 */
	private final int jjMoveStringLiteralDfa0_0()
	{
	   switch(curChar)
	   {
	      // '!' records no kind of its own, so a lone '!' leaves jjmatchedKind at its sentinel and
	      // getNextToken reports a lexical error; only '!=' (kind 73) is accepted.
	      case 33:
	         return jjMoveStringLiteralDfa1_0(0x200L);
	      // '(' alone is kind 75, and bit 0x8 keeps '(+)' alive. '(' '+' ')' reaches kind 67 two
	      // steps later. For '(' then 'x', the fallback returns 2 with jjmatchedPos 0, so one
	      // character is pushed back and '(' stays kind 75.
	      case 40:
	         jjmatchedKind = 75;
	         return jjMoveStringLiteralDfa1_0(0x8L);
	      case 41:
	         return jjStopAtPos(0, 76);
	      // '*' alone is kind 65; the mask keeps both '*=' and '*=*' possible.
	      case 42:
	         jjmatchedKind = 65;
	         return jjMoveStringLiteralDfa1_0(0x28000L);
	      case 44:
	         return jjStopAtPos(0, 66);
	      case 46:
	         return jjStopAtPos(0, 64);
	      // '<' alone is kind 68, and the mask covers '<=' and '<>'. Tracing '<=': kind 68 is
	      // recorded at position 0, then jjMoveStringLiteralDfa1_0 sees '=' with bit 0x20 set and
	      // stops at position 1 with kind 69, the index of "<=" in jjstrLiteralImages.
	      case 60:
	         jjmatchedKind = 68;
	         return jjMoveStringLiteralDfa1_0(0x420L);
	      // '=' alone is kind 72; bit 0x10000 allows '=*' (kind 80).
	      case 61:
	         jjmatchedKind = 72;
	         return jjMoveStringLiteralDfa1_0(0x10000L);
	      // '>' alone is kind 70; bit 0x80 allows '>=' (kind 71).
	      case 62:
	         jjmatchedKind = 70;
	         return jjMoveStringLiteralDfa1_0(0x80L);
	      case 63:
	         return jjStopAtPos(0, 60);
	      case 123:
	         return jjStopAtPos(0, 77);
	      case 125:
	         return jjStopAtPos(0, 78);
	      // Letters, digits, quotes and all other characters start the NFA at state 0 with
	      // position 0.
	      default :
	         return jjMoveNfa_0(0, 0);
	   }
	}
	/**
	 * Reads the second character of a possible multi-character operator; active0 holds one bit per
	 * literal still possible after the first character. A completed literal returns through
	 * jjStopAtPos. If nothing continues, the method falls through to jjStartNfa_0, which keeps the
	 * one-character kind set by jjMoveStringLiteralDfa0_0 as the result.
	 */
	private final int jjMoveStringLiteralDfa1_0(long active0)
	{
	   // End of input here returns 1, so the token is the single character already read, provided
	   // a kind was recorded for it.
	   try { curChar = input_stream.readChar(); }
	   catch(java.io.IOException e) {
	      jjStopStringLiteralDfa_0(0, 0L, active0);
	      return 1;
	   }
	   switch(curChar)
	   {
	      // '*' after '=' completes '=*' (kind 80).
	      case 42:
	         if ((active0 & 0x10000L) != 0L)
	            return jjStopAtPos(1, 80);
	         break;
	      // '+' can only continue toward '(+)', so the mask passed on narrows to bit 0x8.
	      case 43:
	         return jjMoveStringLiteralDfa2_0(active0, 0x8L);
	      // '=' completes '<=', '>=' or '!=' outright. Each first character sets a different bit,
	      // so at most one of these tests can succeed.
	      case 61:
	         if ((active0 & 0x20L) != 0L)
	            return jjStopAtPos(1, 69);
	         else if ((active0 & 0x80L) != 0L)
	            return jjStopAtPos(1, 71);
	         else if ((active0 & 0x200L) != 0L)
	            return jjStopAtPos(1, 73);
	         else if ((active0 & 0x8000L) != 0L)
	         {
	            // After '*=', kind 79 is recorded at position 1 but reading goes on, since a third
	            // '*' would make the longer '*=*'. If that character does not come, kind 79 stands
	            // and getNextToken pushes back the extra character.
	            jjmatchedKind = 79;
	            jjmatchedPos = 1;
	         }
	         // jjMoveStringLiteralDfa2_0 intersects 0x20000 with active0, so for a first character
	         // other than '*' the intersection is empty and the NFA fallback is taken without
	         // reading further.
	         return jjMoveStringLiteralDfa2_0(active0, 0x20000L);
	      // '>' after '<' completes '<>' (kind 74).
	      case 62:
	         if ((active0 & 0x400L) != 0L)
	            return jjStopAtPos(1, 74);
	         break;
	      default :
	         break;
	   }
	   // No two-character literal matched, so the one-character kind stands, or the sentinel if
	   // the first character was '!'.
	   return jjStartNfa_0(0, 0L, active0);
	}
	/**
	 * Reads the third character. old0 is the mask from the first step and active0 the literals the
	 * second character allowed; only their intersection is still possible. End of input returns 2
	 * and a mismatch returns the fallback's 3, either way leaving jjmatchedPos at the last
	 * complete literal so getNextToken pushes back the rest.
	 */
	private final int jjMoveStringLiteralDfa2_0(long old0, long active0)
	{
	   // Example: after '=' '=' the masks 0x10000 and 0x20000 share no bit, so the fallback runs
	   // from position 0 and returns 2, and kind 72 covers only the first '='.
	   if (((active0 &= old0)) == 0L)
	      return jjStartNfa_0(0, 0L, old0);
	   try { curChar = input_stream.readChar(); }
	   catch(java.io.IOException e) {
	      jjStopStringLiteralDfa_0(1, 0L, active0);
	      return 2;
	   }
	   switch(curChar)
	   {
	      // ')' completes '(+)' (kind 67).
	      case 41:
	         if ((active0 & 0x8L) != 0L)
	            return jjStopAtPos(2, 67);
	         break;
	      // '*' completes '*=*' (kind 81), replacing the kind 79 recorded one step earlier.
	      case 42:
	         if ((active0 & 0x20000L) != 0L)
	            return jjStopAtPos(2, 81);
	         break;
	      default :
	         break;
	   }
	   return jjStartNfa_0(1, 0L, active0);
	}
	/**
	 * Queues a state for the next character unless it was already queued in this round.
	 * jjrounds[state] holds the round in which the state was last queued, so comparing it with
	 * jjround removes duplicates without clearing the array each step.
	 */
	private final void jjCheckNAdd(int state)
	{
	   if (jjrounds[state] != jjround)
	   {
	      jjstateSet[jjnewStateCnt++] = state;
	      jjrounds[state] = jjround;
	   }
	}
	/**
	 * Appends jjnextStates[start] through jjnextStates[end], both inclusive, with no round check,
	 * so a state can be queued twice; the do-while still adds one entry when start equals end.
	 */
	private final void jjAddStates(int start, int end)
	{
	   do {
	      jjstateSet[jjnewStateCnt++] = jjnextStates[start];
	   } while (start++ != end);
	}
	private final void jjCheckNAddTwoStates(int state1, int state2)
	{
	   jjCheckNAdd(state1);
	   jjCheckNAdd(state2);
	}
	/**
	 * Queues the inclusive range jjnextStates[start..end] with the duplicate check. For example,
	 * (0, 2) queues states 37, 39 and 41, the three states that follow an opening quote.
	 */
	private final void jjCheckNAddStates(int start, int end)
	{
	   do {
	      jjCheckNAdd(jjnextStates[start]);
	   } while (start++ != end);
	}
	private final void jjCheckNAddStates(int start)
	{
	   jjCheckNAdd(jjnextStates[start]);
	   jjCheckNAdd(jjnextStates[start + 1]);
	}
	/**
	 * Membership words for characters at or above 128, indexed by bits 6 and 7 of the character's
	 * low byte. Words 2 and 3 are all ones, so a character whose low byte is 128 to 255 is
	 * accepted and one whose low byte is below 128 is not.
	 */
	static final long[] jjbitVec0 = {
	   0x0L, 0x0L, 0xffffffffffffffffL, 0xffffffffffffffffL
	};
	/**
	 * Runs the NFA from startState, reading one character per round until no state survives or
	 * input ends, and returns the count of characters consumed since the token start. Each round
	 * walks the current states; every accepting state may lower kind, and every state queues its
	 * successors. Afterwards the lowest kind accepted in that round, if any, is stored with
	 * curPos. As a result the longest match wins, and among matches of equal length the smaller
	 * kind number wins.
	 */
	private final int jjMoveNfa_0(int startState, int curPos)
	{
	   int startsAt = 0;
	   // jjstateSet has 444 slots used as two halves of 222. States for the current character are
	   // read downward from i to startsAt, and successors are written upward from jjnewStateCnt in
	   // the other half. The first round reads only slot 0 and writes from 222.
	   jjnewStateCnt = 222;
	   int i = 1;
	   jjstateSet[0] = startState;
	   // 0x7fffffff means no state accepted in this round; any real kind is smaller.
	   int kind = 0x7fffffff;
	   for (;;)
	   {
	      // Bumping jjround starts a fresh duplicate check for this character; before it can wrap,
	      // ReInitRounds resets the counter and every mark.
	      if (++jjround == 0x7fffffff)
	         ReInitRounds();
	      // For characters below 64, bit n of each mask stands for character n.
	      if (curChar < 64)
	      {
	         long l = 1L << curChar;
	         do
	         {
	            switch(jjstateSet[--i])
	            {
	               // Start state for the first character. The first mask holds the ten digits and
	               // two other symbols, which begin the kind 61 run in states 42 and 43. A quote
	               // instead starts quoted text. A digit also starts the number states, and
	               // because 56 is below 61 a bare digit string ends as kind 56.
	               case 0:
	                  if ((0x3ff001800000000L & l) != 0L)
	                  {
	                     if (kind > 61)
	                        kind = 61;
	                     jjCheckNAddTwoStates(42, 43);
	                  }
	                  else if (curChar == 39)
	                     jjCheckNAddStates(0, 2);
	                  if ((0x3ff000000000000L & l) != 0L)
	                  {
	                     if (kind > 56)
	                        kind = 56;
	                     jjCheckNAddStates(3, 9);
	                  }
	                  break;
	               case 36:
	                  if (curChar == 39)
	                     jjCheckNAddStates(0, 2);
	                  break;
	               // After a doubled quote, state 40 accepts any character except the quote and
	               // requeues 39, 40 and 41; it plays the same role that state 37 plays before the
	               // first doubled quote.
	               case 40:
	                  if ((0xffffff7fffffffffL & l) != 0L)
	                     jjCheckNAddStates(10, 12);
	                  break;
	               // The mask clears only bit 39, so any character below 64 other than the quote
	               // stays inside quoted text.
	               case 37:
	                  if ((0xffffff7fffffffffL & l) != 0L)
	                     jjCheckNAddStates(0, 2);
	                  break;
	               // A quote inside quoted text may be the first half of a doubled quote; state 38
	               // waits for the second half.
	               case 39:
	                  if (curChar == 39)
	                     jjstateSet[jjnewStateCnt++] = 38;
	                  break;
	               // Two quotes in a row count as part of the text, and scanning resumes in states
	               // 39, 40 and 41. Example: for 'a''b' state 41 records kind 59 at the third
	               // quote. States 38 and 40 then carry the text on, and kind 59 is recorded again
	               // at the last quote, so the whole six characters form one token.
	               case 38:
	                  if (curChar == 39)
	                     jjCheckNAddStates(10, 12);
	                  break;
	               // States 42 and 43 loop over the kind 61 run; below 64, both accept the same
	               // characters as state 0.
	               case 42:
	                  if ((0x3ff001800000000L & l) == 0L)
	                     break;
	                  if (kind > 61)
	                     kind = 61;
	                  jjCheckNAddTwoStates(42, 43);
	                  break;
	               // State 41 closes quoted text with kind 59. States 38 and 39 are queued in the
	               // same round, so a doubled quote can continue the text, and the longer match
	               // then replaces this one.
	               case 41:
	                  if (curChar == 39 && kind > 59)
	                     kind = 59;
	                  break;
	               case 43:
	                  if ((0x3ff001800000000L & l) == 0L)
	                     break;
	                  if (kind > 61)
	                     kind = 61;
	                  jjCheckNAdd(43);
	                  break;
	               // State 192 loops on the space character between the two words of kind 51. Each
	               // space requeues 192 and 193, so any number of spaces, including none, may
	               // separate the words, but tabs and line breaks may not.
	               case 192:
	                  if (curChar == 32)
	                     jjAddStates(13, 14);
	                  break;
	               case 206:
	                  if ((0x3ff000000000000L & l) == 0L)
	                     break;
	                  if (kind > 56)
	                     kind = 56;
	                  jjCheckNAddStates(3, 9);
	                  break;
	               // State 207 loops over digits for the plain integer kind 56.
	               case 207:
	                  if ((0x3ff000000000000L & l) == 0L)
	                     break;
	                  if (kind > 56)
	                     kind = 56;
	                  jjCheckNAdd(207);
	                  break;
	               // States 208 to 210 read digits, a '.', and at least one more digit, giving
	               // kind 57; state 211 then allows an exponent part.
	               case 208:
	                  if ((0x3ff000000000000L & l) != 0L)
	                     jjCheckNAddTwoStates(208, 209);
	                  break;
	               // The point must follow a digit and be followed by another digit. For '1.',
	               // kind 56 is recorded for '1' at position 0, state 210 finds no digit, and the
	               // point is pushed back.
	               case 209:
	                  if (curChar == 46)
	                     jjCheckNAdd(210);
	                  break;
	               case 210:
	                  if ((0x3ff000000000000L & l) == 0L)
	                     break;
	                  if (kind > 57)
	                     kind = 57;
	                  jjCheckNAddTwoStates(210, 211);
	                  break;
	               // After the E, state 212 takes a '+' or '-' (bits 43 and 45) and state 213
	               // requires digits; because both are queued together, the sign is optional.
	               case 212:
	                  if ((0x280000000000L & l) != 0L)
	                     jjCheckNAdd(213);
	                  break;
	               case 213:
	                  if ((0x3ff000000000000L & l) == 0L)
	                     break;
	                  if (kind > 57)
	                     kind = 57;
	                  jjCheckNAdd(213);
	                  break;
	               case 214:
	                  if ((0x3ff000000000000L & l) != 0L)
	                     jjCheckNAddTwoStates(214, 215);
	                  break;
	               case 216:
	                  if ((0x280000000000L & l) != 0L)
	                     jjCheckNAdd(217);
	                  break;
	               case 217:
	                  if ((0x3ff000000000000L & l) == 0L)
	                     break;
	                  if (kind > 57)
	                     kind = 57;
	                  jjCheckNAdd(217);
	                  break;
	               // State 218 records kind 57 from the second digit on, but state 207 records
	               // kind 56 at the same position and the smaller number wins. Only an exponent,
	               // entered through state 219, makes a digit string without a point kind 57.
	               case 218:
	                  if ((0x3ff000000000000L & l) == 0L)
	                     break;
	                  if (kind > 57)
	                     kind = 57;
	                  jjCheckNAddTwoStates(218, 219);
	                  break;
	               case 220:
	                  if ((0x280000000000L & l) != 0L)
	                     jjCheckNAdd(221);
	                  break;
	               case 221:
	                  if ((0x3ff000000000000L & l) == 0L)
	                     break;
	                  if (kind > 57)
	                     kind = 57;
	                  jjCheckNAdd(221);
	                  break;
	               default : break;
	            }
	         } while(i != startsAt);
	      }
	      else if (curChar < 128)
	      {
	         // curChar & 077 keeps the low six bits, so bit n stands for character 64 + n; a mask
	         // with two bits 32 apart therefore matches one letter in both upper and lower case.
	         long l = 1L << (curChar & 077);
	         do
	         {
	            switch(jjstateSet[--i])
	            {
	               // First-character dispatch in this range. The letter mask starts the kind 61
	               // run. The else-if ladder queues the first state of each fixed-word chain that
	               // begins with this letter, queuing several at once through jjAddStates when
	               // more than one word shares it.
	               case 0:
	                  if ((0x7fffffe07ffffffL & l) != 0L)
	                  {
	                     if (kind > 61)
	                        kind = 61;
	                     jjCheckNAddTwoStates(42, 43);
	                  }
	                  if ((0x20000000200000L & l) != 0L)
	                     jjAddStates(15, 18);
	                  else if ((0x10000000100000L & l) != 0L)
	                     jjAddStates(19, 20);
	                  else if ((0x8000000080000L & l) != 0L)
	                     jjAddStates(21, 23);
	                  else if ((0x800000008000L & l) != 0L)
	                     jjAddStates(24, 27);
	                  else if ((0x400000004000L & l) != 0L)
	                     jjAddStates(28, 29);
	                  else if ((0x200000002000L & l) != 0L)
	                     jjAddStates(30, 31);
	                  else if ((0x100000001000L & l) != 0L)
	                     jjAddStates(32, 33);
	                  else if ((0x40000000400L & l) != 0L)
	                     jjAddStates(34, 35);
	                  else if ((0x20000000200L & l) != 0L)
	                     jjAddStates(36, 40);
	                  else if ((0x1000000010L & l) != 0L)
	                     jjAddStates(41, 45);
	                  else if ((0x800000008L & l) != 0L)
	                     jjAddStates(46, 48);
	                  else if ((0x400000004L & l) != 0L)
	                     jjAddStates(49, 50);
	                  else if ((0x200000002L & l) != 0L)
	                     jjAddStates(51, 58);
	                  else if ((0x80000000800000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 32;
	                  else if ((0x40000000400000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 26;
	                  else if ((0x4000000040000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 21;
	                  else if ((0x8000000080L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 11;
	                  else if ((0x4000000040L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 7;
	                  else if ((0x2000000020L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 1;
	                  // This letter also begins the chain ending at state 19. That chain is queued
	                  // outside the ladder because the ladder's branch for the same letter already
	                  // went to jjAddStates(36, 40).
	                  if ((0x20000000200L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 16;
	                  break;
	               // Each chain state accepts exactly one letter in either case and queues the
	               // next state; the last state of a chain sets that word's kind.
	               case 1:
	                  if ((0x100000001000000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 2;
	                  break;
	               case 2:
	                  if ((0x20000000200L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 3;
	                  break;
	               case 3:
	                  if ((0x8000000080000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 4;
	                  break;
	               case 4:
	                  if ((0x10000000100000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 5;
	                  break;
	               case 5:
	                  // A fixed word becomes the match only if nothing longer matches. States 42
	                  // and 43 accept the same letters with kind 61, so a longer run of letters
	                  // wins. At equal length, the word's smaller kind beats 61.
	                  if ((0x8000000080000L & l) != 0L && kind > 23)
	                     kind = 23;
	                  break;
	               case 6:
	                  if ((0x4000000040L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 7;
	                  break;
	               case 7:
	                  if ((0x4000000040000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 8;
	                  break;
	               case 8:
	                  if ((0x800000008000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 9;
	                  break;
	               case 9:
	                  if ((0x200000002000L & l) != 0L && kind > 24)
	                     kind = 24;
	                  break;
	               case 10:
	                  if ((0x8000000080L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 11;
	                  break;
	               case 11:
	                  if ((0x4000000040000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 12;
	                  break;
	               case 12:
	                  if ((0x800000008000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 13;
	                  break;
	               case 13:
	                  if ((0x20000000200000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 14;
	                  break;
	               case 14:
	                  if ((0x1000000010000L & l) != 0L && kind > 25)
	                     kind = 25;
	                  break;
	               case 15:
	                  if ((0x20000000200L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 16;
	                  break;
	               case 16:
	                  if ((0x400000004000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 17;
	                  break;
	               case 17:
	                  if ((0x400000004000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 18;
	                  break;
	               case 18:
	                  if ((0x2000000020L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 19;
	                  break;
	               case 19:
	                  if ((0x4000000040000L & l) != 0L && kind > 28)
	                     kind = 28;
	                  break;
	               case 20:
	                  if ((0x4000000040000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 21;
	                  break;
	               case 21:
	                  if ((0x20000000200L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 22;
	                  break;
	               case 22:
	                  if ((0x8000000080L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 23;
	                  break;
	               case 23:
	                  if ((0x10000000100L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 24;
	                  break;
	               case 24:
	                  if ((0x10000000100000L & l) != 0L && kind > 44)
	                     kind = 44;
	                  break;
	               case 25:
	                  if ((0x40000000400000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 26;
	                  break;
	               case 26:
	                  if ((0x200000002L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 27;
	                  break;
	               case 27:
	                  if ((0x100000001000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 28;
	                  break;
	               case 28:
	                  if ((0x20000000200000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 29;
	                  break;
	               case 29:
	                  if ((0x2000000020L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 30;
	                  break;
	               case 30:
	                  if ((0x8000000080000L & l) != 0L && kind > 54)
	                     kind = 54;
	                  break;
	               case 31:
	                  if ((0x80000000800000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 32;
	                  break;
	               case 32:
	                  if ((0x10000000100L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 33;
	                  break;
	               case 33:
	                  if ((0x2000000020L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 34;
	                  break;
	               case 34:
	                  if ((0x4000000040000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 35;
	                  break;
	               case 35:
	                  if ((0x2000000020L & l) != 0L && kind > 55)
	                     kind = 55;
	                  break;
	               // No mask is needed here: every character from 64 to 127 continues quoted text.
	               case 37:
	                  jjCheckNAddStates(0, 2);
	                  break;
	               case 40:
	                  jjCheckNAddStates(10, 12);
	                  break;
	               case 42:
	                  if ((0x7fffffe07ffffffL & l) == 0L)
	                     break;
	                  if (kind > 61)
	                     kind = 61;
	                  jjCheckNAddTwoStates(42, 43);
	                  break;
	               // State 43's mask has one bit more than that of state 0 and 42 (bit 31 here),
	               // so that character may appear inside the run but cannot start it; after it
	               // only state 43 continues.
	               case 43:
	                  if ((0x7fffffe87ffffffL & l) == 0L)
	                     break;
	                  if (kind > 61)
	                     kind = 61;
	                  jjCheckNAdd(43);
	                  break;
	               case 44:
	                  if ((0x200000002L & l) != 0L)
	                     jjAddStates(51, 58);
	                  break;
	               // States 45 through 61 are queued together from entries 51 to 58 and hold the
	               // words sharing one first letter. Each word ends in its own kind from 5 to 12;
	               // state 61 accepts directly after the first letter, so it ends a two-letter
	               // word.
	               case 46:
	                  if ((0x1000000010L & l) != 0L && kind > 5)
	                     kind = 5;
	                  break;
	               case 45:
	                  if ((0x1000000010L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 46;
	                  break;
	               case 48:
	                  if ((0x100000001000L & l) != 0L && kind > 6)
	                     kind = 6;
	                  break;
	               case 47:
	                  if ((0x100000001000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 48;
	                  break;
	               case 50:
	                  if ((0x10000000100000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 51;
	                  break;
	               case 49:
	                  if ((0x100000001000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 50;
	                  break;
	               case 52:
	                  if ((0x4000000040000L & l) != 0L && kind > 7)
	                     kind = 7;
	                  break;
	               case 51:
	                  if ((0x2000000020L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 52;
	                  break;
	               case 54:
	                  if ((0x1000000010L & l) != 0L && kind > 8)
	                     kind = 8;
	                  break;
	               case 53:
	                  if ((0x400000004000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 54;
	                  break;
	               case 56:
	                  if ((0x200000002000000L & l) != 0L && kind > 9)
	                     kind = 9;
	                  break;
	               case 55:
	                  if ((0x400000004000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 56;
	                  break;
	               case 58:
	                  if ((0x800000008L & l) != 0L && kind > 10)
	                     kind = 10;
	                  break;
	               case 57:
	                  if ((0x8000000080000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 58;
	                  break;
	               case 60:
	                  if ((0x8000000080L & l) != 0L && kind > 11)
	                     kind = 11;
	                  break;
	               case 59:
	                  if ((0x40000000400000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 60;
	                  break;
	               case 61:
	                  if ((0x8000000080000L & l) != 0L && kind > 12)
	                     kind = 12;
	                  break;
	               case 62:
	                  if ((0x400000004L & l) != 0L)
	                     jjAddStates(49, 50);
	                  break;
	               case 63:
	                  if ((0x2000000020L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 64;
	                  break;
	               case 64:
	                  if ((0x10000000100000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 65;
	                  break;
	               case 65:
	                  if ((0x80000000800000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 66;
	                  break;
	               case 66:
	                  if ((0x2000000020L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 67;
	                  break;
	               case 67:
	                  if ((0x2000000020L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 68;
	                  break;
	               case 68:
	                  if ((0x400000004000L & l) != 0L && kind > 13)
	                     kind = 13;
	                  break;
	               case 69:
	                  if ((0x200000002000000L & l) != 0L && kind > 14)
	                     kind = 14;
	                  break;
	               case 70:
	                  if ((0x800000008L & l) != 0L)
	                     jjAddStates(46, 48);
	                  break;
	               case 71:
	                  if ((0x800000008000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 72;
	                  break;
	               case 72:
	                  if ((0x100000001000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 73;
	                  break;
	               case 73:
	                  if ((0x20000000200000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 74;
	                  break;
	               case 74:
	                  if ((0x200000002000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 75;
	                  break;
	               case 75:
	                  if ((0x400000004000L & l) != 0L && kind > 15)
	                     kind = 15;
	                  break;
	               case 76:
	                  if ((0x4000000040000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 77;
	                  break;
	               case 77:
	                  if ((0x2000000020L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 78;
	                  break;
	               case 78:
	                  if ((0x200000002L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 79;
	                  break;
	               case 79:
	                  if ((0x10000000100000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 80;
	                  break;
	               case 80:
	                  if ((0x2000000020L & l) != 0L && kind > 16)
	                     kind = 16;
	                  break;
	               case 81:
	                  if ((0x800000008000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 82;
	                  break;
	               case 82:
	                  if ((0x20000000200000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 83;
	                  break;
	               case 83:
	                  if ((0x400000004000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 84;
	                  break;
	               case 84:
	                  if ((0x10000000100000L & l) != 0L && kind > 17)
	                     kind = 17;
	                  break;
	               case 85:
	                  if ((0x1000000010L & l) != 0L)
	                     jjAddStates(41, 45);
	                  break;
	               case 86:
	                  if ((0x200000002L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 87;
	                  break;
	               case 87:
	                  if ((0x10000000100000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 88;
	                  break;
	               case 88:
	                  if ((0x200000002L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 89;
	                  break;
	               case 89:
	                  if ((0x400000004L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 90;
	                  break;
	               case 90:
	                  if ((0x200000002L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 91;
	                  break;
	               case 91:
	                  if ((0x8000000080000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 92;
	                  break;
	               case 92:
	                  if ((0x2000000020L & l) != 0L && kind > 18)
	                     kind = 18;
	                  break;
	               case 93:
	                  if ((0x2000000020L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 94;
	                  break;
	               case 94:
	                  if ((0x100000001000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 95;
	                  break;
	               case 95:
	                  if ((0x2000000020L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 96;
	                  break;
	               case 96:
	                  if ((0x10000000100000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 97;
	                  break;
	               case 97:
	                  if ((0x2000000020L & l) != 0L && kind > 19)
	                     kind = 19;
	                  break;
	               case 98:
	                  if ((0x2000000020L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 99;
	                  break;
	               case 99:
	                  if ((0x8000000080000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 100;
	                  break;
	               case 100:
	                  if ((0x800000008L & l) != 0L && kind > 20)
	                     kind = 20;
	                  break;
	               case 101:
	                  if ((0x20000000200L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 102;
	                  break;
	               case 102:
	                  if ((0x8000000080000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 103;
	                  break;
	               case 103:
	                  if ((0x10000000100000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 104;
	                  break;
	               case 104:
	                  if ((0x20000000200L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 105;
	                  break;
	               case 105:
	                  if ((0x400000004000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 106;
	                  break;
	               case 106:
	                  if ((0x800000008L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 107;
	                  break;
	               case 107:
	                  if ((0x10000000100000L & l) != 0L && kind > 21)
	                     kind = 21;
	                  break;
	               case 108:
	                  if ((0x4000000040000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 109;
	                  break;
	               case 109:
	                  if ((0x800000008000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 110;
	                  break;
	               case 110:
	                  if ((0x1000000010000L & l) != 0L && kind > 22)
	                     kind = 22;
	                  break;
	               case 111:
	                  if ((0x20000000200L & l) != 0L)
	                     jjAddStates(36, 40);
	                  break;
	               case 112:
	                  if ((0x400000004000L & l) != 0L && kind > 26)
	                     kind = 26;
	                  break;
	               case 113:
	                  if ((0x400000004000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 114;
	                  break;
	               case 114:
	                  if ((0x1000000010L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 115;
	                  break;
	               case 115:
	                  if ((0x2000000020L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 116;
	                  break;
	               case 116:
	                  if ((0x100000001000000L & l) != 0L && kind > 27)
	                     kind = 27;
	                  break;
	               case 117:
	                  if ((0x400000004000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 118;
	                  break;
	               case 118:
	                  if ((0x10000000100000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 119;
	                  break;
	               case 119:
	                  if ((0x800000008000L & l) != 0L && kind > 29)
	                     kind = 29;
	                  break;
	               case 120:
	                  if ((0x400000004000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 121;
	                  break;
	               case 121:
	                  if ((0x8000000080000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 122;
	                  break;
	               case 122:
	                  if ((0x2000000020L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 123;
	                  break;
	               case 123:
	                  if ((0x4000000040000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 124;
	                  break;
	               case 124:
	                  if ((0x10000000100000L & l) != 0L && kind > 30)
	                     kind = 30;
	                  break;
	               case 125:
	                  if ((0x8000000080000L & l) != 0L && kind > 31)
	                     kind = 31;
	                  break;
	               case 126:
	                  if ((0x40000000400L & l) != 0L)
	                     jjAddStates(34, 35);
	                  break;
	               case 127:
	                  if ((0x1000000010L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 128;
	                  break;
	               case 128:
	                  if ((0x2000000020L & l) != 0L && kind > 32)
	                     kind = 32;
	                  break;
	               case 129:
	                  if ((0x800000008000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 130;
	                  break;
	               case 130:
	                  if ((0x20000000200L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 131;
	                  break;
	               case 131:
	                  if ((0x400000004000L & l) != 0L && kind > 33)
	                     kind = 33;
	                  break;
	               case 132:
	                  if ((0x100000001000L & l) != 0L)
	                     jjAddStates(32, 33);
	                  break;
	               case 133:
	                  if ((0x20000000200L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 134;
	                  break;
	               case 134:
	                  if ((0x80000000800L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 135;
	                  break;
	               case 135:
	                  if ((0x2000000020L & l) != 0L && kind > 34)
	                     kind = 34;
	                  break;
	               case 136:
	                  if ((0x2000000020L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 137;
	                  break;
	               case 137:
	                  if ((0x4000000040L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 138;
	                  break;
	               case 138:
	                  if ((0x10000000100000L & l) != 0L && kind > 35)
	                     kind = 35;
	                  break;
	               case 139:
	                  if ((0x200000002000L & l) != 0L)
	                     jjAddStates(30, 31);
	                  break;
	               case 140:
	                  if ((0x200000002L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 141;
	                  break;
	               case 141:
	                  if ((0x100000001000000L & l) != 0L && kind > 36)
	                     kind = 36;
	                  break;
	               case 142:
	                  if ((0x20000000200L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 143;
	                  break;
	               case 143:
	                  if ((0x400000004000L & l) != 0L && kind > 37)
	                     kind = 37;
	                  break;
	               case 144:
	                  if ((0x400000004000L & l) != 0L)
	                     jjAddStates(28, 29);
	                  break;
	               case 145:
	                  if ((0x800000008000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 146;
	                  break;
	               case 146:
	                  if ((0x10000000100000L & l) != 0L && kind > 38)
	                     kind = 38;
	                  break;
	               case 147:
	                  if ((0x20000000200000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 148;
	                  break;
	               case 148:
	                  if ((0x100000001000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 149;
	                  break;
	               case 149:
	                  if ((0x100000001000L & l) != 0L && kind > 39)
	                     kind = 39;
	                  break;
	               case 150:
	                  if ((0x800000008000L & l) != 0L)
	                     jjAddStates(24, 27);
	                  break;
	               case 151:
	                  if ((0x400000004000L & l) != 0L && kind > 40)
	                     kind = 40;
	                  break;
	               case 152:
	                  if ((0x4000000040000L & l) != 0L && kind > 41)
	                     kind = 41;
	                  break;
	               case 153:
	                  if ((0x4000000040000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 154;
	                  break;
	               case 154:
	                  if ((0x1000000010L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 155;
	                  break;
	               case 155:
	                  if ((0x2000000020L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 156;
	                  break;
	               case 156:
	                  if ((0x4000000040000L & l) != 0L && kind > 42)
	                     kind = 42;
	                  break;
	               case 157:
	                  if ((0x20000000200000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 158;
	                  break;
	               case 158:
	                  if ((0x10000000100000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 159;
	                  break;
	               case 159:
	                  if ((0x2000000020L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 160;
	                  break;
	               case 160:
	                  if ((0x4000000040000L & l) != 0L && kind > 43)
	                     kind = 43;
	                  break;
	               case 161:
	                  if ((0x8000000080000L & l) != 0L)
	                     jjAddStates(21, 23);
	                  break;
	               case 162:
	                  if ((0x2000000020L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 163;
	                  break;
	               case 163:
	                  if ((0x100000001000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 164;
	                  break;
	               case 164:
	                  if ((0x2000000020L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 165;
	                  break;
	               case 165:
	                  if ((0x800000008L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 166;
	                  break;
	               case 166:
	                  if ((0x10000000100000L & l) != 0L && kind > 45)
	                     kind = 45;
	                  break;
	               case 167:
	                  if ((0x2000000020L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 168;
	                  break;
	               case 168:
	                  if ((0x10000000100000L & l) != 0L && kind > 46)
	                     kind = 46;
	                  break;
	               case 169:
	                  if ((0x20000000200000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 170;
	                  break;
	               case 170:
	                  if ((0x200000002000L & l) != 0L && kind > 47)
	                     kind = 47;
	                  break;
	               case 171:
	                  if ((0x10000000100000L & l) != 0L)
	                     jjAddStates(19, 20);
	                  break;
	               case 172:
	                  if ((0x200000002L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 173;
	                  break;
	               case 173:
	                  if ((0x400000004L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 174;
	                  break;
	               case 174:
	                  if ((0x100000001000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 175;
	                  break;
	               case 175:
	                  if ((0x2000000020L & l) != 0L && kind > 48)
	                     kind = 48;
	                  break;
	               case 176:
	                  if ((0x4000000040000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 177;
	                  break;
	               case 177:
	                  if ((0x20000000200000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 178;
	                  break;
	               case 178:
	                  if ((0x400000004000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 179;
	                  break;
	               case 179:
	                  if ((0x800000008L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 180;
	                  break;
	               case 180:
	                  if ((0x200000002L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 181;
	                  break;
	               case 181:
	                  if ((0x10000000100000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 182;
	                  break;
	               case 182:
	                  if ((0x2000000020L & l) != 0L && kind > 49)
	                     kind = 49;
	                  break;
	               case 183:
	                  if ((0x20000000200000L & l) != 0L)
	                     jjAddStates(15, 18);
	                  break;
	               case 184:
	                  if ((0x400000004000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 185;
	                  break;
	               case 185:
	                  if ((0x20000000200L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 186;
	                  break;
	               case 186:
	                  if ((0x800000008000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 187;
	                  break;
	               case 187:
	                  if ((0x400000004000L & l) != 0L && kind > 50)
	                     kind = 50;
	                  break;
	               case 188:
	                  if ((0x400000004000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 189;
	                  break;
	               case 189:
	                  if ((0x20000000200L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 190;
	                  break;
	               case 190:
	                  if ((0x800000008000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 191;
	                  break;
	               // The last letter of the first word queues 192 and 193, so the second word may
	               // follow directly or after spaces.
	               case 191:
	                  if ((0x400000004000L & l) != 0L)
	                     jjAddStates(13, 14);
	                  break;
	               // States 193 to 195 read the second word; the last of them sets kind 51.
	               case 193:
	                  if ((0x200000002L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 194;
	                  break;
	               case 194:
	                  if ((0x100000001000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 195;
	                  break;
	               case 195:
	                  if ((0x100000001000L & l) != 0L && kind > 51)
	                     kind = 51;
	                  break;
	               case 196:
	                  if ((0x400000004000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 197;
	                  break;
	               case 197:
	                  if ((0x20000000200L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 198;
	                  break;
	               case 198:
	                  if ((0x2000000020000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 199;
	                  break;
	               case 199:
	                  if ((0x20000000200000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 200;
	                  break;
	               case 200:
	                  if ((0x2000000020L & l) != 0L && kind > 52)
	                     kind = 52;
	                  break;
	               case 201:
	                  if ((0x1000000010000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 202;
	                  break;
	               case 202:
	                  if ((0x1000000010L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 203;
	                  break;
	               case 203:
	                  if ((0x200000002L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 204;
	                  break;
	               case 204:
	                  if ((0x10000000100000L & l) != 0L)
	                     jjstateSet[jjnewStateCnt++] = 205;
	                  break;
	               case 205:
	                  if ((0x2000000020L & l) != 0L && kind > 53)
	                     kind = 53;
	                  break;
	               // An E or e after the fraction queues 212 and 213. Example: 1.5e-3 ends as kind
	               // 57 at the final digit. For 1.5e with no digit after it, kind 57 covers 1.5
	               // and the e is pushed back, since the point already ended states 42 and 43.
	               case 211:
	                  if ((0x2000000020L & l) != 0L)
	                     jjAddStates(59, 60);
	                  break;
	               // Without a point, states 42 and 43 are still alive, so 1e5 ends as kind 57
	               // because 57 is below 61. 1e with nothing after it ends as kind 61, recorded at
	               // the e by state 42.
	               case 215:
	                  if ((0x2000000020L & l) != 0L)
	                     jjAddStates(61, 62);
	                  break;
	               // State 219 opens the same exponent path from state 218, queuing 220 and 221.
	               case 219:
	                  if ((0x2000000020L & l) != 0L)
	                     jjAddStates(63, 64);
	                  break;
	               default : break;
	            }
	         } while(i != startsAt);
	      }
	      else
	      {
	         // For characters from 128 up, i2 picks a word of jjbitVec0 by bits 6 and 7 of the low
	         // byte and l2 the bit within it. Only the two quoted-text states consult it, so such
	         // characters can appear only inside quoted text, never at a token's start.
	         int i2 = (curChar & 0xff) >> 6;
	         long l2 = 1L << (curChar & 077);
	         do
	         {
	            switch(jjstateSet[--i])
	            {
	               case 37:
	                  if ((jjbitVec0[i2] & l2) != 0L)
	                     jjCheckNAddStates(0, 2);
	                  break;
	               case 40:
	                  if ((jjbitVec0[i2] & l2) != 0L)
	                     jjCheckNAddStates(10, 12);
	                  break;
	               default : break;
	            }
	         } while(i != startsAt);
	      }
	      // Stores this round's best kind with its position; any later round with an accepting
	      // state overwrites it, which is what gives the longest match.
	      if (kind != 0x7fffffff)
	      {
	         jjmatchedKind = kind;
	         jjmatchedPos = curPos;
	         kind = 0x7fffffff;
	      }
	      ++curPos;
	      // Swaps halves: i takes the end of the states just written, jjnewStateCnt moves to the
	      // half just read, and startsAt becomes 222 minus that; equal values mean no state
	      // survived. Example: the first round writes 222 to 224, so i is 225, jjnewStateCnt
	      // becomes 0 and startsAt 222, and the next round reads 224 down to 222 and writes from
	      // 0.
	      if ((i = jjnewStateCnt) == (startsAt = 222 - (jjnewStateCnt = startsAt)))
	         return curPos;
	      // End of input stops the NFA with whatever match it already recorded.
	      try { curChar = input_stream.readChar(); }
	      catch(java.io.IOException e) { return curPos; }
	   }
	}
	/**
	 * Successor lists shared by the add helpers and addressed by inclusive index ranges. Entries 0
	 * to 2 follow an opening quote, 3 to 9 follow a first digit, 10 to 12 follow a doubled quote,
	 * and 59 to 64 are the sign and digit pairs after each exponent letter.
	 */
	static final int[] jjnextStates = {
	   37, 39, 41, 207, 208, 209, 214, 215, 218, 219, 39, 40, 41, 192, 193, 184, 
	   188, 196, 201, 172, 176, 162, 167, 169, 151, 152, 153, 157, 145, 147, 140, 142, 
	   133, 136, 127, 129, 112, 113, 117, 120, 125, 86, 93, 98, 101, 108, 71, 76, 
	   81, 63, 69, 45, 47, 49, 53, 55, 57, 59, 61, 212, 213, 216, 217, 
	   220, 221,
	};
	/**
	 * Fixed image for each kind, indexed by kind. jjFillToken uses a non-null entry and otherwise
	 * copies the matched text from the stream; entry 0 is the empty image used for the
	 * end-of-input token.
	 */
	public static final String[] jjstrLiteralImages = {
	"", null, null, null, null, null, null, null, null, null, null,
	null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
	null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
	null, null, null, null, null, null, null, null, null, null, null, null, null, "?", null, null, null, ".",
	"*", ",", "(+)", "<", "<=", ">", ">=", "=", "!=", "<>", "(", ")", "{", "}", "*=", "=*", "*=*", };
	/**
	 * Only one lexical state exists, which is why SwitchTo accepts only 0.
	 */
	public static final String[] lexStateNames = {
	   "DEFAULT", 
	};
	/**
	 * One bit per kind, with kinds 0 to 63 in the first word and kinds from 64 in the second.
	 * getNextToken returns only kinds whose bit is set and silently moves past the rest. Kind 81,
	 * for example, is bit 17 of the second word, which is set.
	 */
	static final long[] jjtoToken = {
	   0x3bffffffffffffe1L, 0x3ffffL, 
	};
	/**
	 * Marks kinds 1 to 4 as skipped kinds.
	 */
	static final long[] jjtoSkip = {
	   0x1eL, 0x0L, 
	};
	protected SimpleCharStream input_stream;
	/**
	 * For each NFA state, the jjround value at which it was last queued.
	 */
	private final int[] jjrounds = new int[222];
	/**
	 * Two halves of 222 entries that alternate between the states being read and the states being
	 * queued.
	 */
	private final int[] jjstateSet = new int[444];
	/**
	 * Character under examination; the DFA and NFA methods read ahead into it and share it through
	 * this field.
	 */
	protected char curChar;
	/**
	 * Stores the stream; no characters are read until getNextToken is called.
	 */
	public GeneratedSQLParserTokenManager(SimpleCharStream stream)
	{
	   input_stream = stream;
	}
	/**
	 * An invalid lexState makes SwitchTo throw TokenMgrError after the stream has already been
	 * stored.
	 */
	public GeneratedSQLParserTokenManager(SimpleCharStream stream, int lexState)
	{
	   this(stream);
	   SwitchTo(lexState);
	}
	/**
	 * Reuses this manager for a new stream. It resets the match position, the queued-state count
	 * and the lexical state, and resets the round marks so stale values in jjrounds cannot
	 * suppress states.
	 */
	public void ReInit(SimpleCharStream stream)
	{
	   jjmatchedPos = jjnewStateCnt = 0;
	   curLexState = defaultLexState;
	   input_stream = stream;
	   ReInitRounds();
	}
	/**
	 * Sets every mark to 0x80000000 and the counter one above it, so the next increment yields a
	 * value no mark holds and every state can be queued again.
	 */
	private final void ReInitRounds()
	{
	   int i;
	   jjround = 0x80000001;
	   for (i = 222; i-- > 0;)
	      jjrounds[i] = 0x80000000;
	}
	public void ReInit(SimpleCharStream stream, int lexState)
	{
	   ReInit(stream);
	   SwitchTo(lexState);
	}
	/**
	 * Only 0 is valid; any other value throws and leaves curLexState as it was.
	 */
	public void SwitchTo(int lexState)
	{
	   if (lexState >= 1 || lexState < 0)
	      throw new TokenMgrError("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.", TokenMgrError.INVALID_LEXICAL_STATE);
	   else
	      curLexState = lexState;
	}

	/**
	 * Builds a Token for jjmatchedKind. The text comes from jjstrLiteralImages when an entry
	 * exists and from the stream's current image otherwise, and the start and end line and column
	 * are taken from the stream. getNextToken calls it only after pushing back the characters read
	 * past the match.
	 */
	protected Token jjFillToken()
	{
	   final Token t;
	   final String curTokenImage;
	   final int beginLine;
	   final int endLine;
	   final int beginColumn;
	   final int endColumn;
	   String im = jjstrLiteralImages[jjmatchedKind];
	   curTokenImage = (im == null) ? input_stream.GetImage() : im;
	   beginLine = input_stream.getBeginLine();
	   beginColumn = input_stream.getBeginColumn();
	   endLine = input_stream.getEndLine();
	   endColumn = input_stream.getEndColumn();
	   t = Token.newToken(jjmatchedKind);
	   t.kind = jjmatchedKind;
	   t.image = curTokenImage;

	   t.beginLine = beginLine;
	   t.endLine = endLine;
	   t.beginColumn = beginColumn;
	   t.endColumn = endColumn;

	   return t;
	}

	int curLexState = 0;
	int defaultLexState = 0;
	/**
	 * jjnewStateCnt is the write index into jjstateSet, and jjround is the counter for the
	 * per-character duplicate check.
	 */
	int jjnewStateCnt;
	int jjround;
	/**
	 * jjmatchedPos and jjmatchedKind hold the best match so far, written by the DFA and NFA
	 * methods and read by getNextToken and jjFillToken.
	 */
	int jjmatchedPos;
	int jjmatchedKind;

/**
 * Returns the next token, skipping whitespace and any kind not flagged in jjtoToken. The DFA and
 * NFA methods find the longest match and characters read beyond it are pushed back; input no rule
 * matches raises TokenMgrError with the position and the text seen.
 */
public Token getNextToken() 
{
  int kind;
  Token specialToken = null;
  Token matchedToken;
  int curPos = 0;

  EOFLoop :
  for (;;)
  {
   try
   {
      // BeginToken marks the start of a new token. If it throws here, input is exhausted and a
      // kind 0 token with the empty image is returned.
      curChar = input_stream.BeginToken();
   }
   catch(java.io.IOException e)
   {
      jjmatchedKind = 0;
      matchedToken = jjFillToken();
      return matchedToken;
   }

   try { input_stream.backup(0);
      // The mask has bits 9, 10, 13 and 32: tab, line feed, carriage return and space. The curChar
      // <= 32 test keeps the shift in range, since Java masks larger shift counts and would test
      // the wrong bit. Each skipped character restarts the token.
      while (curChar <= 32 && (0x100002600L & (1L << curChar)) != 0L)
         curChar = input_stream.BeginToken();
   }
   catch (java.io.IOException e1) { continue EOFLoop; }
   // The sentinel survives only if no DFA or NFA path accepted anything.
   jjmatchedKind = 0x7fffffff;
   jjmatchedPos = 0;
   // curPos counts the characters read in this attempt, which can exceed the match by the
   // lookahead the matchers needed.
   curPos = jjMoveStringLiteralDfa0_0();
   // Nothing matched: report the position just after the last character read.
   if (jjmatchedKind == 0x7fffffff)
   {
      int error_line = input_stream.getEndLine();
      int error_column = input_stream.getEndColumn();
      String error_after = null;
      boolean EOFSeen = false;
      // Probes one character ahead to learn whether input has ended; on success the character is
      // put back at once.
      try { input_stream.readChar(); input_stream.backup(1); }
      catch (java.io.IOException e1) {
         EOFSeen = true;
         // At end of input, the error text is what was read for this token, or empty when at most
         // one character was read. A line break as the last character moves the reported position
         // to column 0 of the next line.
         error_after = curPos <= 1 ? "" : input_stream.GetImage();
         if (curChar == '\n' || curChar == '\r') {
            error_line++;
            error_column = 0;
         }
         else
            error_column++;
      }
      // One more character is pushed back before the image is taken, beyond the one the probe
      // already returned.
      if (!EOFSeen) {
         input_stream.backup(1);
         error_after = curPos <= 1 ? "" : input_stream.GetImage();
      }
      throw new TokenMgrError(EOFSeen, curLexState, error_line, error_column, error_after, curChar, TokenMgrError.LEXICAL_ERROR);
   }
   // Pushes back what was read after the match. Example: for '<x' the DFA matched '<' at position
   // 0 but read 2 characters, so 2 - 0 - 1 = 1 character, the x, goes back to the stream.
   if (jjmatchedPos + 1 < curPos)
      input_stream.backup(curPos - jjmatchedPos - 1);
   // jjmatchedKind >> 6 picks the word and the low six bits pick the bit within it.
   if ((jjtoToken[jjmatchedKind >> 6] & (1L << (jjmatchedKind & 077))) != 0L)
   {
      matchedToken = jjFillToken();
      return matchedToken;
   }
   else
   {
   // A kind not flagged as a token: loop to scan the next token from where this one ended.
   continue EOFLoop;
   }
  }
}

}
